package com.zerog.ia.installer;

import java.io.IOException;
import java.io.InputStream;

import unnamed.InstallerMode;
import unnamed.ScriptSerializer;

/**
 * Knows the main installer being run and the sub-installer currently active in it.
 */
public class LifeCycleManager {

    private static Installer mainInstaller;
    private static InstallerMetaData activeMetaData;

    public static boolean isUninstallMode() {
        return InstallerMode.isUninstaller();
    }

    public static Installer getMainInstaller() {
        return mainInstaller;
    }

    public static void setMainInstaller(Installer installer) {
        mainInstaller = installer;
        activeMetaData = null;
    }

    /** The active sub-installer, or the main installer when none is active. */
    public static Installer getActiveInstaller() {
        return activeMetaData != null ? activeMetaData.getInstaller() : mainInstaller;
    }

    public static void setActiveMetaData(InstallerMetaData metaData) {
        activeMetaData = metaData;
    }

    /** Reads a sub-installer from its script. */
    public static InstallerMetaData loadMetaData(InputStream script) {
        try {
            return new InstallerMetaData(ScriptSerializer.read(script));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the sub-installer script: " + e.getMessage(), e);
        }
    }
}
