package unnamed;

/**
 * A product descriptor made by an XMLRegistry: a view of a product element of its tree.
 */
public class XMLProductDescriptor extends ProductDescriptor
{
}
