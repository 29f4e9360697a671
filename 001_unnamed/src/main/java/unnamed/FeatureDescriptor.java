/*
 * A feature descriptor whose sub-features and components are stored with addPart and removePart.
 * Once a registry is set, listing asks the registry instead of the stored parts.
 */
package unnamed;

import java.util.Enumeration;

public class FeatureDescriptor extends AbstractDescriptor implements Feature
{
    public FeatureDescriptor addFeature(final Feature feature) {
        return (FeatureDescriptor)this.addPart(feature);
    }
    
    public FeatureDescriptor removeFeature(final FeatureDescriptor feature) {
        return (FeatureDescriptor)this.removePart(feature);
    }
    
    public Enumeration getFeatures() {
        // With a registry set, the registry's answer is used even for features added here; without
        // one, parts(Feature.class) supplies them.
        return (this.registry != null) ? this.registry.getFeaturesOfFeature(this) : this.parts(Feature.class);
    }
    
    public ComponentDescriptor addComponent(final Component component) {
        return (ComponentDescriptor)this.addPart(component);
    }
    
    public Enumeration getComponents() {
        return (this.registry != null) ? this.registry.getComponentsOfFeature(this) : this.parts(Component.class);
    }
}
