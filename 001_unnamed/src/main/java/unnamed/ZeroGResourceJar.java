package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

/** One resource jar of a built installer. */
public class ZeroGResourceJar {

    private final File file;

    public ZeroGResourceJar(File file) {
        this.file = file;
    }

    /** Another handle on the same jar (the uninstaller opens its own). */
    public ZeroGResourceJar(ZeroGResourceJar jar) {
        this(jar.file);
    }

    public ZipFile getZipFile() throws IOException {
        return new ZipFile(file);
    }
}
