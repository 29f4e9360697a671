package unnamed;

/**
 * A component descriptor made by an XMLRegistry: a view of a component element of its tree.
 */
public class XMLComponentDescriptor extends ComponentDescriptor
{
}
