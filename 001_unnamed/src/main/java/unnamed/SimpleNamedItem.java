/*
 * A NamedItem subclass that only passes its optional name to NamedItem.
 */
package unnamed;

public class SimpleNamedItem extends NamedItem
{
    public SimpleNamedItem() {
    }
    
    public SimpleNamedItem(final String name) {
        super(name);
    }
}
