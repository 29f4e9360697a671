package unnamed;

/**
 * Makes the descriptor for the node being read.
 */
public interface DescriptorFactory
{
    Product newProduct();
    
    Vendor newVendor();
    
    Feature newFeature();
    
    Component newComponent() throws TreeFormatException;
    
    Resource newResource();
}
