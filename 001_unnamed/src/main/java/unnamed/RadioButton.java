package unnamed;

import javax.swing.JRadioButton;

/**
 * A radio button of an installer panel; see {@link ComponentFactory#createRadioButton}.
 */
public class RadioButton extends JRadioButton {

    public RadioButton(String label) {
        super(label);
    }
}
