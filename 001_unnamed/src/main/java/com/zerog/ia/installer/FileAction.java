package com.zerog.ia.installer;

import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.context.FileActionContext;
import com.zerog.ia.installer.uninstall.UninstallLog;

import java.awt.Image;
import java.io.File;
import java.util.Vector;

import unnamed.TargetCheck;
import unnamed.ZeroGDirectoryRecord;
import unnamed.ZeroGExpandListener;
import unnamed.ZeroGFileRecord;
import unnamed.ZeroGIconRegistry;

/**
 * An action that installs a file: destinationName in destinationPath, which defaults to the
 * folder of the enclosing InstallDirectory or file action, or to $USER_INSTALL_DIR$. What it
 * installs is recorded for the uninstaller.
 */
public class FileAction extends Action {

    public static final String sep = File.separator;

    public String destinationName = "";
    private String destinationPath;
    private boolean shouldUninstall = true;
    private boolean overrideUnixPermissions;
    private String unixPermissions = "644";
    private InstallComponent installComponent;
    protected transient Installer activeInstaller;
    private transient Vector installedEntries = new Vector();

    public String getDestinationName() { return destinationName; }
    public void setDestinationName(String s) { destinationName = s; }
    public void setDestinationPath(String s) { destinationPath = s; }
    public boolean getShouldUninstall() { return shouldUninstall; }
    public void setShouldUninstall(boolean b) { shouldUninstall = b; }
    public boolean getOverrideUnixPermissions() { return overrideUnixPermissions; }
    public void setOverrideUnixPermissions(boolean b) { overrideUnixPermissions = b; }
    public String getUnixPermissions() { return unixPermissions; }
    public void setUnixPermissions(String s) { unixPermissions = s; }
    /** The size an action expects to install; nothing here reads it, so it is not kept. */
    public void setTotalSize(long size) { }

    /** The folder the file goes into, its variables substituted, ending with a separator. */
    public String getDestinationPath() {
        String path = destinationPath;
        if (path == null || path.length() == 0) {
            if (visualParent instanceof InstallDirectory) path = ((InstallDirectory) visualParent).getDestination().getPath();
            else if (visualParent instanceof FileAction) path = ((FileAction) visualParent).getDestinationPath();
            else path = "$USER_INSTALL_DIR$";
        }
        path = variableManager.substitute(path);
        return path.endsWith(sep) ? path : path + sep;
    }

    /** The name the file is installed under. */
    public String getInstallName() {
        return getDestinationName();
    }

    /** The component the installed files are recorded under. */
    public InstallComponent getInstallComponent() {
        if (installComponent == null) installComponent = new InstallComponent();
        return installComponent;
    }

    /** Records a file or folder the action installed, in the install's records for the uninstaller too. */
    public void addInstalledEntry(ZeroGFileRecord record) {
        installedEntries.addElement(record);
        UninstallLog.getInstance().add(this, record);
    }

    public void addFileRecord(ZeroGFileRecord record) {
        addInstalledEntry(record);
    }

    public void addDirectoryRecord(ZeroGDirectoryRecord record) {
        addInstalledEntry(record);
    }

    /** The folder of the action kind's resources in the build. */
    public String getActionDirName() {
        return "";
    }

    /** Where the action's file lies in the build's resources. */
    public String makeSourcePath() {
        return getActionDirName() + getDestinationName();
    }

    /** A check of a file this action is to write; a refusal has the action's error code. */
    public TargetCheck createTargetCheck() {
        return new TargetCheck(this, getErrorStatusCode());
    }

    /** The status of a failed step: non-fatal (97) unless the action says otherwise. */
    public int getErrorStatusCode() {
        return 97;
    }

    /** Deletes a file; true when it is gone. */
    public boolean deleteFile(String path) {
        File f = new File(path);
        return f.delete() || !f.exists();
    }

    /** Gives the file the time stamp, when one is given (not negative). */
    public void setFileModificationTimestamp(File f, long timestamp) {
        if (timestamp >= 0 && f.exists()) f.setLastModified(timestamp);
    }

    public void setFileModificationTimestamp(String path, long timestamp) {
        setFileModificationTimestamp(new File(path), timestamp);
    }

    /** Records the action's own file and tells the listener that the action's files are all taken out of its archive. */
    public void completeExpansion(ZeroGExpandListener listener) {
        addInstalledEntry(new ZeroGFileRecord(getInstallComponent(), new File(getDestinationPath(), getInstallName()).getAbsolutePath(), getShouldUninstall()));
        listener.expansionComplete(this);
    }

    /** The resources of the action's files, read from the class path. */
    public FileActionContext getFileActionContext() {
        return new FileActionContext();
    }

    /** An action without a destination name cannot be built. */
    public boolean isInInvalidState() {
        return destinationName == null || destinationName.trim().length() == 0;
    }

    public Image getClassIcon() {
        return ZeroGIconRegistry.getIcon(getClass());
    }
}
