package com.zerog.ia.installer;

/**
 * Descriptive data of an installer, such as the title of its window. Values are given with their
 * variables substituted (unless substitution is off, as while a script is written).
 */
public class InstallerInfoData {

    private String installerTitle = "";

    public String getInstallerTitle() {
        return InstallPiece.variableManager.substitute(installerTitle);
    }

    public void setInstallerTitle(String installerTitle) {
        this.installerTitle = installerTitle;
    }
}
