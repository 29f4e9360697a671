package com.zerog.ia.installer.actions;

/**
 * The action of the install stage: its panel installs (or uninstalls) the content of the
 * installer's install hosts and shows the progress.
 */
public class ProgressPanelAction extends InstallPanelAction {

    public ProgressPanelAction() {
        setPanelClassName("com.zerog.ia.installer.installpanels.ProgressActionPanel");
    }

    /** Whether the panel uninstalls the content instead of installing it. */
    public boolean isUninstall() {
        return false;
    }
}
