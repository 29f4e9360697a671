package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** Installs a shell script as an executable file. */
public class ZeroGScriptInstaller {

    public static void install(String path, InputStream script) throws IOException {
        install(path, script, "755");
    }

    /** Writes the script (replacing the file) and gives it the octal permissions. */
    public static void install(String path, InputStream script, String permissions) throws IOException {
        if (script == null) throw new IOException("no launcher script to install as " + path);
        ZeroGVirtualFile f = ZeroGVirtualFileFactory.getInstance().create(path);
        f.setOverwrite(true);
        f.writeFrom(script);
        try {
            ZeroGPermissionSetter.getInstance().setPermissions(path, permissions, false, false);
        } catch (FileServiceException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
