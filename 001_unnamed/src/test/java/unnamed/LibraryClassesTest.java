/*
 * Checks two stream readers byte by byte. The first is a wrapper that keeps byte 0 and everything
 * from byte 65 on, and replaces bytes 1 to 64 with a length byte, the name in UTF-8 and zero
 * padding. The second is a MacBinary reader whose data fork becomes the installed file.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;

import org.junit.Test;

public class LibraryClassesTest
{
    /**
     * Reads one byte at a time until -1, so a 0xFF byte must come back as 255 and not end the
     * loop.
     */
    private static byte[] readAll(final InputStream in) throws IOException {
        final java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            out.write(b);
        }
        return out.toByteArray();
    }
    
    @Test
    public void headerReplacesTheFirst65Bytes() throws IOException {
        final byte[] data = new byte[70];
        for (int i = 0; i < data.length; i++) {
            // Values start at 200 so that the kept bytes can be told apart from the header around
            // them. For example, 200 sits at index 0, and 265 wraps to 9 at index 65.
            data[i] = (byte)(200 + i);
        }
        // the stream arrives in pieces, so the buffered stream can skip only part of the 64 bytes
        final InputStream pieces = new BufferedInputStream(new SequenceInputStream(new ByteArrayInputStream(data, 0, 10), new ByteArrayInputStream(data, 10, 60)));
        final byte[] out = readAll(new HeaderedInputStream(pieces, "caf\u00e9"));
        assertEquals(70, out.length);
        assertEquals(200, out[0] & 0xFF);
        // "café" has four characters but five UTF-8 bytes, so the length byte counts bytes.
        assertEquals(5, out[1]);
        assertEquals("caf\u00e9", new String(out, 2, 5, "UTF-8"));
        assertEquals(0, out[64]);
        assertEquals((byte)(200 + 65), out[65]);
        final byte[] longName = readAll(new HeaderedInputStream(new ByteArrayInputStream(data), "n".repeat(70)));
        assertEquals(70, longName.length);
        // A name of 70 characters is cut to 63 bytes, which exactly fills bytes 2 to 64.
        assertEquals(63, longName[1]);
    }
    
    @Test
    public void headerByte255IsNotTheEndOfTheStream() throws IOException {
        final InputStream in = new HeaderedInputStream(new ByteArrayInputStream(new byte[] { (byte)0xFF }), "n");
        assertEquals(255, in.read());
        // One byte was already read, and the other 64 make up the full 65-byte header, even though
        // the input held only a single byte.
        assertEquals(65, readAll(in).length + 1);
    }
    
    @Test
    public void macBinaryDataForkBecomesTheFile() throws IOException {
        final java.nio.ByteBuffer mac = java.nio.ByteBuffer.allocate(128 + 128 + 4);
        // The lengths at 83 and 87, 5 and 4, match the data fork "data!" written at 128 and the
        // resource fork "rsrc" written at 256.
        mac.put(1, (byte)3).put(2, (byte)'l').putInt(65, 0x4150504C).putInt(69, 0x4C41586D).putInt(83, 5).putInt(87, 4);
        mac.position(128);
        mac.put("data!".getBytes()).position(256);
        mac.put("rsrc".getBytes());
        final java.io.File dir = java.nio.file.Files.createTempDirectory("mac").toFile();
        ZeroGMacBinaryInstaller.install(new ZeroGMacBinaryReader(new ByteArrayInputStream(mac.array()), "launcher"), dir.getPath());
        assertEquals("data!", new String(java.nio.file.Files.readAllBytes(new java.io.File(dir, "launcher").toPath())));
    }
}
