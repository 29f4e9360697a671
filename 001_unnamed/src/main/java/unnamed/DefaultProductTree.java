/*
 * Holds a product tree's root node and the products added to it, in the order they were added. It
 * also makes new, empty descriptors of each kind for a reader to fill in; the descriptors keep
 * their own parts rather than the tree keeping them.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A product tree whose descriptors keep their parts themselves.
 */
public class DefaultProductTree implements ProductTree
{
    private final TreeNode root;
    /**
     * The Vector keeps insertion order, which getProducts enumerates; adding the same product
     * twice lists it twice.
     */
    private final Vector<Product> products = new Vector<Product>();
    
    public DefaultProductTree(final TreeNode root) {
        this.root = root;
    }
    
    public TreeNode getRoot() {
        return this.root;
    }
    
    public void addProduct(final Product product) {
        this.products.addElement(product);
    }
    
    public Enumeration getProducts() {
        return this.products.elements();
    }
    
    public Product createProduct() {
        return new ProductDescriptor();
    }
    
    public Vendor createVendor() {
        return new VendorDescriptor();
    }
    
    public Feature createFeature() {
        return new FeatureDescriptor();
    }
    
    public Component createComponent() {
        return new ComponentDescriptor();
    }
    
    public Resource createResource() {
        return new ResourceDescriptor();
    }
}
