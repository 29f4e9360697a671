package unnamed;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The resource jars of the built installer (one per action kind), in the folder named by the
 * property ia.resource.jars, else in the working directory.
 */
public class ZeroGResourceJars {

    private static final ZeroGResourceJars INSTANCE = new ZeroGResourceJars();

    public static ZeroGResourceJars getInstance() {
        return INSTANCE;
    }

    private static File folder() {
        return new File(System.getProperty("ia.resource.jars", System.getProperty("user.dir")));
    }

    public ZeroGResourceJar getJar(String name) throws FileNotFoundException {
        File f = new File(folder(), name);
        if (!f.isFile()) throw new FileNotFoundException(f.getPath());
        return new ZeroGResourceJar(f);
    }

    /** The entry from the first of the jars (by name) that holds it; null when none does. */
    public InputStream findEntry(String name) throws IOException {
        File[] jars = folder().listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.endsWith(".jar");
            }
        });
        if (jars == null) return null;
        Arrays.sort(jars);
        for (int i = 0; i < jars.length; i++) {
            try (ZipFile z = new ZipFile(jars[i])) {
                ZipEntry e = z.getEntry(name);
                if (e != null) try (InputStream in = z.getInputStream(e)) {
                    return new ByteArrayInputStream(in.readAllBytes());
                }
            }
        }
        return null;
    }
}
