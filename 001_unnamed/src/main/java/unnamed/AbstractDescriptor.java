package unnamed;

import com.zerog.registry.Descriptor;
import com.zerog.registry.UUID;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A descriptor keeps its data as attributes of its delegate node. A descriptor made by a registry
 * is a view of the registry's element tree: its parts are the children of its element. Any other
 * descriptor (as a product tree builder makes them) keeps its parts itself, so one component can
 * be a part of several features.
 */
public abstract class AbstractDescriptor implements Descriptor
{
    protected TreeNode delegate;
    protected RegistryService registry;
    private final Vector<Descriptor> parts = new Vector<Descriptor>();
    
    public Object getDelegate() {
        return this.delegate;
    }
    
    public void setDelegate(final Object delegate) {
        this.delegate = (TreeNode)delegate;
    }
    
    public void setRegistry(final RegistryService registry) {
        this.registry = registry;
    }
    
    public UUID getId() {
        return UuidFactory.fromDescriptor(this);
    }
    
    public void setId(final UUID id) {
        this.delegate.setAttribute("id", id.toString());
    }
    
    public String getName() {
        return this.delegate.getAttribute("name");
    }
    
    public void setName(final String name) {
        this.delegate.setAttribute("name", name);
    }
    
    public String getVersion() {
        return this.delegate.getAttribute("version");
    }
    
    public void setVersion(final String version) {
        this.delegate.setAttribute("version", version);
    }
    
    protected Descriptor addPart(final Descriptor part) {
        if (this.registry != null) {
            ((XMLElement)this.delegate).addChild((XMLElement)part.getDelegate());
        }
        else {
            this.parts.addElement(part);
        }
        return part;
    }
    
    /**
     * The part, or null when it was not a part of this descriptor.
     */
    protected Descriptor removePart(final Descriptor part) {
        final boolean removed = (this.registry != null) ? ((XMLElement)this.delegate).removeChild((XMLElement)part.getDelegate()) : this.parts.removeElement(part);
        return removed ? part : null;
    }
    
    /**
     * The parts kept by this descriptor that are of the type.
     */
    protected Enumeration parts(final Class type) {
        final Vector<Descriptor> found = new Vector<Descriptor>();
        for (final Descriptor part : this.parts) {
            if (type.isInstance(part)) {
                found.addElement(part);
            }
        }
        return found.elements();
    }
    
    /**
     * Descriptors of one class over the same node are equal.
     */
    public boolean equals(final Object o) {
        return o != null && o.getClass() == this.getClass() && ((AbstractDescriptor)o).delegate == this.delegate;
    }
    
    public int hashCode() {
        return System.identityHashCode(this.delegate);
    }
    
    public String toString() {
        return String.valueOf(this.delegate);
    }
}
