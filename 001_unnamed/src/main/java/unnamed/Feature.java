/*
 * A descriptor that can hold sub-features and components, added one at a time and listed by
 * enumeration.
 */
package unnamed;

import com.zerog.registry.Descriptor;

import java.util.Enumeration;

public interface Feature extends Descriptor
{
    Feature addFeature(Feature feature);
    
    Enumeration getFeatures();
    
    Component addComponent(Component component);
    
    Enumeration getComponents();
}
