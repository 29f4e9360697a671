/*
 * Keeps an install registry as an XML tree whose registry root has products and components
 * children, and hands out descriptors that wrap elements of that tree. Each create method returns
 * a descriptor bound to this registry with a fresh, unattached element. Each lookup wraps existing
 * elements in new descriptors, so two lookups give distinct objects over the same element. Add and
 * remove methods change the tree through the descriptors' delegates and stamp last_modified on the
 * element they modify. getElement stamps the root and returns it.
 */
package unnamed;

import com.zerog.registry.Descriptor;
import com.zerog.registry.UUID;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.Vector;

public class XMLRegistry implements RegistryService, XMLRegistryModel
{
    private XMLElement registryElement;
    private XMLElement productsElement;
    private XMLElement componentsElement;
    private Vector cachedProducts;
    private Vector cachedFeatures;
    /**
     * When true, add and remove calls trace their arguments to System.err.
     */
    private boolean debug;
    
    public void setDebug(final boolean debug) {
        this.debug = debug;
    }
    
    /**
     * A new registry gets a root stamped with install_date and version 1.1, plus empty products
     * and components children.
     */
    public XMLRegistry() {
        this.registryElement = null;
        this.productsElement = null;
        this.componentsElement = null;
        this.cachedProducts = new Vector();
        this.cachedFeatures = new Vector();
        this.debug = false;
        (this.registryElement = new XMLElement("registry")).setAttribute("install_date", RegistryXMLUtil.formatDate(Calendar.getInstance()));
        this.registryElement.setAttribute("version", "1.1");
        this.productsElement = new XMLElement("products");
        this.componentsElement = new XMLElement("components");
        this.registryElement.addChild(this.productsElement);
        this.registryElement.addChild(this.componentsElement);
    }
    
    /**
     * registryElement becomes the root of the given element, while products and components are
     * searched for under the given element itself. They are the root's children only when the
     * given element is the root. The version attribute is overwritten with 1.1.
     */
    public XMLRegistry(final XMLElement element) {
        this.registryElement = null;
        this.productsElement = null;
        this.componentsElement = null;
        this.cachedProducts = new Vector();
        this.cachedFeatures = new Vector();
        this.debug = false;
        this.registryElement = element.getRoot();
        this.registryElement.setAttribute("version", "1.1");
        this.productsElement = XMLElementSearch.findChild(element, "products");
        this.componentsElement = XMLElementSearch.findChild(element, "components");
    }
    
    /**
     * A product counts as a duplicate only when both id and installation path match. In that case
     * the registered one, wrapped anew, is returned and nothing is added. For example, with id X
     * registered at /opt/a, adding X at /opt/b appends a second product, while adding X at /opt/a
     * returns the first. When the products element has no children, the lookup yields null and the
     * product is appended directly.
     */
    public ProductDescriptor addProductDescriptor(final ProductDescriptor product) {
        if (this.debug) {
            System.err.println("REGISTRY: ADDING PRODUCT: " + product);
        }
        final Enumeration productsById = this.getProductsById(product.getId());
        if (productsById != null) {
            while (productsById.hasMoreElements()) {
                final ProductDescriptor existing = (ProductDescriptor)productsById.nextElement();
                if (existing.getInstallationPath().equals(product.getInstallationPath())) {
                    return existing;
                }
            }
        }
        this.productsElement.addChild((XMLElement)product.getDelegate());
        return product;
    }
    
    /**
     * Removal goes through the product's delegate element. The result is the product when the
     * element was removed, and null otherwise or when no products element exists.
     */
    public ProductDescriptor removeProductDescriptor(final ProductDescriptor product) {
        if (this.debug) {
            System.err.println("REGISTRY: REMOVING PRODUCT: " + product.getClass().getName());
        }
        if (this.productsElement == null) {
            System.err.println("removeProductDescriptor: productsElement is null");
            return null;
        }
        if (this.productsElement.removeChild((XMLElement)product.getDelegate())) {
            return product;
        }
        return null;
    }
    
    /**
     * The product's last_modified is stamped before delegating, without checking whether the
     * product is registered.
     */
    public FeatureDescriptor addFeatureToProduct(final FeatureDescriptor feature, final ProductDescriptor product) {
        if (this.debug) {
            System.err.println("REGISTRY: ADDING FEATURE: " + feature);
        }
        if (this.debug) {
            System.err.println("TO PRODUCT: " + product);
        }
        ((XMLElement)product.getDelegate()).setAttribute("last_modified", RegistryXMLUtil.formatDate(Calendar.getInstance()));
        return product.addFeature(feature);
    }
    
