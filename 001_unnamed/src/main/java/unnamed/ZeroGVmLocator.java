package unnamed;

import java.io.File;

/**
 * Finds the Java VM running this program.
 */
public class ZeroGVmLocator {

    /** The path of the java program of the running VM. */
    public static String getCurrentVmPath() {
        return System.getProperty("java.home") + File.separator + "bin" + File.separator + (File.separatorChar == '\\' ? "java.exe" : "java");
    }
}
