package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Searches in trees of nodes.
 */
public class TreeNodeUtil
{
    /**
     * The first direct child with the tag, or null.
     */
    public static TreeNode findChild(final TreeNode node, final String tag) {
        final Enumeration children = node.enumerateChildren();
        while (children.hasMoreElements()) {
            final TreeNode child = (TreeNode)children.nextElement();
            if (tag.equals(child.getTagName())) {
                return child;
            }
        }
        return null;
    }
    
    /**
     * The nodes below the node that carry the attribute.
     */
    public static Vector findNodesWithAttribute(final TreeNode node, final String attribute) {
        return collect(node, null, attribute, null, false, new Vector());
    }
    
    /**
     * Adds to found, in document order, the node (when self is set) and the nodes below it that have
     * the tag and carry the attribute with the value; a null tag, attribute or value matches any.
     */
    static Vector collect(final TreeNode node, final String tag, final String attribute, final String value, final boolean self, final Vector found) {
        if (self && (tag == null || tag.equals(node.getTagName())) && (attribute == null || (node.getAttribute(attribute) != null && (value == null || value.equals(node.getAttribute(attribute)))))) {
            found.addElement(node);
        }
        final Enumeration children = node.enumerateChildren();
        while (children.hasMoreElements()) {
            collect((TreeNode)children.nextElement(), tag, attribute, value, true, found);
        }
        return found;
    }
}
