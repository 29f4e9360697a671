package unnamed;

import com.zerog.util.nativelib.macos.MacFile;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Installs a MacBinary file read by {@link ZeroGMacBinaryReader}: its data fork becomes the file in
 * the folder, and the Mac file calls give it its type, creator and resource fork.
 */
public class ZeroGMacBinaryInstaller {

    public static void install(ZeroGMacBinaryReader reader, String dir) throws IOException {
        File file = new File(dir, reader.name);
        Files.write(file.toPath(), reader.dataFork);
        MacFile mac = new MacFile(file);
        mac.setFileType(reader.type);
        mac.setFileCreator(reader.creator);
        mac.setResourceFork(reader.resourceFork);
    }
}
