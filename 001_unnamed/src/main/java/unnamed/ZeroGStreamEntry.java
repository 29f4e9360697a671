package unnamed;

import java.io.InputStream;

/** The content of a file to install, read from a stream, and its name. */
public class ZeroGStreamEntry {

    private final InputStream in;
    private String name;

    public ZeroGStreamEntry(InputStream in) {
        this.in = in;
    }

    public InputStream getInputStream() {
        return in;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
