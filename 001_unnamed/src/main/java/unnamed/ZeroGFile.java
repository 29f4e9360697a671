package unnamed;

import java.io.File;

/** A file of the install, with the path helpers the actions use. */
public class ZeroGFile extends File {

    public ZeroGFile(String path) {
        super(path);
    }

    public ZeroGFile(String dir, String name) {
        super(dir, name);
    }

    /** The absolute path of a file. */
    public static String pathOf(File f) {
        return f.getAbsolutePath();
    }

    /** This file's path relative to the folder (absolute when it does not lie below it). */
    public String getRelativePath(String dir) {
        if (dir == null) return getAbsolutePath();
        java.nio.file.Path base = new File(dir).getAbsoluteFile().toPath().normalize();
        java.nio.file.Path me = getAbsoluteFile().toPath().normalize();
        return me.startsWith(base) ? base.relativize(me).toString() : me.toString();
    }
}