    /**
     * Unlike the add method, this first finds the registered product. If there is none, the
     * feature is returned and nothing changes. Otherwise the stamp and removal act on the
     * registered wrapper, not on the argument.
     */
    public FeatureDescriptor removeFeatureFromProduct(final FeatureDescriptor feature, final ProductDescriptor product) {
        final ProductDescriptor registered = this.findProduct(product);
        if (registered == null) {
            return feature;
        }
        if (this.debug) {
            System.err.println("REGISTRY: REMOVING FEATURE: " + feature);
        }
        if (this.debug) {
            System.err.println("FROM PRODUCT: " + registered);
        }
        ((XMLElement)registered.getDelegate()).setAttribute("last_modified", RegistryXMLUtil.formatDate(Calendar.getInstance()));
        return registered.removeFeature(feature);
    }
    
    /**
     * Linear scan over fresh wrappers from getProducts. Because those wrappers are new objects, a
     * match needs an equals that compares more than object identity.
     */
    private ProductDescriptor findProduct(final ProductDescriptor product) {
        final Enumeration products = this.getProducts();
        while (products.hasMoreElements()) {
            final ProductDescriptor candidate;
            if ((candidate = (ProductDescriptor)products.nextElement()).equals(product)) {
                return candidate;
            }
        }
        return null;
    }
    
    public FeatureDescriptor addFeatureToFeature(final FeatureDescriptor feature, final FeatureDescriptor parent) {
        if (this.debug) {
            System.err.println("REGISTRY: ADDING FEATURE: " + feature);
        }
        if (this.debug) {
            System.err.println("TO FEATURE: " + parent);
        }
        ((XMLElement)parent.getDelegate()).setAttribute("last_modified", RegistryXMLUtil.formatDate(Calendar.getInstance()));
        return parent.addFeature(feature);
    }
    
    /**
     * last_modified is stamped even if the feature is not a child, and no debug trace is written.
     */
    public FeatureDescriptor removeFeatureFromFeature(final FeatureDescriptor feature, final FeatureDescriptor parent) {
        ((XMLElement)parent.getDelegate()).setAttribute("last_modified", RegistryXMLUtil.formatDate(Calendar.getInstance()));
        return parent.removeFeature(feature);
    }
    
    /**
     * No debug trace is written here, unlike the other add methods.
     */
    public ComponentDescriptor addComponentToFeature(final ComponentDescriptor component, final FeatureDescriptor feature) {
        ((XMLElement)feature.getDelegate()).setAttribute("last_modified", RegistryXMLUtil.formatDate(Calendar.getInstance()));
        return feature.addComponent(component);
    }
    
    public ResourceDescriptor addResourceToComponent(final ResourceDescriptor resource, final ComponentDescriptor component, final boolean evenIfPresent) {
        if (this.debug) {
            System.err.println("REGISTRY: ADDING RESOURCE: " + resource);
        }
        if (this.debug) {
            System.err.println("TO COMPONENT: " + component);
        }
        // When evenIfPresent is set, the resource is added even if one like it is already there.
        if (evenIfPresent) {
            component.addResource(resource);
            return resource;
        }
        // Without the flag, the result is whatever addResourceIfAbsent returns, not necessarily
        // the argument.
        return component.addResourceIfAbsent(resource);
    }
    
    /**
     * The element is not in the tree until the descriptor is passed to addProductDescriptor. The
     * vendor, feature, component and resource variants below work the same way.
     */
    public ProductDescriptor createProductDescriptor() {
        final XMLProductDescriptor descriptor = new XMLProductDescriptor();
        descriptor.setRegistry(this);
        descriptor.setDelegate(new XMLElement("product"));
        return descriptor;
    }
    
    public VendorDescriptor createVendorDescriptor() {
        final XMLVendorDescriptor descriptor = new XMLVendorDescriptor();
        descriptor.setRegistry(this);
        descriptor.setDelegate(new XMLElement("vendor"));
        return descriptor;
    }
    
    public FeatureDescriptor createFeatureDescriptor() {
        final XMLFeatureDescriptor descriptor = new XMLFeatureDescriptor();
        descriptor.setRegistry(this);
        descriptor.setDelegate(new XMLElement("feature"));
        return descriptor;
    }
    
    public ComponentDescriptor createComponentDescriptor() {
        final XMLComponentDescriptor descriptor = new XMLComponentDescriptor();
        descriptor.setRegistry(this);
        descriptor.setDelegate(new XMLElement("component"));
        return descriptor;
    }
    
