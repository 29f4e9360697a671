package unnamed;

/** A file the install made, kept so that the uninstaller can remove it. */
public class ZeroGFileRecord {

    private final Object component;
    private final String path;
    private final boolean shouldUninstall;

    public ZeroGFileRecord(Object component, String path, boolean shouldUninstall) {
        this.component = component;
        this.path = path;
        this.shouldUninstall = shouldUninstall;
    }

    public String getPath() { return path; }
    public boolean getShouldUninstall() { return shouldUninstall; }

    public String toString() {
        return path + (shouldUninstall ? "" : " (kept)");
    }
}
