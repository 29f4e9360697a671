/*
 * Makes resources the parts of a component descriptor. Where they are stored depends on whether
 * the descriptor belongs to a registry.
 */
package unnamed;

import java.util.Enumeration;

public class ComponentDescriptor extends AbstractDescriptor implements Component
{
    public Resource addResource(final Resource resource) {
        return (Resource)this.addPart(resource);
    }
    
    /**
     * Returns the resource of the same name already there, or adds and returns the given one.
     */
    public ResourceDescriptor addResourceIfAbsent(final ResourceDescriptor resource) {
        final Enumeration resources = this.getResources();
        while (resources.hasMoreElements()) {
            final ResourceDescriptor existing = (ResourceDescriptor)resources.nextElement();
            // An existing resource with a null name never matches, so a resource with a null name
            // is always added.
            if (existing.getName() != null && existing.getName().equals(resource.getName())) {
                return existing;
            }
        }
        return (ResourceDescriptor)this.addResource(resource);
    }
    
    public Enumeration getResources() {
        // With a registry, addPart put the resources into the element tree, so the registry lists
        // them. Otherwise they come from this descriptor's own parts.
        return (this.registry != null) ? this.registry.getResourcesOfComponent(this) : this.parts(Resource.class);
    }
}
