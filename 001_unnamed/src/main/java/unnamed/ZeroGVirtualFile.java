package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file the install writes. Its folders are made on writing; an existing file is replaced only
 * when overwriting is on.
 */
public class ZeroGVirtualFile {

    private final File file;
    private boolean overwrite;

    public ZeroGVirtualFile(String path) {
        file = new File(path);
    }

    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }

    public String getPath() {
        return file.getPath();
    }

    public String getRealPath() {
        return file.getAbsolutePath();
    }

    public OutputStream getOutputStream() throws IOException {
        if (file.exists() && !overwrite) throw new IOException("file exists and is not to be overwritten: " + file);
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot make the folder " + dir);
        return openStream();
    }

    protected ZeroGVirtualOutputStream openStream() throws IOException {
        return new ZeroGVirtualOutputStream(this);
    }

    /** Writes the whole stream into the file and closes the stream. */
    public void writeFrom(InputStream in) throws IOException {
        try (InputStream i = in; OutputStream out = getOutputStream()) {
            i.transferTo(out);
        }
    }
}
