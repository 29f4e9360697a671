package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Reads a MacBinary file, a classic Mac OS file with its forks: the 128-byte header gives the
 * file's name, type, creator and the lengths of its data and resource forks, which follow it in
 * that order, the data fork padded to a multiple of 128 bytes. The file is installed under the
 * name given, or else under the header's.
 */
public class ZeroGMacBinaryReader {

    final String name;
    final int type, creator;
    final byte[] dataFork, resourceFork;

    public ZeroGMacBinaryReader(InputStream in, String name) throws IOException {
        if (in == null) throw new IOException("no MacBinary file to read");
        DataInputStream data = new DataInputStream(in);
        byte[] header = new byte[128];
        data.readFully(header);
        ByteBuffer h = ByteBuffer.wrap(header);
        this.name = name != null ? name : new String(header, 2, header[1] & 0xFF, StandardCharsets.ISO_8859_1);
        type = h.getInt(65);
        creator = h.getInt(69);
        dataFork = new byte[h.getInt(83)];
        resourceFork = new byte[h.getInt(87)];
        data.readFully(dataFork);
        data.skipNBytes((128 - dataFork.length % 128) % 128);
        data.readFully(resourceFork);
    }
}
