package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.IAStatus;
import com.zerog.ia.installer.IAStatusLog;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.LifeCycleManager;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.actions.ProgressPanelAction;
import com.zerog.ia.installer.uninstall.UninstallLog;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import unnamed.DebugLog;
import unnamed.LocaleStrings;
import unnamed.NavigationButton;

/**
 * The panel of the install stage. Once shown, it installs (or uninstalls, in reverse order) the
 * content trees of the installer's install hosts off the event thread: each action whose install
 * rules (evalInstallRules) pass is run and its status goes into IAStatusLog; a piece whose rules
 * fail is passed over with its children; a merge module's pieces run with its sub-installer
 * active, and the life cycle manager knows the piece run, for the install records. The installer's
 * uninstaller, installed among the content, is run a second time after it, to finish with all the
 * content known. Uninstalling, the install records saved beside the uninstaller (found on the
 * class path) are undone after the trees, a step each. The bar and the line below it show the
 * progress. At the end the manager finishes the install; after a cancel the install is marked
 * cancelled and the installer ends (1000).
 */
public class ProgressActionPanel extends ZGInstallPanelProxy {

    private final JLabel statusLabel = new JLabel(" ");
    private final JProgressBar bar = new JProgressBar();
    private final ActionListener cancelListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            requestCancel();
        }
    };
    private volatile boolean cancelRequested;
    private boolean started;
    private int done;

    public ProgressActionPanel(InstallPanelAction action) {
        super(action);
        JPanel p = new JPanel(new BorderLayout(0, 8));
        p.setOpaque(false);
        p.setBorder(BorderFactory.createEmptyBorder(24, 0, 0, 0));
        p.add(statusLabel, BorderLayout.NORTH);
        p.add(bar, BorderLayout.CENTER);
        bar.setStringPainted(true);
        contentPanel.addComponent(p, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.NORTH, 1.0, 1.0);
    }

    /** Asks the install to stop at the next piece. */
    public void requestCancel() {
        cancelRequested = true;
    }

    /** Starts the install the first time the panel shows; the Cancel button cancels it. */
    public void onPanelShown() {
        if (started) return;
        started = true;
        final boolean uninstall = ((ProgressPanelAction) action).isUninstall();
        final Vector hosts = action.getInstaller().getInstallHosts();
        final NavigationButton cancel = AAMgr.getInstance().getAAFrame().getNavigationBar().getExitButton();
        cancel.addActionListener(cancelListener);
        final Vector records = uninstall ? readRecords() : new Vector();
        bar.setMaximum(Math.max(1, count(hosts) + records.size()));
        new Thread("install") {
            public void run() {
                install(hosts, uninstall);
                LifeCycleManager.setRunningPiece(null);
                for (int i = 0; i < records.size() && !cancelRequested; i++) {
                    String[] record = (String[]) records.elementAt(i);
                    progress(new File(record[4]).getName(), 0);
                    UninstallLog.undo(record);
                    progress(null, 1);
                }
                Action uninstaller = action.getInstaller().getUninstaller();
                if (!uninstall && !cancelRequested && uninstaller != null) runAction(uninstaller, false);
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        cancel.removeActionListener(cancelListener);
                        if (cancelRequested) {
                            IAStatusLog.getInstance().setInstallWasCancelled(true);
                            action.getInstaller().exit(1000);
                        } else {
                            AAMgr.getInstance().finishInstall();
                        }
                    }
                });
            }
        }.start();
    }

    /** Runs the pieces whose rules pass, each action before its children, or after them when uninstalling. */
    private void install(Vector children, boolean uninstall) {
        for (int i = 0; children != null && i < children.size() && !cancelRequested; i++) {
            InstallPiece piece = (InstallPiece) children.elementAt(uninstall ? children.size() - 1 - i : i);
            LifeCycleManager.setRunningPiece(piece);
            if (!piece.evalInstallRules(null)) {
                progress(null, count(piece) + (piece instanceof Action ? 1 : 0));
                continue;
            }
            if (piece instanceof Action && !uninstall) runAction((Action) piece, false);
            install(piece.getVisualChildrenVector(), uninstall);
            if (piece instanceof Action && uninstall && !cancelRequested) runAction((Action) piece, true);
        }
    }

    private static Vector readRecords() {
        try {
            return UninstallLog.read(ProgressActionPanel.class.getClassLoader().getResourceAsStream(UninstallLog.RECORDS_FILE));
        } catch (IOException e) {
            DebugLog.error("Cannot read the install records: " + e);
            return new Vector();
        }
    }

    /** Runs the action as the life cycle manager's running piece; one that fails with an exception counts as a fatal error (96). */
    private void runAction(Action a, boolean uninstall) {
        LifeCycleManager.setRunningPiece(a);
        progress(a.getVisualNameSelf(), 0);
        IAStatus status;
        try {
            status = uninstall ? a.uninstallSelf() : a.installSelf(false);
        } catch (RuntimeException e) {
            DebugLog.error("Error installing " + a.getVisualNameSelf() + ": " + e);
            status = new IAStatus(a, 96);
        }
        if (status != null) IAStatusLog.getInstance().addStatus(status);
        progress(null, 1);
    }

    private void progress(final String piece, int steps) {
        final int now = done += steps;
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                bar.setValue(now);
                if (piece != null) statusLabel.setText(MessageFormat.format(LocaleStrings.get(
                        ((ProgressPanelAction) action).isUninstall() ? "ProgressActionPanel.uninstalling" : "ProgressActionPanel.installing"), piece));
            }
        });
    }

    /** The number of actions below a piece. */
    private static int count(Object piece) {
        Vector children = piece instanceof Vector ? (Vector) piece : ((InstallPiece) piece).getVisualChildrenVector();
        int n = 0;
        for (int i = 0; children != null && i < children.size(); i++) {
            n += (children.elementAt(i) instanceof Action ? 1 : 0) + count(children.elementAt(i));
        }
        return n;
    }
}
