/*
 * Handles the close box of the version dialog the way VersionDialogActionHandler handles its
 * buttons: the dialog is hidden, then closed clears the held-key flags and lets the dialog show
 * again.
 */
package unnamed;

import com.zerog.ia.installer.AAMgr;
import com.zerog.ui.gui.iStandardDialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the version dialog's window closes it as its buttons do.
 */
public class VersionDialogWindowHandler extends WindowAdapter {

    private final AAMgr manager;
    private final iStandardDialog dialog;

    public VersionDialogWindowHandler(AAMgr manager, iStandardDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    public void windowClosing(WindowEvent e) {
        dialog.setVisible(false);
        VersionDialogActionHandler.closed(manager);
    }
}
