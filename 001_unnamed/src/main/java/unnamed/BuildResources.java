package unnamed;

/** The installer-time name of {@link ZeroGResourceNames}. */
public class BuildResources extends ZeroGResourceNames {

    public static String open(String name) {
        return resolve(name);
    }
}
