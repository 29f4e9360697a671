package unnamed;

import javax.swing.ButtonGroup;

/**
 * Radio buttons of which one at most is selected.
 */
public class RadioGroup extends ButtonGroup {

    public void addButton(RadioButton button) {
        add(button);
    }
}
