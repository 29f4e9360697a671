package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.installer.actions.InstallPanelAction;

/**
 * The panel of the install stage.
 */
public class ProgressActionPanel extends ZGInstallPanelProxy {

    private volatile boolean cancelRequested;

    public ProgressActionPanel(InstallPanelAction action) {
        super(action);
    }

    /** Asks the install to stop at the next piece. */
    public void requestCancel() {
        cancelRequested = true;
    }
}
