package com.zerog.ia.installer.actions;

import unnamed.LocaleStrings;

/**
 * The install stage of an installer.
 */
public class InstallProgressAction extends ProgressPanelAction {

    public InstallProgressAction() {
        setTitle(LocaleStrings.get("ProgressActionPanel.installTitle"));
    }
}
