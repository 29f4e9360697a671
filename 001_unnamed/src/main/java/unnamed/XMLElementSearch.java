package unnamed;

import java.util.Vector;

/**
 * Searches in XML element trees; the elements below the given one, in document order.
 */
public class XMLElementSearch
{
    public static XMLElement findChild(final XMLElement element, final String name) {
        return (XMLElement)TreeNodeUtil.findChild(element, name);
    }
    
    public static Vector findElementsNamed(final XMLElement element, final String name) {
        return TreeNodeUtil.collect(element, name, null, null, false, new Vector());
    }
    
    public static Vector findElementsByAttribute(final XMLElement element, final String attribute, final String value) {
        return TreeNodeUtil.collect(element, null, attribute, value, false, new Vector());
    }
    
    /**
     * Like findElementsByAttribute, but the element itself counts as well.
     */
    public static Vector findAllByAttribute(final XMLElement element, final String attribute, final String value) {
        return TreeNodeUtil.collect(element, null, attribute, value, true, new Vector());
    }
}
