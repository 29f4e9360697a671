/*
 * Fills an in-memory registry with product, vendor, feature, component and resource descriptors
 * and reads them back through its lookups. JUnit makes a new test instance per test, so each test
 * starts from an empty registry. The tests cover linking and unlinking descriptors and reloading
 * from the root XML element. They also cover storing a product once per id and installation path,
 * version filters, and the duplicate check on resources.
 */
package unnamed;

import static org.junit.Assert.*;

import com.zerog.registry.UUID;

import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.junit.Test;

public class XMLRegistryTest
{
    private final XMLRegistry registry = new XMLRegistry();
    
    /**
     * Lookups return an Enumeration or null. Turning them into lists lets assertions compare with
     * List.of, and keeps null as null, as getProductsById gives once the product is removed.
     */
    private static List list(final Enumeration e) {
        return e == null ? null : Collections.list(e);
    }
    
    /**
     * The registry creates the descriptor, but it is not stored until addProductDescriptor.
     */
    private ProductDescriptor product(final String id, final String version, final String path) {
        final ProductDescriptor product = this.registry.createProductDescriptor();
        product.setId(new UUID(id));
        product.setVersion(version);
        product.setInstallationPath(path);
        return product;
    }
    
    /**
     * Returns the same descriptor with its own type, so it can be passed straight to the add
     * methods.
     */
    private <T extends AbstractDescriptor> T named(final T descriptor, final String name) {
        descriptor.setName(name);
        return descriptor;
    }
    
    @Test
    public void keepsProductsFeaturesComponentsAndResources() {
        final ProductDescriptor product = this.registry.addProductDescriptor(this.product("p1", "1.0", "/opt/a"));
        final VendorDescriptor vendor = this.registry.createVendorDescriptor();
        vendor.setName("Acme");
        product.setVendor(vendor);
        final FeatureDescriptor feature = this.registry.addFeatureToProduct(this.named(this.registry.createFeatureDescriptor(), "core"), product);
        final FeatureDescriptor sub = this.registry.addFeatureToFeature(this.named(this.registry.createFeatureDescriptor(), "docs"), feature);
        final ComponentDescriptor component = this.named(this.registry.createComponentDescriptor(), "lib");
        component.setId(new UUID("c1"));
        this.registry.addComponentToFeature(component, sub);
        this.registry.addResourceToComponent(this.named(this.registry.createResourceDescriptor(), "lib/a.jar"), component, false);
        
        final ProductDescriptor found = (ProductDescriptor)list(this.registry.getProductsById(new UUID("p1"))).get(0);
        assertEquals("Acme", found.getVendor().getName());
        // Adding stamps a last_modified attribute on the product's XML element.
        assertNotNull(((XMLElement)product.getDelegate()).getAttribute("last_modified"));
        assertEquals(List.of(feature), list(this.registry.getFeaturesOfProduct(found)));
        assertEquals(List.of(sub), list(this.registry.getFeaturesOfFeature(feature)));
        assertEquals(List.of(component), list(this.registry.getComponentsOfFeature(sub)));
        assertEquals("lib/a.jar", ((ResourceDescriptor)list(this.registry.getResourcesOfComponent(component)).get(0)).getName());
        assertEquals(sub, this.registry.getFeatureByName("docs", found));
        assertEquals(List.of(component), list(this.registry.getComponentsById(new UUID("c1"), null)));
        
        final XMLElement root = (XMLElement)this.registry.getElement();
        assertNotNull(root.getAttribute("last_modified"));
        // A registry built over the same root element sees the same product, so the element tree
        // holds all the data.
        final XMLRegistry loaded = new XMLRegistry(root);
        assertEquals(List.of(product), list(loaded.getProducts()));
        // No components are listed at first, because the component hangs only under a feature.
        // Once its element is added to the root's components child, it is found, so the lookup
        // reads the live tree.
        assertEquals(List.of(), list(loaded.getAllComponents()));
        XMLElementSearch.findChild(root, "components").addChild((XMLElement)component.getDelegate());
        assertEquals(List.of(component), list(loaded.getAllComponents()));
        
        assertEquals(sub, this.registry.removeFeatureFromFeature(sub, feature));
        // Remove methods return what they removed, and null when it was no longer there.
        assertNull(this.registry.removeFeatureFromFeature(sub, feature));
        assertEquals(feature, this.registry.removeFeatureFromProduct(feature, product));
        assertEquals(List.of(), list(this.registry.getFeaturesOfProduct(product)));
        assertEquals(product, this.registry.removeProductDescriptor(product));
        assertNull(this.registry.removeProductDescriptor(product));
        assertNull(this.registry.getProductsById(new UUID("p1")));
    }
    
