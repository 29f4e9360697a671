package unnamed;

import java.awt.Font;

import javax.swing.UIManager;

/**
 * Fonts of the installer's panels: choices as the look and feel shows radio buttons, prompts as
 * it shows labels.
 */
public class Fonts {

    public static Font choiceFont = UIManager.getFont("RadioButton.font");
    public static Font promptFont = UIManager.getFont("Label.font");
}
