package unnamed;

import java.io.File;

/**
 * Files of the designer: its work directory and a key naming a file within it.
 */
public class ZeroGFileUtil {

    public static String getWorkDirectory() {
        return System.getProperty("java.io.tmpdir") + File.separator + "ia-work";
    }

    /** A name made from the file's absolute path, the same for the same file. */
    public static String getFileKey(File file) {
        return Integer.toHexString(file.getAbsolutePath().hashCode());
    }
}
