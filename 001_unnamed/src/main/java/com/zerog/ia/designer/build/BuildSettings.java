/*
 * Holds a build's settings as string properties, which the build steps query through boolean
 * getters; each getter reads its one key through a shared helper, so a key that was never set
 * reads as off.
 */
package com.zerog.ia.designer.build;

import java.util.Properties;

/**
 * The settings of a build, as properties; the getters read the switches the build steps ask for.
 */
public class BuildSettings extends Properties {

    public static final String USE_WINDOWS_CONSOLE_LAUNCHER = "com.zerog.ia.build.platform.windows.use.console.laucher";
    public static final String WANT_MERGE = "com.zerog.ia.build.merge";
    public static final String WANT_OPTIMIZATION_BY_PLATFORM_MERGE = "com.zerog.ia.build.merge.optimize.by.platform";
    public static final String WANT_AUTHENTICATION_MACOSX = "com.zerog.ia.installer.options.platform.macosx.authentication";

    /**
     * Boolean.valueOf is true only for "true" in any letter case, so "TRUE" gives true while
     * "yes", "1" or an absent key (default "false") all give false.
     */
    private boolean is(String key) {
        return Boolean.valueOf(getProperty(key, "false")).booleanValue();
    }

    public boolean getUseWindowsConsoleLauncher() { return is(USE_WINDOWS_CONSOLE_LAUNCHER); }
    public boolean getWantMerge() { return is(WANT_MERGE); }
    public boolean getWantOptimizationByPlatformMerge() { return is(WANT_OPTIMIZATION_BY_PLATFORM_MERGE); }
    public boolean getWantAuthenticationMacOSX() { return is(WANT_AUTHENTICATION_MACOSX); }
}
