package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.installer.actions.InstallPanelAction;

/**
 * The panel of the bundle choice.
 */
public class CustomizeBundlesPanel extends ZGInstallPanelProxy {

    public CustomizeBundlesPanel(InstallPanelAction action) {
        super(action);
    }

    /** The bundles may have changed: the panel is built again. */
    public void refreshBundles() {
        reset();
    }
}