    public ResourceDescriptor createResourceDescriptor() {
        final XMLResourceDescriptor descriptor = new XMLResourceDescriptor();
        descriptor.setRegistry(this);
        descriptor.setDelegate(new XMLElement("resource"));
        // Only resource descriptors have their modified flag cleared on creation. Lookups in
        // getResourcesOfComponent reuse this method before attaching the found element.
        descriptor.setModified(false);
        return descriptor;
    }
    
    /**
     * Only direct children named product are wrapped. When there are no children, an empty
     * enumeration is returned, never null.
     */
    public Enumeration getProducts() {
        final Vector<XMLProductDescriptor> vector = new Vector<XMLProductDescriptor>();
        final Enumeration children = this.productsElement.getChildren();
        XMLProductDescriptor product = null;
        if (children != null) {
            while (children.hasMoreElements()) {
                final XMLElement element = (XMLElement)children.nextElement();
                if (element.isNamed("product")) {
                    (product = (XMLProductDescriptor)this.createProductDescriptor()).setDelegate(element);
                    vector.addElement(product);
                }
            }
        }
        return vector.elements();
    }
    
    /**
     * Only direct feature children are returned. Nested features need getFeaturesOfFeature on each
     * result.
     */
    public Enumeration getFeaturesOfProduct(final ProductDescriptor product) {
        final Vector<FeatureDescriptor> vector = new Vector<FeatureDescriptor>();
        final Enumeration children = ((XMLElement)product.getDelegate()).getChildren();
        if (children != null) {
            FeatureDescriptor feature = null;
            while (children.hasMoreElements()) {
                final XMLElement element;
                if ((element = (XMLElement)children.nextElement()).isNamed("feature")) {
                    (feature = this.createFeatureDescriptor()).setDelegate(element);
                    vector.addElement(feature);
                }
            }
        }
        return vector.elements();
    }
    
    public Enumeration getFeaturesOfFeature(final FeatureDescriptor parent) {
        final Vector<FeatureDescriptor> vector = new Vector<FeatureDescriptor>();
        final Enumeration children = ((XMLElement)parent.getDelegate()).getChildren();
        if (children != null) {
            FeatureDescriptor feature = null;
            while (children.hasMoreElements()) {
                final XMLElement element;
                if ((element = (XMLElement)children.nextElement()).isNamed("feature")) {
                    (feature = this.createFeatureDescriptor()).setDelegate(element);
                    vector.addElement(feature);
                }
            }
        }
        return vector.elements();
    }
    
    /**
     * Like the feature lookups, this reads only direct component children and returns an empty
     * enumeration when there are none.
     */
    public Enumeration getComponentsOfFeature(final FeatureDescriptor feature) {
        final Vector<ComponentDescriptor> vector = new Vector<ComponentDescriptor>();
        final Enumeration children = ((XMLElement)feature.getDelegate()).getChildren();
        ComponentDescriptor component = null;
        if (children != null) {
            while (children.hasMoreElements()) {
                final XMLElement element;
                if ((element = (XMLElement)children.nextElement()).isNamed("component")) {
                    (component = this.createComponentDescriptor()).setDelegate(element);
                    vector.addElement(component);
                }
            }
        }
        return vector.elements();
    }
    
    public Enumeration getResourcesOfComponent(final ComponentDescriptor component) {
        final Vector<ResourceDescriptor> vector = new Vector<ResourceDescriptor>();
        final Enumeration children = ((XMLElement)component.getDelegate()).getChildren();
        ResourceDescriptor resource = null;
        if (children != null) {
            while (children.hasMoreElements()) {
                final XMLElement element;
                if ((element = (XMLElement)children.nextElement()).isNamed("resource")) {
                    (resource = this.createResourceDescriptor()).setDelegate(element);
                    vector.addElement(resource);
                }
            }
        }
        return vector.elements();
    }
    
    /**
     * Each call updates the root's last_modified as a side effect.
     */
    public Object getElement() {
        this.registryElement.setAttribute("last_modified", RegistryXMLUtil.formatDate(Calendar.getInstance()));
        return this.registryElement;
    }
    
    public Enumeration getProductsById(final UUID uuid) {
        return this.getProductsByIdAndVersion(uuid, null);
    }
    
