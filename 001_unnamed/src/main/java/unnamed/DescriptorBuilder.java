/*
 * Builds a product tree of descriptors from a parsed tree whose root has <products> and
 * <components> children. build first reads every child of <components> and registers each
 * component by UUID. It then reads each product subtree depth-first and attaches children to
 * parents by type. A component node carrying ref_id resolves to the component already registered
 * rather than creating a new one. createDescriptor stores the node being read in currentNode
 * before calling a factory method, and that method binds the new descriptor to the node as its
 * delegate. After loading, the components node and every ref_id node are reset.
 */
package unnamed;

import com.zerog.registry.Descriptor;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class DescriptorBuilder implements ProductTreeBuilder, DescriptorFactory
{
	// Mapping from UUID to component descriptor
	private final Dictionary descriptorsById = new Hashtable();
	private final TreeNode treeRoot;
	private final TreeNode productsNode;
	private final TreeNode componentsNode;
	/**
	 * Set by build; the factory methods call it, so none of them may run before build.
	 */
	private DefaultProductTree treeLoader;
	/**
	 * Shared between createDescriptor and the new* factory methods, which take no node argument
	 * and read the node from here.
	 */
	private TreeNode currentNode;

	/**
	 * Both required children are found up front, so a tree missing either one fails here rather
	 * than during build.
	 */
	public DescriptorBuilder(TreeNode treeRoot) throws TreeFormatException
	{
		this.treeRoot = treeRoot;
		productsNode = TreeNodeUtil.findChild(treeRoot, "products");
		if (productsNode == null)
		{
			throw new TreeFormatException("Unable to find <products> node in tree " + treeRoot);
		}
		componentsNode = TreeNodeUtil.findChild(treeRoot, "components");
		if (componentsNode == null)
		{
			throw new TreeFormatException("Unable to find <components> node in tree " + treeRoot);
		}
	}

	private void setCurrentNode(TreeNode node)
	{
		currentNode = node;
	}

	private void registerComponent(Component component)
	{
	        DescriptorUuid id = UuidFactory.fromDescriptor((AbstractDescriptor) component);
		Assert.notNull("invalid descriptor: UUID is null", id);
		// Hashtable put: a second component with an equal UUID replaces the first in the table.
		descriptorsById.put(id, component);
	}

	private Component findComponent(DescriptorUuid id)
	{
		// Returns null when nothing is registered under id; newComponent turns that into a
		// TreeFormatException.
		return (Component) descriptorsById.get(id);
	}

	private void loadComponents(TreeNode componentsNode) throws TreeFormatException
	{
		// With no child list there is nothing to register, and the table stays as it is.
		if (componentsNode.getChildNodes() == null)
			return;

		final Enumeration en = componentsNode.enumerateChildren();
		while (en.hasMoreElements())
		{
			// Each child is read together with its whole subtree, so a component's resources are
			// attached before the component is registered.
			final Descriptor newDescriptor = readDescriptor((TreeNode) en.nextElement());
			// in components node, all elements have to be component descriptors
			Assert.isTrue("expected component descriptor", newDescriptor instanceof Component);
			registerComponent((Component) newDescriptor);
		}
	}

	private void loadProducts(TreeNode productsNode) throws TreeFormatException
	{
		// With no child list, no products are added.
		if (productsNode.getChildNodes() == null)
			return;

		final Enumeration en = productsNode.enumerateChildren();
		while (en.hasMoreElements())
		{
			// Products are read only after all components are registered, so ref_id nodes inside
			// their features can be resolved.
			final Descriptor newDescriptor = readDescriptor((TreeNode) en.nextElement());
			Assert.isTrue("expected product descriptor", newDescriptor instanceof Product);
			treeLoader.addProduct((Product) newDescriptor);
		}
	}

	/**
	 * Recursively loads the subtree rooted at node.
	 */
	private Descriptor readDescriptor(TreeNode node) throws TreeFormatException
	{
		// The parent descriptor is made before its children so there is something to attach them
		// to; a leaf or a childless node returns it bare.
		final Descriptor descriptor = createDescriptor(node);
		if (node.isLeaf())
			return descriptor;
		if (node.getChildNodes() == null)
			return descriptor;

		final Enumeration nodes = node.enumerateChildren();
		while (nodes.hasMoreElements())
		{
			// Depth-first: product > feature > component > resource attaches the resource to the
			// component, then the component to the feature, then the feature to the product.
			final Descriptor child = readDescriptor((TreeNode) nodes.nextElement());
			attachChild(descriptor, child);
		}

		return descriptor;
	}

	private void attachChild(Descriptor parent, Descriptor child) throws TreeFormatException
	{
		// Only products, features and components may have children; a vendor or resource node with
		// children reaches the final else and throws.
		if (parent instanceof Product)
		{
			attachToProduct((Product) parent, child);
		}
		else if (parent instanceof Feature)
		{
			attachToFeature((Feature) parent, child);
		}
		else if (parent instanceof Component)
		{
			attachToComponent((Component) parent, child);
		}
		else
		{
			throw new TreeFormatException("Invalid parent: " + parent);
		}
	}

	private void attachToProduct(Product product, Descriptor child) throws TreeFormatException
	{
		if (child instanceof Feature)
		{
			product.addFeature((Feature) child);
		}
		else if (child instanceof Vendor)
		{
			product.setVendor((Vendor) child);
		}
		else
		{
			throw new TreeFormatException("Invalid combination: product " + product + " has an invalid child: " + child);
		}
	}

	private void attachToFeature(Feature feature, Descriptor child) throws TreeFormatException
	{
		// Features nest to any depth. A component reached by ref_id is the one shared registered
		// instance, so several features can hold the same object.
		if (child instanceof Feature)
		{
			feature.addFeature((Feature) child);
		}
		else if (child instanceof Component)
		{
			feature.addComponent((Component) child);
		}
		else
		{
			throw new TreeFormatException("Invalid combination: feature " + feature
				+ " has a child that is neither a feature nor a component: " + child);
		}
	}

	private void attachToComponent(Component component, Descriptor child) throws TreeFormatException
	{
		if (child instanceof Resource)
		{
			component.addResource((Resource) child);
		}
		else
		{
			throw new TreeFormatException("Invalid combination: component " + component
				+ " has a child that is not a resource: " + child);
		}
	}

	private Descriptor createDescriptor(TreeNode node) throws TreeFormatException
	{
		// Must come before the factory call, because the new* methods read the node only from
		// currentNode.
		setCurrentNode(node);
		Descriptor result = null;

		final String tag = node.getTagName();
		// Tags are matched exactly and case-sensitively; any other tag, including an upper-case
		// variant, throws.
		if (tag.equals("product"))
			result = newProduct();
		else if (tag.equals("vendor"))
			result = newVendor();
		else if (tag.equals("feature"))
			result = newFeature();
		else if (tag.equals("resource"))
			result = newResource();
		else if (tag.equals("component"))
			result = newComponent();
		else
			throw new TreeFormatException("Unknown tag: " + tag);

		return result;
	}

	public ProductTree build() throws TreeFormatException
	{
		// A new tree is created on each call, and the loaders add to it.
		treeLoader = new DefaultProductTree(treeRoot);
		loadComponents(componentsNode);
		loadProducts(productsNode);
		resetNodes();
		return treeLoader;
	}
	
	private void resetNodes()
	{
		componentsNode.reset();
		// Finds ref_id nodes anywhere under the root; a null result means none and skips the loop.
		Vector v = TreeNodeUtil.findNodesWithAttribute(treeRoot, "ref_id");
		if(v != null){
			for(int i = 0; i < v.size(); i++)
			{
				((TreeNode) v.elementAt(i)).reset();
			}
		}
	}

	// DescriptorFactory

	public Product newProduct()
	{
		// Each factory asks the tree for a descriptor, casts it to its concrete class, and binds
		// it to the current node.
		ProductDescriptor product = (ProductDescriptor) treeLoader.createProduct();
		product.setDelegate(currentNode);
		return product;
	}

	public Vendor newVendor()
	{
		VendorDescriptor vendor = (VendorDescriptor) treeLoader.createVendor();
		vendor.setDelegate(currentNode);
		return vendor;
	}

	public Feature newFeature()
	{
		FeatureDescriptor feature = (FeatureDescriptor) treeLoader.createFeature();
		feature.setDelegate(currentNode);
		return feature;
	}

	public Component newComponent() throws TreeFormatException
	{
		Component component = null;
		// Three cases: ref_id means a reference to a registered component, a bare id means a new
		// component, and neither is an error.
		final String id = currentNode.getAttribute("ref_id");
		if (id != null)
		{
			// Copies ref_id into id before the UUID is taken from the node, so the lookup keys on
			// the referenced id. If the node also has resources, they are attached to the shared
			// component.
			currentNode.setAttribute("id", id);
			component = findComponent(UuidFactory.fromNode(currentNode));
			if (component == null)
			{
				throw new TreeFormatException("No component found with ID=" + id);
			}
		}
		else if (currentNode.getAttribute("id") == null)
		{
			throw new TreeFormatException("Component has no ID");
		}
		else
		{
			component = treeLoader.createComponent();
			component.setDelegate(currentNode);
		}

		return component;
	}

	public Resource newResource()
	{
		ResourceDescriptor resource = (ResourceDescriptor) treeLoader.createResource();
		resource.setDelegate(currentNode);
		return resource;
	}
}
