/*
 * Gives the look and feel's panel background colour, or light grey when the look and feel defines
 * none.
 */
package unnamed;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Colours of the installer's window.
 */
public class InstallerColors {

    public static Color defaultBackground() {
        Color c = UIManager.getColor("Panel.background");
        return c != null ? c : Color.lightGray;
    }
}
