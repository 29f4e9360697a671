/*
 * A NamedItem subclass that holds an ItemDelegate, which starts as null.
 */
package unnamed;

public class DelegatingNamedItem extends NamedItem
{
    private ItemDelegate delegate;
    
    public DelegatingNamedItem() {
        this.delegate = null;
    }
}
