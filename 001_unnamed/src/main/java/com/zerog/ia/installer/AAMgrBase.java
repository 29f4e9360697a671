package com.zerog.ia.installer;

import com.zerog.ia.installer.util.ProgressMonitor;

import java.util.Vector;

/**
 * The sequencing under the wizard: the pre-install, post-install and current piece vectors, the
 * current piece, and the next and previous piece, walking into groups. The manager above shows
 * the pieces (runInstallPiece, runPreviousInstallPiece) and is called back when pre-install ends
 * (startInstall) and after the last post-install piece (exitInstaller). The life cycle manager is
 * told of each piece run, so that a merge module's pieces run with its sub-installer active.
 */
public abstract class AAMgrBase {

    protected Vector preInstallActions;
    protected Vector postInstallActions;
    /** The vector being run: pre-install, post-install, or null while installing. */
    protected Vector currentActions;
    protected InstallPiece currentPiece;

    public abstract void runInstallPiece(InstallPiece piece);

    public abstract boolean runPreviousInstallPiece(InstallPiece piece);

    public abstract void startInstall();

    public abstract void exitInstaller();

    /** Runs the first pre-install piece, or starts the install when there is none. */
    public void startPreInstall() {
        currentPiece = null;
        currentActions = preInstallActions;
        if (currentActions == null || currentActions.isEmpty()) {
            startInstall();
        } else {
            runInstallPiece((InstallPiece) currentActions.firstElement());
        }
    }

    /** Runs the piece after the current one; past the last, pre-install ends or the installer exits. */
    public void runNextInstallPiece() {
        if (currentActions == null) return;
        InstallPiece next = currentPiece == null ? (InstallPiece) currentActions.firstElement() : nextPiece(currentPiece);
        if (next != null) {
            runInstallPiece(next);
            return;
        }
        LifeCycleManager.setRunningPiece(null);
        if (currentActions == preInstallActions) {
            startInstall();
        } else {
            exitInstaller();
        }
    }

    public void goToPreviousPiece() {
        runPreviousInstallPiece(currentPiece);
    }

    /**
     * Makes the piece the current one; true when the caller should go on to show or run it.
     * A group (any piece other than an action) is walked into while its rules pass and passed
     * over otherwise. Asked again for the current action, the action is run here, without a
     * panel, and the answer is false.
     */
    protected boolean advanceTo(InstallPiece piece) {
        if (piece == null) return false;
        LifeCycleManager.setRunningPiece(piece);
        if (piece == currentPiece && piece instanceof Action && !(piece instanceof com.zerog.ia.installer.actions.InstallPanelAction)) {
            ((Action) piece).installSelf(false);
            return false;
        }
        currentPiece = piece;
        if (!(piece instanceof Action)) {
            Vector children = piece.getVisualChildrenVector();
            if (children != null && !children.isEmpty() && piece.checkRulesSelf(null)) {
                runInstallPiece((InstallPiece) children.firstElement());
            } else {
                runNextInstallPiece();
            }
            return false;
        }
        return true;
    }

    /** The piece after this one among its siblings, or after its group when it is the last. */
    protected InstallPiece nextPiece(InstallPiece piece) {
        InstallPiece parent = piece.getVisualParent();
        Vector siblings = parent == null ? currentActions : parent.getVisualChildrenVector();
        int i = siblings == null ? -1 : siblings.indexOf(piece);
        if (i < 0) return null;
        if (i + 1 < siblings.size()) return (InstallPiece) siblings.elementAt(i + 1);
        return parent == null ? null : nextPiece(parent);
    }

    protected InstallPiece previousPiece(Vector v, InstallPiece piece) {
        return findPreviousPiece(v, piece, true);
    }

    /**
     * The piece before this one in the order of the run: the last piece inside a group before it
     * (only inside groups whose rules pass, when enabledOnly), or the piece before its group.
     */
    protected InstallPiece findPreviousPiece(Vector v, InstallPiece piece, boolean enabledOnly) {
        InstallPiece parent = piece.getVisualParent();
        Vector siblings = parent == null ? v : parent.getVisualChildrenVector();
        int i = siblings == null ? -1 : siblings.indexOf(piece);
        if (i < 0) return null;
        if (i == 0) return parent == null ? null : findPreviousPiece(v, parent, enabledOnly);
        InstallPiece p = (InstallPiece) siblings.elementAt(i - 1);
        while (!(p instanceof Action) && p.getVisualChildrenVector() != null && !p.getVisualChildrenVector().isEmpty()
                && (!enabledOnly || p.checkRulesSelf(null))) {
            p = (InstallPiece) p.getVisualChildrenVector().lastElement();
        }
        return p;
    }

    /** Whether the piece is in the vector or inside one of its groups. */
    protected boolean containsPiece(Vector v, InstallPiece piece) {
        if (v == null) return false;
        for (int i = 0; i < v.size(); i++) {
            InstallPiece p = (InstallPiece) v.elementAt(i);
            if (p == piece || containsPiece(p.getVisualChildrenVector(), piece)) return true;
        }
        return false;
    }

    /** Going back past the first page of a dialog action shows the dialog again. */
    protected void returnFromDialog(InstallPiece piece) {
        runInstallPiece(piece);
    }

    /** A new splash counts the start-up steps from the beginning. */
    protected void onProgressDialogSet() {
        ProgressMonitor.reset();
    }
}
