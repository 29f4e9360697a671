/*
 * Turns the progress stage into the uninstall stage, with an uninstall title and isUninstall true
 * so its panel removes the content.
 */
package com.zerog.ia.installer.actions;

import unnamed.LocaleStrings;

/**
 * The uninstall stage of an uninstaller.
 */
public class UninstallProgressAction extends ProgressPanelAction {

    public UninstallProgressAction() {
        setTitle(LocaleStrings.get("ProgressActionPanel.uninstallTitle"));
    }

    public boolean isUninstall() {
        return true;
    }
}
