package unnamed;

import java.awt.Image;
import java.util.Hashtable;

/** The designer's name and icon of each kind of piece; the icon is loaded when first asked for. */
public class ZeroGIconRegistry {

    private static final Hashtable names = new Hashtable();
    private static final Hashtable paths = new Hashtable();
    private static final Hashtable icons = new Hashtable();

    public static void register(Class type, String visualName, String iconPath) {
        names.put(type, visualName);
        paths.put(type, iconPath);
    }

    /** The icon of the kind or of its nearest registered supertype; null when none loads. */
    public static Image getIcon(Class type) {
        for (Class c = type; c != null; c = c.getSuperclass()) {
            String path = (String) paths.get(c);
            if (path == null) continue;
            Image img = (Image) icons.get(c);
            if (img == null && (img = ImageLoader.loadImage(path)) != null) icons.put(c, img);
            return img;
        }
        return null;
    }
}
