package unnamed;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;

/**
 * Facts about the platform and the program's resources, and small helpers of the actions.
 */
public class ZeroGUtil {

    private static final String os = System.getProperty("os.name", "").toLowerCase();

    public static final String fileSeparator = File.separator;
    public static final String pathSeparator = File.pathSeparator;
    public static final boolean isWindows = os.startsWith("windows");
    public static final boolean isMacOSX = os.startsWith("mac os x");
    public static final boolean isMacOS = os.startsWith("mac") && !isMacOSX;
    public static final boolean isSolaris = os.startsWith("sunos") || os.startsWith("solaris");
    public static final boolean isHpUx = os.startsWith("hp-ux");
    public static final boolean isAix = os.startsWith("aix");
    public static final boolean isIbmVmPlatform = os.startsWith("os/2") || os.startsWith("os/390") || os.startsWith("z/os");
    public static final boolean isUnix = SystemInfo.isUnix && !isMacOS;

    /** Whether the installer runs as plain Java: not started by a launcher, which hands over its .lax file (lax.properties). */
    public static boolean isPureJava() {
        return System.getProperty("lax.properties") == null;
    }

    public static boolean isHeadless() {
        return GraphicsEnvironment.isHeadless();
    }

    public static boolean isRootUser() {
        return "root".equals(System.getProperty("user.name"));
    }

    /** The group of administrators on Mac OS X. */
    public static String getAdminGroup() {
        return "admin";
    }

    /**
     * The folder of the build resources (launchanywheres/...): the property ia.resource.dir, else
     * the class-path folder that holds them.
     */
    public static File getResourceDir() {
        String dir = System.getProperty("ia.resource.dir");
        if (dir != null) return new File(dir);
        URL url = ZeroGUtil.class.getClassLoader().getResource("launchanywheres");
        if (url != null && "file".equals(url.getProtocol())) return new File(decode(url.getPath())).getParentFile();
        return new File(System.getProperty("user.dir"), "resource");
    }

    public static InputStream getResourceStream(String name) {
        return ZeroGUtil.class.getClassLoader().getResourceAsStream(name);
    }

    /** The size of a class-path resource, -1 when there is none. */
    public static long getResourceSize(String name) {
        try (InputStream in = getResourceStream(name)) {
            return in == null ? -1 : in.transferTo(java.io.OutputStream.nullOutputStream());
        } catch (Exception e) {
            return -1;
        }
    }

    /** The jar file or class folder that holds a class-path resource; null when there is none. */
    public static String getResourceLocation(String name) {
        URL url = ZeroGUtil.class.getClassLoader().getResource(name);
        if (url == null) return null;
        String path = decode(url.getPath());
        if ("jar".equals(url.getProtocol())) return decode(path.substring(path.indexOf(':') + 1, path.indexOf("!/")));
        return path.substring(0, path.length() - name.length());
    }

    private static String decode(String path) {
        try {
            return URLDecoder.decode(path, "UTF-8");
        } catch (Exception e) {
            return path;
        }
    }

    /** A resource path from a folder and a name; null without a name. */
    public static String resolveResourcePath(String path, String name) {
        if (name == null) return path == null ? null : normalizePath(path);
        return path == null || path.length() == 0 ? name : normalizePath(SystemInfo.combinePath(path, name));
    }

    /** The same as resolveResourcePath, for the designer's folders. */
    public static String resolveDesignerPath(String dir, String name) {
        return resolveResourcePath(dir, name);
    }

    /** Forward slashes, no doubled separators. */
    public static String normalizePath(String path) {
        if (path == null) return null;
        String p = path.replace('\\', '/');
        while (p.indexOf("//") > 0) p = p.replace("//", "/");
        return p;
    }

    /** Line breaks of any platform as this platform's. */
    public static String normalizeLineSeparators(String s) {
        return s.replace("\r\n", "\n").replace('\r', '\n').replace("\n", System.getProperty("line.separator"));
    }

    /** Sorts the strings from index lo to hi (both included). */
    public static void sort(String[] a, int lo, int hi) {
        if (lo < hi) java.util.Arrays.sort(a, lo, hi + 1);
    }

    /** The hex digit of the lowest four bits. */
    public static char toHexChar(int nibble) {
        return "0123456789ABCDEF".charAt(nibble & 0xF);
    }
}
