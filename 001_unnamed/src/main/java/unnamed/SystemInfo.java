package unnamed;

import java.io.File;

/**
 * Facts about the system the installer runs on.
 */
public class SystemInfo {

    private static final String osName = System.getProperty("os.name", "");

    public static final String javaVersion = System.getProperty("java.version");
    public static final boolean isOS400 = osName.startsWith("OS/400");
    public static final boolean isUnix = File.separatorChar == '/' && !isOS400;

    /** Joins a directory and a name with one separator between them; a null part is left out. */
    public static String combinePath(String dir, String name) {
        if (dir == null || dir.length() == 0) return name;
        if (name == null || name.length() == 0) return dir;
        boolean sepEnd = dir.endsWith("/") || dir.endsWith(File.separator);
        boolean sepStart = name.startsWith("/") || name.startsWith(File.separator);
        if (sepEnd && sepStart) return dir + name.substring(1);
        return sepEnd || sepStart ? dir + name : dir + "/" + name;
    }
}
