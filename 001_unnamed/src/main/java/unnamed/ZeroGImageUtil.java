package unnamed;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.PixelGrabber;

/** Loads icons and reads their pixels. */
public class ZeroGImageUtil {

    /** The image scaled to the size (its own size when width or height is not positive); null when missing. */
    public static Image loadImage(String path, Component observer, int width, int height, Object tracker, long timeout, boolean cache) {
        return width > 0 && height > 0 ? ImageLoader.loadScaledImage(path, observer, width, height) : ImageLoader.loadImage(path, observer);
    }

    public static Image loadDesignerImage(String path) {
        return ImageLoader.loadImage(path);
    }

    /** The ARGB pixels of the image, row by row. */
    public static int[] getPixels(Image img) throws InterruptedException {
        PixelGrabber g = new PixelGrabber(img, 0, 0, -1, -1, true);
        if (!g.grabPixels()) throw new InterruptedException("cannot read the image pixels");
        return (int[]) g.getPixels();
    }
}
