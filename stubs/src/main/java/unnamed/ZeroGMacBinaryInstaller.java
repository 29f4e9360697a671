package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the installer of classic Mac OS binaries (data and resource forks), which cannot
 * be had here: writes the stream as a plain file of the reader's name in the folder.
 */
public class ZeroGMacBinaryInstaller {

    public static void install(ZeroGMacBinaryReader reader, String dir) throws IOException {
        if (reader.in == null) throw new IOException("no Mac launcher to install");
        try (OutputStream out = new FileOutputStream(new File(dir, reader.name))) {
            reader.in.transferTo(out);
        }
    }
}
