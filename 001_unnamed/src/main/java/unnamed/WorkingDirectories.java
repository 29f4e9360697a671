package unnamed;

import java.io.File;

/** The folders the running installer works in. */
public class WorkingDirectories {

    public static File getTempDirectory() {
        return new File(System.getProperty("java.io.tmpdir"));
    }

    /** The folder the installer was started in. */
    public static File getUserDirectory() {
        return new File(System.getProperty("user.dir"));
    }
}
