package unnamed;

import java.util.Enumeration;

/**
 * The products read from a node tree.
 */
public interface ProductTree
{
    Enumeration getProducts();
    
    TreeNode getRoot();
}
