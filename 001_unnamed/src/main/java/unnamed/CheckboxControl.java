package unnamed;

import javax.swing.JCheckBox;

/** A checkbox on a panel; its label stands beside it as a separate component. */
public class CheckboxControl extends JCheckBox {
}
