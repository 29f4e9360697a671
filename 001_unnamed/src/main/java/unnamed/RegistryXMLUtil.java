package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Helpers for the registry's element tree.
 */
public class RegistryXMLUtil
{
    /**
     * The date and time in the calendar's time zone, e.g. 2026-12-18T10:50:18.
     */
    public static String formatDate(final Calendar calendar) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }
    
    /**
     * The elements exactly depth levels below the element (1: its children); null for a null
     * element.
     */
    public static Enumeration getElementsAtDepth(final XMLElement element, final int depth) {
        if (element == null) {
            return null;
        }
        final Vector<XMLElement> found = new Vector<XMLElement>();
        collectAtDepth(element, depth, found);
        return found.elements();
    }
    
    private static void collectAtDepth(final XMLElement element, final int depth, final Vector<XMLElement> found) {
        if (depth == 0) {
            found.addElement(element);
            return;
        }
        final Enumeration children = element.enumerateChildren();
        while (children.hasMoreElements()) {
            collectAtDepth((XMLElement)children.nextElement(), depth - 1, found);
        }
    }
}
