package unnamed;

import com.zerog.ui.gui.iStandardDialog;

import java.awt.Frame;

/**
 * Makes the panels' dialogs: standard dialogs at a given alert level.
 */
public class DialogFactory extends StandardDialogFactory {

    public static iStandardDialog createWarningDialog(Frame owner, String title, String header, String message) {
        iStandardDialog d = createDialog(owner, title, header, message);
        d.setAlertLevel(1);
        return d;
    }
}
