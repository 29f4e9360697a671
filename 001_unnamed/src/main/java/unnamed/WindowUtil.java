package unnamed;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.SwingUtilities;

/**
 * Window helpers for components.
 */
public class WindowUtil {

    /** The frame holding the component, or null when it is in none. */
    public static Frame getParentFrame(Component c) {
        return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, c);
    }
}