    /**
     * A null version matches any version, while a non-null one must equal the version attribute
     * exactly; for example, "2.0" keeps only products whose version is "2.0". Unlike getProducts,
     * this returns null rather than an empty enumeration when the products element has no
     * children.
     */
    public Enumeration getProductsByIdAndVersion(final UUID uuid, final String version) {
        final Enumeration children = this.productsElement.getChildren();
        if (children != null) {
            Descriptor descriptor = null;
            final Vector<Descriptor> vector = new Vector<Descriptor>();
            if (version == null) {
                while (children.hasMoreElements()) {
                    final XMLElement element;
                    if ((element = (XMLElement)children.nextElement()).isNamed("product") && element.getAttribute("id").equals(uuid.toString())) {
                        (descriptor = this.createProductDescriptor()).setDelegate(element);
                        vector.addElement(descriptor);
                    }
                }
            }
            else {
                while (children.hasMoreElements()) {
                    final XMLElement element;
                    if ((element = (XMLElement)children.nextElement()).isNamed("product") && element.getAttribute("id").equals(uuid.toString()) && version.equals(element.getAttribute("version"))) {
                        (descriptor = this.createProductDescriptor()).setDelegate(element);
                        vector.addElement(descriptor);
                    }
                }
            }
            return vector.elements();
        }
        return null;
    }
    
    public Enumeration getComponentsByIdAnyVersion(final UUID uuid) {
        return this.getComponentsById(uuid, null);
    }
    
    /**
     * The search starts at registryElement, not componentsElement, and uses the UUID's string form
     * as the id value. getComponentsByIdAndVersion differs only in using findAllByAttribute.
     */
    public Enumeration getComponentsById(final UUID uuid, final String version) {
        return this.getComponentsFromVector(version, XMLElementSearch.findElementsByAttribute(this.registryElement, "id", uuid.toString()));
    }
    
    public Enumeration getComponentsByIdOnly(final UUID uuid) {
        return this.getComponentsByIdAndVersion(uuid, null);
    }
    
    public Enumeration getComponentsByIdAndVersion(final UUID uuid, final String version) {
        return this.getComponentsFromVector(version, XMLElementSearch.findAllByAttribute(this.registryElement, "id", uuid.toString()));
    }
    
    /**
     * Keeps only elements named component, further filtered by version when one is given. A null
     * search result gives null; an empty one gives an empty enumeration.
     */
    private Enumeration getComponentsFromVector(final String version, final Vector vector) {
        if (vector != null) {
            final Vector<Descriptor> descriptors = new Vector<Descriptor>();
            final Enumeration<?> elements = vector.elements();
            if (version == null) {
                ComponentDescriptor component = null;
                while (elements.hasMoreElements()) {
                    final XMLElement element;
                    if ((element = (XMLElement)elements.nextElement()).isNamed("component")) {
                        (component = this.createComponentDescriptor()).setDelegate(element);
                        descriptors.addElement(component);
                    }
                }
            }
            else {
                ComponentDescriptor component = null;
                while (elements.hasMoreElements()) {
                    final XMLElement element;
                    if ((element = (XMLElement)elements.nextElement()).isNamed("component") && version.equals(element.getAttribute("version"))) {
                        (component = this.createComponentDescriptor()).setDelegate(element);
                        descriptors.addElement(component);
                    }
                }
            }
            return descriptors.elements();
        }
        return null;
    }
    
    /**
     * A null name gives null. Otherwise the result wraps the first feature under the product whose
     * name attribute equals name, or is null when none matches.
     */
    public FeatureDescriptor getFeatureByName(final String name, final ProductDescriptor product) {
        if (name == null) {
            return null;
        }
        FeatureDescriptor feature = null;
        final Vector features = XMLElementSearch.findElementsNamed((XMLElement)product.getDelegate(), "feature");
        if (features != null) {
            final Enumeration elements = features.elements();
            while (elements.hasMoreElements()) {
                final XMLElement element;
                if ((element = (XMLElement)elements.nextElement()).isNamed("feature") && name.equals(element.getAttribute("name"))) {
                    feature = this.createFeatureDescriptor();
                    feature.setDelegate(element);
                    break;
                }
            }
        }
        return feature;
    }
    
    /**
     * Takes what getElementsAtDepth returns for depth 1 under componentsElement and keeps the
     * elements named component. The result is empty, never null, when nothing matches.
     */
    public Enumeration getAllComponents() {
        final Vector<ComponentDescriptor> vector = new Vector<ComponentDescriptor>();
        final Enumeration elements = RegistryXMLUtil.getElementsAtDepth(this.componentsElement, 1);
        if (elements != null) {
            ComponentDescriptor component = null;
            while (elements.hasMoreElements()) {
                final XMLElement element;
                if ((element = (XMLElement)elements.nextElement()).isNamed("component")) {
                    (component = this.createComponentDescriptor()).setDelegate(element);
                    vector.addElement(component);
                }
            }
        }
        return vector.elements();
    }
    
    /**
     * The location part is always empty, so the output looks like XMLRegistry@1a2b3c
     * [location=""].
     */
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("XMLRegistry@");
        sb.append(Integer.toHexString(this.hashCode()));
        sb.append(" [location=\"");
        sb.append("\"]");
        return sb.toString();
    }
}
