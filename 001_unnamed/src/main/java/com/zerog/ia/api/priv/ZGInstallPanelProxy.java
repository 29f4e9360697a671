package com.zerog.ia.api.priv;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ui.gui.liteweight.ZGGridBagContainer;

import javax.swing.JPanel;

/**
 * The logic of a wizard panel for its action. Its content goes into contentPanel; the wizard
 * shows it through an InstallPanelWrapper.
 */
public abstract class ZGInstallPanelProxy {

    protected InstallPanelAction action;
    protected boolean panelBuilt;
    protected ZGGridBagContainer contentPanel = new ZGGridBagContainer();

    public ZGInstallPanelProxy(InstallPanelAction action) {
        this.action = action;
    }

    public InstallPanelAction getAction() {
        return action;
    }

    public JPanel getContentPanel() {
        return contentPanel;
    }

    /** Prepares the panel before it shows; false skips it this time. */
    public boolean finishPanel(CustomCodePanelProxy proxy) {
        return true;
    }

    /** Drops what the panel built, so that it is built again before it shows next. */
    public void reset() {
        panelBuilt = false;
    }

    /** Called once the panel is on screen. */
    public void onPanelShown() {
    }

    /** Whether the wizard may leave the panel forward. */
    public boolean okToContinue() {
        return true;
    }

    /** Whether the wizard may leave the panel backward. */
    public boolean okToGoPrevious() {
        return true;
    }

    public String getTitleProxy() {
        return action == null ? "" : action.getTitle();
    }

    public String getAccessibleDescriptionProxy() {
        return getTitleProxy();
    }
}
