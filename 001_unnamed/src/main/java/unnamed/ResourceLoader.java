/*
 * Opens class-path resources through one shared instance, reporting a resource that cannot be
 * opened by exception rather than by null.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.InputStream;

/** The installer-time name of {@link ZeroGUtil}'s class-path resources. */
public class ResourceLoader {

    private static final ResourceLoader INSTANCE = new ResourceLoader();

    public static ResourceLoader getInstance() {
        return INSTANCE;
    }

    public InputStream openResource(String name) throws FileNotFoundException {
        InputStream in = ZeroGUtil.getResourceStream(name);
        // Callers never receive null here; they must catch FileNotFoundException instead.
        if (in == null) throw new FileNotFoundException("no resource " + name);
        return in;
    }
}
