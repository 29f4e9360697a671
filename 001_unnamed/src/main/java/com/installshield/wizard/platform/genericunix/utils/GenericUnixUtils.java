package com.installshield.wizard.platform.genericunix.utils;

import com.installshield.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Names of the generic Unix service resources, and the locked files handler support:
 * the cleanup script that deletes files after the wizard has exited.
 */
public class GenericUnixUtils {

    private static String gulfHandler = "";

    public static String getGenericUnixServiceResHome() {
        return "/com/installshield/wizard/platform/genericunix/";
    }

    public static String getGenericUnixShellScriptSupport() {
        return "genericunix.sh";
    }

    public static String getGenericUnixLockedFileSupport() {
        return "gulf.sh";
    }

    /**
     * Copies the cleanup script to a temporary file that can be run.
     */
    public static void initializeLockedFilesHandlerSupport(URL script, String name) throws IOException {
        gulfHandler = extract(script);
        if (System.getProperty("is.debug") != null) {
            System.out.println(name + " extracted to " + gulfHandler);
        }
    }

    /**
     * @return the cleanup script's file name, or "" before it is set up
     */
    public static String getgulfHandler() {
        return gulfHandler;
    }

    /**
     * Copies a resource to a new executable temporary file and returns the file's name.
     */
    static String extract(URL resource) throws IOException {
        String name = FileUtils.createTempFile();
        InputStream in = resource.openStream();
        try {
            OutputStream out = new FileOutputStream(name);
            try {
                in.transferTo(out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        new File(name).setExecutable(true);
        return name;
    }
}
