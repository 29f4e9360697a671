/*
 * Builds XML element trees by hand, each a registry root holding products and components, and
 * checks the product tree that the descriptor builder makes from them. Components are declared
 * once under components and are found again through ref_id wherever a feature names them. Each
 * malformed tree must raise a TreeFormatException whose message contains the text paired with it.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class DescriptorBuilderTest
{
    /** An element from "tag a=1 b=2" with the children. */
    static XMLElement el(final String spec, final XMLElement... children) {
        // Each word after the tag is split at its first '=', so "id=c1" sets the attribute id to
        // c1. A value may contain further '=' signs but no spaces.
        final String[] parts = spec.split(" ");
        final XMLElement element = new XMLElement(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            element.setAttribute(parts[i].substring(0, parts[i].indexOf('=')), parts[i].substring(parts[i].indexOf('=') + 1));
        }
        for (final XMLElement child : children) {
            element.addChild(child);
        }
        return element;
    }
    
    private static ProductTree build(final XMLElement products, final XMLElement components) throws TreeFormatException {
        return new DescriptorBuilder(el("registry", products, components)).build();
    }
    
    @Test
    public void buildsProductsWithSharedComponents() throws TreeFormatException {
        final XMLElement ref = el("component ref_id=c1");
        final ProductTree tree = build(el("products", el("product id=p1 name=Demo", el("vendor name=Acme"),
            el("feature name=core", ref, el("feature name=docs", el("component ref_id=c1")))), el("product id=p2")),
            el("components", el("component id=c1 name=lib", el("resource name=lib/a.jar")), el("component id=c2")));
        final List products = Collections.list(tree.getProducts());
        assertEquals(2, products.size());
        final Product demo = (Product)products.get(0);
        assertEquals("Acme", demo.getVendor().getName());
        final Feature core = (Feature)Collections.list(demo.getFeatures()).get(0);
        final Component lib = (Component)Collections.list(core.getComponents()).get(0);
        assertEquals("lib", lib.getName());
        assertEquals("lib/a.jar", ((Resource)Collections.list(lib.getResources()).get(0)).getName());
        final Feature docs = (Feature)Collections.list(core.getFeatures()).get(0);
        // Two separate ref_id=c1 elements resolve to the very same Component object, so components
        // are shared and not copied.
        assertSame(lib, Collections.list(docs.getComponents()).get(0));
    }
    
    @Test
    public void rejectsMalformedTrees() {
        // Each row pairs a products element with a components element. A null second entry stands
        // for a registry that has no components child.
        final XMLElement[][] trees = {
            { el("products"), null },
            { el("products", el("product", el("thing"))), el("components") },
            { el("products", el("product", el("feature", el("vendor")))), el("components") },
            { el("products"), el("components", el("component name=x")) },
            { el("products", el("product", el("feature", el("component ref_id=c9")))), el("components", el("component id=c1")) } };
        // messages[i] is the text expected in the error for trees[i]. For example, the last row
        // refers to c9 while only c1 is declared.
        final String[] messages = { "<components>", "Unknown tag", "neither a feature", "no ID", "ID=c9" };
        for (int i = 0; i < trees.length; i++) {
            final XMLElement[] tree = trees[i];
            try {
                // el takes varargs, so passing the row gives both elements as children. The null
                // row is built separately so that no null is ever passed as a child.
                new DescriptorBuilder(tree[1] == null ? el("registry", tree[0]) : el("registry", tree)).build();
                fail("built " + tree[0]);
            }
            catch (final TreeFormatException expected) {
                assertTrue(expected.getMessage(), expected.getMessage().contains(messages[i]));
            }
        }
    }
}
