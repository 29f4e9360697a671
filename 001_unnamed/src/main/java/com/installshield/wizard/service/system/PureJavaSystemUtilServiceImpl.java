package com.installshield.wizard.service.system;

import com.installshield.wizard.service.AbstractService;

import java.util.Enumeration;
import java.util.Vector;

/**
 * System utility service written in pure Java: the logout flag and the lists of
 * files and directories to delete once the wizard has exited.
 */
public class PureJavaSystemUtilServiceImpl extends AbstractService implements SystemUtilService {

    private boolean logoutRequired;
    private Vector filesToDelete = new Vector();
    private Vector dirsToDelete = new Vector();

    public boolean isLogoutRequired() {
        return logoutRequired;
    }

    protected void setLogoutRequired(boolean logoutRequired) {
        this.logoutRequired = logoutRequired;
    }

    public synchronized void addFileToDeleteOnExit(String fileName) {
        if (!filesToDelete.contains(fileName)) {
            filesToDelete.addElement(fileName);
        }
    }

    public synchronized void removeFileToDeleteOnExit(String fileName) {
        filesToDelete.removeElement(fileName);
    }

    /**
     * Returns the files registered so far; the list may be changed while it is walked.
     */
    public synchronized Enumeration filesToDeleteOnExit() {
        return ((Vector) filesToDelete.clone()).elements();
    }

    /**
     * Registers a directory to be deleted with everything under it once the wizard has exited.
     */
    public synchronized void addDirectoryToRecursivelyDeleteOnExit(String directory) {
        if (!dirsToDelete.contains(directory)) {
            dirsToDelete.addElement(directory);
        }
    }

    public synchronized Enumeration directoriesToRecursivelyDeleteOnExit() {
        return ((Vector) dirsToDelete.clone()).elements();
    }
}
