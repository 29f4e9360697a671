/*
 * Shows a please-wait title and a line naming the action given to setAction, then runs that action
 * once the panel shows. The action runs on its own thread. Whether it returns or throws, the event
 * thread afterwards sends an ACTION_PERFORMED event from the manager's default button to each of
 * that button's listeners, as if it were pressed. setAction must come before finishPanel and
 * onPanelShown, because both read the action.
 */
package com.zerog.ia.installer.util;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.Action;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

import unnamed.DebugLog;
import unnamed.InstallPanelView;
import unnamed.InstallPanelWrapper;
import unnamed.LocaleStrings;

/**
 * The please-wait panel: shown while an action without a panel of its own runs. Once the action
 * has run (off the event thread), the manager's default button moves the wizard on.
 */
public class GenericInstallPanel extends ZGInstallPanelProxy {

    private final JLabel text = new JLabel();
    private final InstallPanelWrapper panel;
    /**
     * This is null until setAction is called, and finishPanel and onPanelShown dereference it.
     */
    private Action runningAction;

    public GenericInstallPanel() {
        super(null);
        contentPanel.add(text);
        panel = new InstallPanelWrapper(this);
    }

    public InstallPanelView getPanel() {
        return panel;
    }

    public void setAction(Action action) {
        runningAction = action;
    }

    public String getTitleProxy() {
        return LocaleStrings.get("Installer.pleaseWait");
    }

    public boolean finishPanel(CustomCodePanelProxy proxy) {
        text.setText(LocaleStrings.get("Installer.pleaseWaitText") + " " + runningAction.getVisualNameSelf());
        return true;
    }

    public void onPanelShown() {
        // The action is copied to a final local so the thread runs the action set when the panel
        // showed, even if setAction is called again.
        final Action action = runningAction;
        new Thread("please wait: " + action.getVisualNameSelf()) {
            public void run() {
                try {
                    action.installSelf(false);
                } catch (RuntimeException e) {
                    DebugLog.error("Error running " + action.getVisualNameSelf() + ": " + e);
                } finally {
                    EventQueue.invokeLater(new Runnable() {
                        public void run() {
                            // The listeners are called directly with an event whose source is the
                            // default button, so they respond as they would to a click on it.
                            ActionEvent pressed = new ActionEvent(AAMgr.defaultButton, ActionEvent.ACTION_PERFORMED, "");
                            ActionListener[] listeners = AAMgr.defaultButton.getActionListeners();
                            for (int i = 0; i < listeners.length; i++) listeners[i].actionPerformed(pressed);
                        }
                    });
                }
            }
        }.start();
    }
}
