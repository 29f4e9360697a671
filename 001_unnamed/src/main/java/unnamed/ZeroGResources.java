package unnamed;

import java.io.InputStream;

/**
 * Resources stored by a build, each in a repository (a folder of the class path).
 */
public class ZeroGResources {

    public static String getResourcePath(String repository, String name) {
        return repository + "/" + name;
    }

    public static InputStream getResourceStream(String path) {
        return ZeroGResources.class.getClassLoader().getResourceAsStream(path);
    }
}
