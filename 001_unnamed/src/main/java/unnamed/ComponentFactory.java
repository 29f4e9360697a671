package unnamed;

/**
 * Makes the controls of the installer's panels.
 */
public class ComponentFactory {

    public static RadioGroup createButtonGroup() {
        return new RadioGroup();
    }

    public static RadioButton createRadioButton(String label) {
        RadioButton b = new RadioButton(label);
        b.setOpaque(false);
        return b;
    }
}
