package unnamed;

import java.io.File;
import java.io.InputStream;

/**
 * The installer-time name of {@link ZeroGUtil}, with the uninstaller's own questions. This
 * runtime installs launchers and jars, never a jar-only install nor an authenticated Mac bundle.
 */
public class PlatformInfo extends ZeroGUtil {

    public static final boolean isWindows64 = isWindows && System.getProperty("os.arch", "").endsWith("64");

    public static boolean isJarOnlyInstall() { return false; }
    public static boolean isWindowsX64() { return isWindows64 && System.getProperty("os.arch").contains("amd64"); }
    public static boolean isWindows64() { return isWindows64; }
    public static boolean isAuthenticationWanted() { return false; }

    /** The .app bundle the installer was started from: none outside Mac OS X. */
    public static String getSourceAppBundlePath() {
        return System.getProperty("lax.application.bundle");
    }

    /** The native uninstaller resources: launchanywheres/native in the resource folder. */
    public static File getNativeResourceDirectory() {
        return new File(getResourceDir(), "launchanywheres" + File.separator + "native");
    }

    public static String findArchiveFor(String name) {
        return getResourceLocation(name);
    }

    /** A class-path resource; a missing one is logged when asked. */
    public static InputStream findResourceStream(String name, boolean logMissing) {
        InputStream in = getResourceStream(name);
        if (in == null && logMissing) DebugLog.log("resource not found: " + name);
        return in;
    }

    public static String joinResourcePath(String path, String name, boolean normalize) {
        String p = resolveResourcePath(path, name);
        return normalize ? normalizePath(p) : p;
    }

    public static String getOwnerName() {
        return System.getProperty("user.name");
    }
}
