package com.zerog.ia.installer;

import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.io.File;

/**
 * A folder of the target system that the script names by its magic folder (such as the install
 * folder): its children are installed into it; it is made when missing (and then, once empty,
 * removed by the uninstaller through its record) and else never uninstalled.
 */
public class GhostDirectory extends InstallDirectory {

    private MagicFolder destinationFolder = new MagicFolder();

    public MagicFolder getDestinationFolder() { return destinationFolder; }
    public void setDestinationFolder(MagicFolder f) { destinationFolder = f; }

    public File getDestination() {
        return new File(destinationFolder.getPath());
    }

    public String getDestinationPath() {
        return getDestination().getPath();
    }

    public IAStatus uninstallSelf() {
        return new IAStatus(this, IAStatus.SUCCESS);
    }
}
