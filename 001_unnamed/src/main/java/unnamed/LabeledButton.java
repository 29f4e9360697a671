package unnamed;

import com.zerog.ia.installer.util.MnemonicString;

import javax.swing.JButton;

/**
 * A button whose label may mark its mnemonic with '&amp;'.
 */
public class LabeledButton extends JButton {

    public LabeledButton(String label) {
        MnemonicString m = new MnemonicString(label);
        setText(m.toString());
        setMnemonic(m.getMnemonicChar());
    }

    public String getLabel() {
        return getText();
    }

    public void setLabel(String label) {
        setText(label);
    }
}
