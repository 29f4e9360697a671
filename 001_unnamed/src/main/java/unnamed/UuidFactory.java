package unnamed;

/**
 * Reads ids from the id attribute of nodes.
 */
public class UuidFactory
{
    /**
     * Null when the node has no id.
     */
    public static DescriptorUuid fromNode(final TreeNode node) {
        final String id = node.getAttribute("id");
        return id == null ? null : new DescriptorUuid(id);
    }
    
    public static DescriptorUuid fromDescriptor(final AbstractDescriptor descriptor) {
        return fromNode(descriptor.delegate);
    }
}
