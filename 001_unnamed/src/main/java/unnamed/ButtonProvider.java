package unnamed;

import javax.swing.AbstractButton;

/**
 * Something that shows buttons answering mnemonic keys.
 */
public interface ButtonProvider {

    AbstractButton[] getButtons();
}
