/*
 * Implements file operations with java.io.File and java.nio.file alone. Name resolution and the
 * existence and type tests delegate directly, and deleteDirectory removes a tree through a
 * recursive helper.
 */
package com.installshield.wizard.service.file;

import com.installshield.util.FileUtils;
import com.installshield.wizard.service.AbstractService;
import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.nio.file.Files;

/**
 * File service written in pure Java.
 */
public class PureJavaFileServiceImpl extends AbstractService implements FileService {

    public String createFileName(String directory, String name) {
        return FileUtils.createFileName(directory, name);
    }

    public String getCurrentDirectory() {
        return System.getProperty("user.dir");
    }

    public String getSeparator() {
        return File.separator;
    }

    public String getParent(String fileName) {
        return new File(fileName).getParent();
    }

    public boolean fileExists(String fileName) {
        return new File(fileName).exists();
    }

    public boolean isDirectory(String fileName) {
        return new File(fileName).isDirectory();
    }

    /**
     * Deletes a directory: with <code>ifEmpty</code> no file is deleted, with
     * <code>includeSubDirs</code> the subdirectories are deleted the same way.
     * @return 0 once the directory is gone
     */
    public int deleteDirectory(String directory, boolean ifEmpty, boolean includeSubDirs) throws ServiceException {
        // A relative name is resolved against the process working directory (user.dir).
        File dir = new File(createFileName(getCurrentDirectory(), directory));
        if (!deleteTree(dir, ifEmpty, includeSubDirs)) {
            throw new ServiceException(2, "Error deleting directory: " + dir);
        }
        return 0;
    }

    private static boolean deleteTree(File dir, boolean ifEmpty, boolean includeSubDirs) {
        File[] entries = dir.listFiles();
        for (int i = 0; entries != null && i < entries.length; i++) {
            // A symbolic link to a directory counts as a file: with ifEmpty false the link itself
            // is deleted, and its target is never entered.
            if (entries[i].isDirectory() && !Files.isSymbolicLink(entries[i].toPath())) {
                if (includeSubDirs) {
                    // The result is ignored. A subdirectory left behind keeps this directory
                    // non-empty, so the final delete below fails.
                    deleteTree(entries[i], ifEmpty, includeSubDirs);
                }
            } else if (!ifEmpty) {
                entries[i].delete();
            }
        }
        // Success depends only on deleting the directory itself. A directory that is missing or
        // still holds a file (as with ifEmpty true) returns false, and deleteDirectory throws.
        return dir.delete();
    }
}
