/*
 * Descriptor contract for a product that holds features and a vendor; ProductDescriptor implements
 * it.
 */
package unnamed;

import com.zerog.registry.Descriptor;

import java.util.Enumeration;

public interface Product extends Descriptor
{
    Feature addFeature(Feature feature);
    
    Enumeration getFeatures();
    
    void setVendor(Vendor vendor);
    
    Vendor getVendor();
}
