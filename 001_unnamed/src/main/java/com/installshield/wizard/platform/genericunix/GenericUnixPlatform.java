package com.installshield.wizard.platform.genericunix;

import java.io.File;

/**
 * The generic Unix platform: it fits any system with Unix files other than Mac OS.
 */
public class GenericUnixPlatform {

    /**
     * @return 1 when this platform fits the running system, otherwise 0
     */
    public static int getSystemCompatibility() {
        boolean unix = File.separatorChar == '/' && !System.getProperty("os.name").startsWith("Mac");
        return unix ? 1 : 0;
    }
}
