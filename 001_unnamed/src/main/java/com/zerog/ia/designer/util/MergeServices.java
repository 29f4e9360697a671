package com.zerog.ia.designer.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Helpers for merging a merge module into a project.
 */
public class MergeServices {

    /** The script of a merge module, read from its project file. */
    public static InputStream getScriptStream(File projectFile) throws IOException {
        return new FileInputStream(projectFile);
    }

    /** Makes the target hold the same variables as the source. */
    public static void copyVariables(Vector target, Vector source) {
        target.removeAllElements();
        if (source != null) target.addAll(source);
    }
}
