package unnamed;

/**
 * A registry kept as a tree of XML elements.
 */
public interface XMLRegistryModel
{
    /**
     * The root element of the tree.
     */
    Object getElement();
}
