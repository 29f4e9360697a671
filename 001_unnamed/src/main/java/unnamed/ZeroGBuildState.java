package unnamed;

/** The state of the build a running installer came from. */
public class ZeroGBuildState {

    /** True when the build left the action resources out (the installer then reports them empty). */
    public static boolean resourcesOmitted = Boolean.getBoolean("ia.resources.omitted");
}
