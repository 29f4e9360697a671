/*
 * Looks a path up first as a class path resource, then as a file, and decodes it with ImageIO. A
 * null path, a missing file, an image no reader can decode or an I/O error each give null, and
 * only the I/O error is logged.
 */
package unnamed;

import java.awt.Component;
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Loads images from the class path or, failing that, from a file. A missing image gives null.
 */
public class ImageLoader {

    public static Image loadImage(String path) {
        return loadImage(path, null);
    }

    public static Image loadImage(String path, Component observer) {
        if (path == null) return null;
        try {
            // Class loader resource names take no leading slash, so one is stripped: "/img/a.png"
            // is looked up as "img/a.png".
            URL url = ImageLoader.class.getClassLoader().getResource(path.startsWith("/") ? path.substring(1) : path);
            if (url != null) return ImageIO.read(url);
            File f = new File(path);
            // The path as given, slash included, is tried as a file, so an absolute file path
            // still works.
            return f.isFile() ? ImageIO.read(f) : null;
        } catch (IOException e) {
            DebugLog.error("ImageLoader: cannot read " + path + ": " + e);
            return null;
        }
    }

    public static Image loadScaledImage(String path, Component observer, int width, int height) {
        Image image = loadImage(path, observer);
        // SCALE_SMOOTH favours quality over speed; a null image stays null instead of being
        // scaled.
        return image == null ? null : image.getScaledInstance(width, height, Image.SCALE_SMOOTH);
    }
}
