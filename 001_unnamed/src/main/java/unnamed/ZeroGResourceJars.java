package unnamed;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The resource jars of the built installer (one per action kind), in the folder named by the
 * property ia.resource.jars, else in the working directory.
 */
public class ZeroGResourceJars {

    private static final ZeroGResourceJars INSTANCE = new ZeroGResourceJars();

    public static ZeroGResourceJars getInstance() {
        return INSTANCE;
    }

    public ZeroGResourceJar getJar(String name) throws FileNotFoundException {
        File f = new File(System.getProperty("ia.resource.jars", System.getProperty("user.dir")), name);
        if (!f.isFile()) throw new FileNotFoundException(f.getPath());
        return new ZeroGResourceJar(f);
    }
}
