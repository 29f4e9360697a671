package unnamed;

import com.zerog.ia.installer.AAMgr;
import com.zerog.ui.gui.iStandardDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the version dialog on either button, so that it can be shown again.
 */
public class VersionDialogActionHandler implements ActionListener {

    private final AAMgr manager;
    private final iStandardDialog dialog;

    public VersionDialogActionHandler(AAMgr manager, iStandardDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
        closed(manager);
    }

    /** The keys held to open the dialog count as released, and the dialog may show again. */
    static void closed(AAMgr manager) {
        AAMgr.setCtrlPressed(manager, false);
        AAMgr.setShiftPressed(manager, false);
        AAMgr.setAboutShown(false);
    }
}
