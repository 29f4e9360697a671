package com.zerog.ia.installer.util;

import com.zerog.ia.installer.Installer;

/**
 * Counts the steps of loading the install script, and names the script and build being run.
 */
public class ProgressMonitor {

    private static int scriptIncrements;

    public static synchronized void updateScriptIncrement() {
        scriptIncrements++;
    }

    public static synchronized void reset() {
        scriptIncrements = 0;
    }

    public static String getScriptIdentifier() {
        return Installer.getBuildProperty("scriptId");
    }

    public static String getBuildIdentifier() {
        return Installer.getBuildProperty("buildId");
    }
}
