package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A node of a tagged tree with attributes; XMLElement is the node class.
 */
public interface TreeNode
{
    String getTagName();
    
    String getAttribute(String name);
    
    void setAttribute(String name, String value);
    
    /**
     * The child nodes, or null when there are none.
     */
    Vector getChildNodes();
    
    Enumeration enumerateChildren();
    
    boolean isLeaf();
    
    /**
     * Marks the node as unchanged.
     */
    void reset();
}
