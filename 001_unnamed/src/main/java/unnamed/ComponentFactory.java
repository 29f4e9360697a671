/*
 * Static factory methods that build the controls, containers and dialogs of the installer's
 * panels; each call returns a new object, and the radio button and checkbox come back non-opaque.
 */
package unnamed;

import java.awt.Frame;

/**
 * Makes the controls of the installer's panels.
 */
public class ComponentFactory {

    public static RadioGroup createButtonGroup() {
        return new RadioGroup();
    }

    public static RadioButton createRadioButton(String label) {
        RadioButton b = new RadioButton(label);
        // Not opaque, so the panel's own background shows behind the button instead of the look
        // and feel's fill.
        b.setOpaque(false);
        return b;
    }

    public static CheckboxControl createCheckbox() {
        CheckboxControl c = new CheckboxControl();
        c.setOpaque(false);
        return c;
    }

    public static DialogComponent createDialog(Frame owner, String title) {
        return new DialogComponent(owner, title);
    }

    public static GridBagPanel createGridBagPanel() {
        return new GridBagPanel();
    }

    public static LabelComponent createLabel(String text) {
        return new TextLabel(text);
    }
}
