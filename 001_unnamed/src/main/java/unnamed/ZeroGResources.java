package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.MissingResourceException;

/**
 * Resources stored by a build, each in a repository (a folder of the class path, or of the build
 * output's resource jars named by ia.resource.jars).
 */
public class ZeroGResources {

    public static String getResourcePath(String repository, String name) {
        return repository + "/" + name;
    }

    /** The stored resource, from the class path, else from the build output; a missing one names itself. */
    public static InputStream getResourceStream(String path) {
        InputStream in = ZeroGResources.class.getClassLoader().getResourceAsStream(path);
        try {
            if (in == null) in = ZeroGResourceJars.getInstance().findEntry(path);
        } catch (IOException e) {
            throw new MissingResourceException("cannot read the build output for " + path + ": " + e, ZeroGResources.class.getName(), path);
        }
        if (in == null) throw new MissingResourceException("no resource " + path + " on the class path or in the build output", ZeroGResources.class.getName(), path);
        return in;
    }
}
