/*
 * Registry contract: the create methods give unattached descriptors, and the add and remove
 * methods link or unlink them at one level of the hierarchy. The Enumeration methods list what is
 * linked. ProductDescriptor relies on it whenever a registry is set.
 */
package unnamed;

import com.zerog.registry.UUID;

import java.util.Enumeration;

/**
 * The registry of installed products: products hold features, features hold features and
 * components, components hold resources.
 */
public interface RegistryService
{
    ProductDescriptor createProductDescriptor();
    
    /**
     * ProductDescriptor.getVendor calls this to wrap a vendor node it found.
     */
    VendorDescriptor createVendorDescriptor();
    
    FeatureDescriptor createFeatureDescriptor();
    
    ComponentDescriptor createComponentDescriptor();
    
    ResourceDescriptor createResourceDescriptor();
    
    ProductDescriptor addProductDescriptor(ProductDescriptor product);
    
    ProductDescriptor removeProductDescriptor(ProductDescriptor product);
    
    FeatureDescriptor addFeatureToProduct(FeatureDescriptor feature, ProductDescriptor product);
    
    FeatureDescriptor removeFeatureFromProduct(FeatureDescriptor feature, ProductDescriptor product);
    
    FeatureDescriptor addFeatureToFeature(FeatureDescriptor feature, FeatureDescriptor parent);
    
    FeatureDescriptor removeFeatureFromFeature(FeatureDescriptor feature, FeatureDescriptor parent);
    
    ComponentDescriptor addComponentToFeature(ComponentDescriptor component, FeatureDescriptor feature);
    
    ResourceDescriptor addResourceToComponent(ResourceDescriptor resource, ComponentDescriptor component, boolean evenIfPresent);
    
    Enumeration getProducts();
    
    /**
     * ProductDescriptor.getFeatures delegates here when it has a registry.
     */
    Enumeration getFeaturesOfProduct(ProductDescriptor product);
    
    Enumeration getFeaturesOfFeature(FeatureDescriptor parent);
    
    Enumeration getComponentsOfFeature(FeatureDescriptor feature);
    
    Enumeration getResourcesOfComponent(ComponentDescriptor component);
    
    Enumeration getAllComponents();
    
    Enumeration getProductsById(UUID id);
    
    Enumeration getProductsByIdAndVersion(UUID id, String version);
    
    Enumeration getComponentsById(UUID id, String version);
    
    Enumeration getComponentsByIdAndVersion(UUID id, String version);
    
    FeatureDescriptor getFeatureByName(String name, ProductDescriptor product);
}
