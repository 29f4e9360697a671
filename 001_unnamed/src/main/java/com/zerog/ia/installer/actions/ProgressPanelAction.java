package com.zerog.ia.installer.actions;

/**
 * The action of the install stage: its panel shows the progress of the install.
 */
public class ProgressPanelAction extends InstallPanelAction {

    public ProgressPanelAction() {
        setPanelClassName("com.zerog.ia.installer.installpanels.ProgressActionPanel");
    }
}
