package com.zerog.ia.installer.actions;

/**
 * Lets the user choose the bundles (features) to install.
 */
public class CustomizeBundles extends InstallPanelAction {

    public CustomizeBundles() {
        setPanelClassName("com.zerog.ia.installer.installpanels.CustomizeBundlesPanel");
    }
}
