package unnamed;

import java.io.InputStream;

/**
 * Stand-in for the reader of the classic Mac OS launcher (a MacBinary file with its resource
 * fork), which cannot be had here: it holds the stream and the name to install it under.
 */
public class ZeroGMacBinaryReader {

    final InputStream in;
    final String name;

    public ZeroGMacBinaryReader(InputStream in, String name) {
        this.in = in;
        this.name = name;
    }
}
