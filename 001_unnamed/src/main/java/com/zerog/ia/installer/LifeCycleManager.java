package com.zerog.ia.installer;

import com.zerog.ia.installer.actions.BuildTimeMergeModule;

import java.io.IOException;
import java.io.InputStream;

import unnamed.DebugLog;
import unnamed.InstallerMode;
import unnamed.ScriptSerializer;

/**
 * Knows the main installer being run and the sub-installer currently active in it: that of the
 * merge module holding the piece the installer runs.
 */
public class LifeCycleManager {

    private static Installer mainInstaller;
    private static InstallerMetaData activeMetaData;
    private static InstallPiece runningPiece;
    private static BuildTimeMergeModule runningModule;

    public static boolean isUninstallMode() {
        return InstallerMode.isUninstaller();
    }

    public static Installer getMainInstaller() {
        return mainInstaller;
    }

    public static void setMainInstaller(Installer installer) {
        mainInstaller = installer;
        activeMetaData = null;
        runningPiece = null;
        runningModule = null;
    }

    /**
     * Told of each piece the installer runs (null once it runs none): leaving a merge module
     * resolves its variables out of its sub-installer, entering one (before its first child runs)
     * prepares them. A module that cannot be prepared leaves its pieces to the main installer.
     */
    public static void setRunningPiece(InstallPiece piece) {
        runningPiece = piece;
        BuildTimeMergeModule module = null;
        for (InstallPiece p = piece == null ? null : piece.getVisualParent(); p != null && module == null; p = p.getVisualParent()) {
            if (p instanceof BuildTimeMergeModule) module = (BuildTimeMergeModule) p;
        }
        if (module == runningModule) return;
        if (runningModule != null) runningModule.resolveVariables();
        runningModule = module;
        try {
            if (module != null) module.prepareVariables();
        } catch (RuntimeException e) {
            DebugLog.error(module.getVisualNameSelf() + ": " + e.getMessage());
            runningModule = null;
            activeMetaData = null;
        }
    }

    /** The piece the installer runs; null when it runs none. */
    public static InstallPiece getRunningPiece() {
        return runningPiece;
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
