package unnamed;

/**
 * A resource (such as a file) that a component installed; its name is its path.
 */
public class ResourceDescriptor extends AbstractDescriptor implements Resource
{
    /**
     * Whether the resource was changed after its installation.
     */
    public void setModified(final boolean modified) {
        this.delegate.setAttribute("modified", String.valueOf(modified));
    }
}
