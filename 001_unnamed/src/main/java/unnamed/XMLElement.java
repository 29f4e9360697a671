package unnamed;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * An element of an XML tree: a tag name, attributes in the order they were first set, child
 * elements and the parent.
 */
public class XMLElement implements TreeNode
{
    private final String name;
    private final Map<String, String> attributes = new LinkedHashMap<String, String>();
    private final Vector<XMLElement> children = new Vector<XMLElement>();
    private XMLElement parent;
    
    public XMLElement(final String name) {
        this.name = name;
    }
    
    public String getTagName() {
        return this.name;
    }
    
    public boolean isNamed(final String name) {
        return this.name.equals(name);
    }
    
    public String getAttribute(final String name) {
        return this.attributes.get(name);
    }
    
    /**
     * A null value removes the attribute.
     */
    public void setAttribute(final String name, final String value) {
        if (value == null) {
            this.attributes.remove(name);
        }
        else {
            this.attributes.put(name, value);
        }
    }
    
    public void addChild(final XMLElement child) {
        child.parent = this;
        this.children.addElement(child);
    }
    
    /**
     * Removes this very element (not an equal one); false when it is not a child.
     */
    public boolean removeChild(final XMLElement child) {
        if (!this.children.removeElement(child)) {
            return false;
        }
        child.parent = null;
        return true;
    }
    
    public Vector getChildNodes() {
        return this.children.isEmpty() ? null : this.children;
    }
    
    public Enumeration enumerateChildren() {
        return new Vector<XMLElement>(this.children).elements();
    }
    
    /**
     * Null when the element has no children.
     */
    public Enumeration getChildren() {
        return this.isLeaf() ? null : this.enumerateChildren();
    }
    
    public boolean isLeaf() {
        return this.children.isEmpty();
    }
    
    public XMLElement getRoot() {
        XMLElement root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        return root;
    }
    
    /**
     * An element keeps no record of its changes, so there is nothing to clear.
     */
    public void reset() {
    }
    
    /**
     * The start tag with the attributes.
     */
    public String toString() {
        final StringBuffer sb = new StringBuffer("<").append(this.name);
        final Iterator<Map.Entry<String, String>> entries = this.attributes.entrySet().iterator();
        while (entries.hasNext()) {
            final Map.Entry<String, String> entry = entries.next();
            sb.append(' ').append(entry.getKey()).append("=\"").append(entry.getValue()).append('"');
        }
        return sb.append('>').toString();
    }
}
