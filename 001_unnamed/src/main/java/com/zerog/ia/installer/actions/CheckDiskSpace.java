package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallSet;

import java.io.File;

import unnamed.LocaleStrings;

/**
 * The last pre-install piece: checks that the destination ($USER_INSTALL_DIR$) has room for the
 * install set and the bundled VM. Its panel shows only when it has not.
 */
public class CheckDiskSpace extends InstallPanelAction {

    private InstallSet installSet;
    private final long vmSize;

    public CheckDiskSpace(InstallSet installSet, long vmSize) {
        this.installSet = installSet;
        this.vmSize = vmSize;
        setTitle(LocaleStrings.get("CheckDiskSpace.title"));
        setPanelClassName("com.zerog.ia.installer.installpanels.CheckDiskSpacePanel");
    }

    public void setInstallSet(InstallSet installSet) {
        this.installSet = installSet;
    }

    public long getRequiredSpace() {
        return (installSet == null ? 0 : installSet.getSize()) + vmSize;
    }

    public String getDestination() {
        return variableManager.substitute("$USER_INSTALL_DIR$");
    }

    /** The space usable at the destination, or at its nearest existing parent. */
    public long getAvailableSpace() {
        File f = new File(getDestination()).getAbsoluteFile();
        while (f != null && !f.exists()) f = f.getParentFile();
        return f == null ? 0 : f.getUsableSpace();
    }

    public boolean hasEnoughSpace() {
        return getAvailableSpace() >= getRequiredSpace();
    }
}
