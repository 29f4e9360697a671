package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Installer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import unnamed.ZeroGVirtualFile;
import unnamed.ZeroGVirtualFileFactory;

/** Copies installed files. */
public class CopyFile {

    public static ZeroGVirtualFile copy(File from, File to) throws IOException {
        return copy(from, to, true);
    }

    /** Copies a file for the installer (replacing the target when overwrite is set). */
    public static ZeroGVirtualFile copyFile(File from, File to, Installer installer, boolean overwrite) throws IOException {
        return copy(from, to, overwrite);
    }

    /** Copies the file (replacing the target when overwrite is set) and gives back the file written. */
    public static ZeroGVirtualFile copy(File from, File to, boolean overwrite) throws IOException {
        ZeroGVirtualFile target = ZeroGVirtualFileFactory.getInstance().create(to.getPath());
        target.setOverwrite(overwrite);
        InstallFile.copyStreamToFile(new FileInputStream(from), target, null, from.length());
        to.setLastModified(from.lastModified());
        return target;
    }
}
