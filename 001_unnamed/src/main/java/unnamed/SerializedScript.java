package unnamed;

import java.io.File;

/**
 * An install script written to a file.
 */
public class SerializedScript {

    private final File file;

    public SerializedScript(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
