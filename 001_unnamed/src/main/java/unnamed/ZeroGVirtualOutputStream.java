/*
 * A FileOutputStream opened on the absolute path of a ZeroGVirtualFile, keeping that file so
 * whoever holds the stream can reach it again.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/** The stream that writes a {@link ZeroGVirtualFile}. */
public class ZeroGVirtualOutputStream extends FileOutputStream {

    private final ZeroGVirtualFile file;

    public ZeroGVirtualOutputStream(ZeroGVirtualFile file) throws FileNotFoundException {
        super(file.getRealPath());
        this.file = file;
    }

    public ZeroGVirtualFile getVirtualFile() {
        return file;
    }
}