    @Test
    public void addsAProductOnlyOncePerIdAndInstallationPath() {
        final ProductDescriptor first = this.registry.addProductDescriptor(this.product("p1", "1.0", "/opt/a"));
        // The same id and path with a new version gives back the stored element and adds no
        // product. Only distinct id and path pairs count, which makes three products below.
        assertSame(first.getDelegate(), this.registry.addProductDescriptor(this.product("p1", "2.0", "/opt/a")).getDelegate());
        this.registry.addProductDescriptor(this.product("p1", "1.0", "/opt/b"));
        this.registry.addProductDescriptor(this.product("p2", "1.0", "/opt/a"));
        assertEquals(3, list(this.registry.getProducts()).size());
        assertEquals(2, list(this.registry.getProductsById(new UUID("p1"))).size());
    }
    
    @Test
    public void filtersByVersion() {
        this.registry.addProductDescriptor(this.product("p1", "1.0", "/opt/a"));
        this.registry.addProductDescriptor(this.product("p1", "2.0", "/opt/b"));
        assertEquals("/opt/b", ((ProductDescriptor)list(this.registry.getProductsByIdAndVersion(new UUID("p1"), "2.0")).get(0)).getInstallationPath());
        assertEquals(List.of(), list(this.registry.getProductsByIdAndVersion(new UUID("p1"), "3.0")));
        // Components need a feature to hang from, so both versions of c1 go under a feature of the
        // first product.
        final FeatureDescriptor feature = this.registry.addFeatureToProduct(this.registry.createFeatureDescriptor(), (ProductDescriptor)list(this.registry.getProducts()).get(0));
        for (final String version : new String[] { "1.0", "2.0" }) {
            final ComponentDescriptor component = this.registry.createComponentDescriptor();
            component.setId(new UUID("c1"));
            component.setVersion(version);
            this.registry.addComponentToFeature(component, feature);
        }
        // A null version matches both 1.0 and 2.0.
        assertEquals(2, list(this.registry.getComponentsByIdAndVersion(new UUID("c1"), null)).size());
        assertEquals("2.0", ((ComponentDescriptor)list(this.registry.getComponentsById(new UUID("c1"), "2.0")).get(0)).getVersion());
        assertEquals(List.of(), list(this.registry.getComponentsByIdAndVersion(new UUID("c1"), "3.0")));
    }
    
    @Test
    public void addsAResourceTwiceOnlyWithoutTheDuplicateCheck() {
        final ComponentDescriptor component = this.registry.createComponentDescriptor();
        final ResourceDescriptor first = this.registry.addResourceToComponent(this.named(this.registry.createResourceDescriptor(), "a.jar"), component, false);
        // With false, a resource with the same name gives back the stored one. With true, a.jar is
        // added again, which gives three resources: a.jar, b.jar and a.jar.
        assertEquals(first, this.registry.addResourceToComponent(this.named(this.registry.createResourceDescriptor(), "a.jar"), component, false));
        this.registry.addResourceToComponent(this.named(this.registry.createResourceDescriptor(), "b.jar"), component, false);
        this.registry.addResourceToComponent(this.named(this.registry.createResourceDescriptor(), "a.jar"), component, true);
        assertEquals(3, list(this.registry.getResourcesOfComponent(component)).size());
    }
}
