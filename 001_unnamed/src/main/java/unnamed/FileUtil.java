package unnamed;

import java.io.File;

/** The installer-time name of {@link ZeroGFile}'s path helpers. */
public class FileUtil {

    public static String resolve(File f) {
        return ZeroGFile.pathOf(f);
    }
}
