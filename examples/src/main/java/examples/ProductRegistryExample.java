/*
 * Builds an XMLRegistry's product, vendor, feature, component and resource descriptors, links them
 * into one product, then queries them back by id, version and name and prints what comes back. A
 * second part builds an XMLElement tree by hand, with a products section and a shared components
 * section. It hands the root to DescriptorBuilder and walks the resulting Product objects
 * recursively through print. Last, it reads the start of a HeaderedInputStream over 100 zero bytes
 * and prints the total length read. Every Enumeration printed goes through text, which turns it
 * into a bracketed list and treats null as empty.
 */
package examples;

import com.zerog.registry.UUID;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Enumeration;

import unnamed.*;

/**
 * Fills a product registry, looks entries up, builds a product tree from a node tree and wraps a
 * stream with a header. Argument (optional): the product's installation path.
 */
public class ProductRegistryExample
{
    public static void main(final String[] args) throws Exception {
        // Defaults to /opt/demo; the same path also prefixes the resource name registered below,
        // so both change together.
        final String path = args.length > 0 ? args[0] : "/opt/demo";
        final XMLRegistry registry = new XMLRegistry();
        final ProductDescriptor product = registry.createProductDescriptor();
        product.setId(new UUID("demo-product"));
        product.setName("Demo");
        product.setVersion("1.0");
        product.setInstallationPath(path);
        final VendorDescriptor vendor = registry.createVendorDescriptor();
        vendor.setName("Example Corp");
        vendor.setEmail("info@example.com");
        vendor.setHomePage("http://localhost/");
        product.setVendor(vendor);
        // Registration follows the hierarchy top-down: the product first, then feature to product,
        // component to feature and resource to component.
        registry.addProductDescriptor(product);
        final FeatureDescriptor feature = registry.createFeatureDescriptor();
        feature.setName("core");
        registry.addFeatureToProduct(feature, product);
        final ComponentDescriptor component = registry.createComponentDescriptor();
        component.setId(new UUID("demo-lib"));
        component.setName("library");
        component.setVersion("2.1");
        registry.addComponentToFeature(component, feature);
        final ResourceDescriptor resource = registry.createResourceDescriptor();
        resource.setName(path + "/lib/demo.jar");
        registry.addResourceToComponent(resource, component, false);

        // A copy carrying only the id and installation path is added again. Comparing the returned
        // descriptor's getDelegate() with the original's by identity shows whether the registry
        // handed back the existing entry.
        System.out.println("add again: same entry = " + (registry.addProductDescriptor(copy(registry, product)).getDelegate() == product.getDelegate()));
        System.out.println("products with id demo-product: " + text(registry.getProductsById(new UUID("demo-product"))));
        // nextElement() is called without hasMoreElements(), so this relies on the id and version
        // pair just registered being found; by the Enumeration contract an empty result throws
        // NoSuchElementException.
        final ProductDescriptor found = (ProductDescriptor)registry.getProductsByIdAndVersion(new UUID("demo-product"), "1.0").nextElement();
        System.out.println("vendor: " + found.getVendor());
        System.out.println("feature \"core\": " + registry.getFeatureByName("core", found));
        // Looks the component up with the version it was registered under, then with one it never
        // had, so the two results can be compared.
        System.out.println("components demo-lib 2.1: " + text(registry.getComponentsById(new UUID("demo-lib"), "2.1")));
        System.out.println("components demo-lib 9.9: " + text(registry.getComponentsById(new UUID("demo-lib"), "9.9")));
        System.out.println("resources of library: " + text(registry.getResourcesOfComponent(component)));

        // The component lib-1 is defined once under components and referred to by ref_id from two
        // features, base and its nested extras.
        final XMLElement root = new XMLElement("registry");
        final XMLElement products = child(root, "products", null, null);
        final XMLElement components = child(root, "components", null, null);
        final XMLElement lib = child(components, "component", "id", "lib-1");
        lib.setAttribute("name", "shared library");
        child(lib, "resource", "name", "lib/shared.jar");
        final XMLElement tool = child(products, "product", "name", "Toolkit");
        child(tool, "vendor", "name", "Example Corp");
        final XMLElement base = child(tool, "feature", "name", "base");
        child(base, "component", "ref_id", "lib-1");
        child(child(base, "feature", "name", "extras"), "component", "ref_id", "lib-1");
        System.out.println("built tree:");
        // getProducts() is called on what build() returns for this root.
        final Enumeration built = new DescriptorBuilder(root).build().getProducts();
        while (built.hasMoreElements()) {
            final Product p = (Product)built.nextElement();
            System.out.println("  product " + p.getName() + " by " + p.getVendor().getName());
            print(p.getFeatures(), "    ");
        }

        // The source holds 100 zero bytes. Eight read() calls take the first eight values and
        // readAllBytes() takes the rest, so adding 8 gives the total the wrapper yields, header
        // included.
        final InputStream in = new HeaderedInputStream(new ByteArrayInputStream(new byte[100]), "demo");
        final StringBuffer head = new StringBuffer();
        for (int i = 0; i < 8; i++) {
            head.append(in.read()).append(' ');
        }
        System.out.println("headered stream starts: " + head + "... " + (in.readAllBytes().length + 8) + " bytes");
        System.out.println("names: " + new UninstallerName().getName() + ", " + new SimpleNamedItem("item").getName() + ", " + new DelegatingNamedItem().getName());
    }

    /**
     * Only the id and installation path are carried over; name, version and vendor stay unset on
     * the copy.
     */
    private static ProductDescriptor copy(final XMLRegistry registry, final ProductDescriptor product) {
        final ProductDescriptor copy = registry.createProductDescriptor();
        copy.setId(product.getId());
        copy.setInstallationPath(product.getInstallationPath());
        return copy;
    }

    /**
     * Sets the one attribute only when attribute is non-null, attaches the new element to parent
     * and returns it, so calls can nest as in child(child(base, ...), ...).
     */
    private static XMLElement child(final XMLElement parent, final String tag, final String attribute, final String value) {
        final XMLElement element = new XMLElement(tag);
        if (attribute != null) {
            element.setAttribute(attribute, value);
        }
        parent.addChild(element);
        return element;
    }

    /**
     * Depth-first: each feature prints its components, then recurses into its sub-features with
     * two more spaces of indent. identityHashCode is printed so the two references to lib-1 show
     * whether the builder gave them one shared Component object or two.
     */
    private static void print(final Enumeration features, final String indent) {
        while (features.hasMoreElements()) {
            final Feature feature = (Feature)features.nextElement();
            System.out.println(indent + "feature " + feature.getName());
            final Enumeration components = feature.getComponents();
            while (components.hasMoreElements()) {
                final Component component = (Component)components.nextElement();
                System.out.println(indent + "  component " + component.getName() + " (object " + Integer.toHexString(System.identityHashCode(component)) + ") resources " + text(component.getResources()));
            }
            print(feature.getFeatures(), indent + "  ");
        }
    }

    /**
     * sb.length() > 1 is true once anything follows the opening bracket, so only the first element
     * gets no separator. For example, elements a and b give [a, b], and a null or empty
     * enumeration gives [].
     */
    private static String text(final Enumeration e) {
        final StringBuffer sb = new StringBuffer("[");
        while (e != null && e.hasMoreElements()) {
            sb.append(sb.length() > 1 ? ", " : "").append(e.nextElement());
        }
        return sb.append(']').toString();
    }
}
