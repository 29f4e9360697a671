package com.zerog.ia.installer.util;

import java.io.File;

/**
 * Turns the paths stored in a project into file paths: variables in them are substituted, and
 * relative paths are taken from the access path (the working directory unless set).
 */
public class ZGPathManager {

    private static final ZGPathManager INSTANCE = new ZGPathManager();

    private final String accessPath = System.getProperty("user.dir");

    public static ZGPathManager getInstance() {
        return INSTANCE;
    }

    public String getSubstitutedFilePath(String path) {
        if (path == null) return null;
        String substituted = VariableManager.getInstance().substitute(path);
        File f = new File(substituted);
        return f.isAbsolute() ? f.getPath() : new File(accessPath, substituted).getPath();
    }

    /** The path relative to the access path when it lies below it, else the path itself. */
    public String createPathBasedOnAccessPath(String path) {
        if (path == null) return null;
        String base = new File(accessPath).getAbsolutePath() + File.separator;
        String abs = new File(path).getAbsolutePath();
        return abs.startsWith(base) ? abs.substring(base.length()) : path;
    }
}
