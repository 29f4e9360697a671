package unnamed;

import com.zerog.ia.installer.uninstall.UninstallLog;

import java.io.IOException;
import java.io.InputStream;

/**
 * The installer-time name of {@link ZeroGVirtualFile}; a tracked file is one the uninstaller is to
 * remove. Writes replace the file unless told otherwise.
 */
public class ManagedFile extends ZeroGVirtualFile {

    private boolean tracked;

    public ManagedFile(String path) {
        super(path);
        setOverwrite(true);
    }

    /** A file tracked is recorded for the uninstaller. */
    public void setTracked(boolean tracked) {
        if (tracked && !this.tracked) UninstallLog.getInstance().add(this, new ZeroGFileRecord(null, getRealPath(), true));
        this.tracked = tracked;
    }
    public String getFilePath() { return getRealPath(); }

    protected ZeroGVirtualOutputStream openStream() throws IOException {
        return new ManagedOutputStream(this);
    }

    public void write(InputStream in) throws IOException {
        writeFrom(in);
    }

    public void putStream(InputStream in, boolean overwrite) throws IOException {
        setOverwrite(overwrite);
        writeFrom(in);
    }
}
