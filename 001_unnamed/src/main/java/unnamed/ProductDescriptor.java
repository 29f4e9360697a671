/*
 * Product record whose data lives in a delegate tree node. With a registry set, it answers through
 * the registry; without one, it answers through its own attached parts.
 */
package unnamed;

import java.util.Enumeration;

public class ProductDescriptor extends AbstractDescriptor implements Product
{
    public String getInstallationPath() {
        return this.delegate.getAttribute("installation_path");
    }
    
    public void setInstallationPath(final String path) {
        this.delegate.setAttribute("installation_path", path);
    }
    
    public FeatureDescriptor addFeature(final Feature feature) {
        return (FeatureDescriptor)this.addPart(feature);
    }
    
    public FeatureDescriptor removeFeature(final FeatureDescriptor feature) {
        return (FeatureDescriptor)this.removePart(feature);
    }
    
    public Enumeration getFeatures() {
        // With a registry, features come from the registry's getFeaturesOfProduct; otherwise they
        // come from the parts of type Feature added here.
        return (this.registry != null) ? this.registry.getFeaturesOfProduct(this) : this.parts(Feature.class);
    }
    
    /**
     * Replaces the product's vendor.
     */
    public void setVendor(final Vendor vendor) {
        // The old vendor is removed before the new one is added, so getVendor, which returns the
        // first Vendor part, sees the new one.
        final Vendor old = this.getVendor();
        if (old != null) {
            this.removePart(old);
        }
        this.addPart(vendor);
    }
    
    public Vendor getVendor() {
        if (this.registry == null) {
            final Enumeration vendors = this.parts(Vendor.class);
            return vendors.hasMoreElements() ? (Vendor)vendors.nextElement() : null;
        }
        final TreeNode node = TreeNodeUtil.findChild(this.delegate, "vendor");
        if (node == null) {
            return null;
        }
        // Each call wraps the found vendor node in a new VendorDescriptor, so two calls give
        // distinct objects over the same node.
        final VendorDescriptor vendor = this.registry.createVendorDescriptor();
        vendor.setDelegate(node);
        return vendor;
    }
}
