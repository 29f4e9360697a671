package unnamed;

/**
 * An item with a name; the name is null when none was given.
 */
public class NamedItem implements Named
{
    private final String name;
    
    public NamedItem() {
        this(null);
    }
    
    public NamedItem(final String name) {
        this.name = name;
    }
    
    public String getName() {
        return this.name;
    }
}
