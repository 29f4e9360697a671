package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.IAStatus;
import com.zerog.ia.installer.uninstall.UninstallLog;

import java.io.File;
import java.util.Vector;

import unnamed.DirectoryUninstallRecord;

/**
 * Makes a directory at install time; its children are installed into it. The directory is
 * destinationName inside destinationPath, which defaults to the directory of the enclosing
 * InstallDirectory, or to $USER_INSTALL_DIR$ at the top of a tree.
 */
public class InstallDirectory extends Action {

    private String destinationPath;
    private String destinationName = "";
    private boolean shouldUninstall = true;

    public String getDestinationPath() { return destinationPath; }
    public void setDestinationPath(String destinationPath) { this.destinationPath = destinationPath; }
    public String getDestinationName() { return destinationName; }
    public void setDestinationName(String destinationName) { this.destinationName = destinationName; }
    public boolean getShouldUninstall() { return shouldUninstall; }
    public void setShouldUninstall(boolean shouldUninstall) { this.shouldUninstall = shouldUninstall; }

    /** The directory, with its variables substituted. */
    public File getDestination() {
        String path = destinationPath;
        if (path == null || path.length() == 0) {
            path = visualParent instanceof InstallDirectory ? ((InstallDirectory) visualParent).getDestination().getPath() : "$USER_INSTALL_DIR$";
        }
        return new File(variableManager.substitute(path), variableManager.substitute(destinationName));
    }

    public String getVisualNameSelf() {
        return getDestination().getPath();
    }

    /**
     * A directory that cannot be made is a non-fatal error (97): the install goes on. The folders
     * made are recorded for the uninstaller.
     */
    public IAStatus installSelf(boolean showDialog) {
        File dir = getDestination().getAbsoluteFile();
        Vector made = new Vector();
        for (File f = dir; f != null && !f.exists(); f = f.getParentFile()) made.addElement(f);
        if (!dir.isDirectory() && !dir.mkdirs()) return new IAStatus(this, 97);
        for (int i = 0; i < made.size(); i++) {
            UninstallLog.getInstance().add(this, new DirectoryUninstallRecord(null, ((File) made.elementAt(i)).getPath(), shouldUninstall, false));
        }
        return new IAStatus(this, IAStatus.SUCCESS);
    }

    /** Removes the directory when it is to be uninstalled and nothing is left in it. */
    public IAStatus uninstallSelf() {
        File dir = getDestination();
        String[] left = dir.list();
        if (shouldUninstall && left != null && left.length == 0 && !dir.delete()) return new IAStatus(this, 97);
        return new IAStatus(this, IAStatus.SUCCESS);
    }
}
