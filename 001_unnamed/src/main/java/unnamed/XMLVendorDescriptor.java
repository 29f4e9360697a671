package unnamed;

/**
 * A vendor descriptor made by an XMLRegistry: a view of a vendor element of its tree.
 */
public class XMLVendorDescriptor extends VendorDescriptor
{
}
