/*
 * Output stream that ManagedFile.openStream creates for its own file.
 */
package unnamed;

import java.io.FileNotFoundException;

/** The installer-time name of {@link ZeroGVirtualOutputStream}. */
public class ManagedOutputStream extends ZeroGVirtualOutputStream {

    public ManagedOutputStream(ManagedFile file) throws FileNotFoundException {
        super(file);
    }

    /**
     * The cast holds because the only constructor takes a ManagedFile.
     */
    public ManagedFile getTarget() {
        return (ManagedFile) getVirtualFile();
    }
}
