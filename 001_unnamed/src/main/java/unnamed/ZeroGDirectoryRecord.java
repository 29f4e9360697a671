package unnamed;

/** A folder the install made; removed with all it holds when it is a bundle. */
public class ZeroGDirectoryRecord extends ZeroGFileRecord {

    private final boolean removeContents;

    public ZeroGDirectoryRecord(Object component, String path, boolean shouldUninstall, boolean removeContents) {
        super(component, path, shouldUninstall);
        this.removeContents = removeContents;
    }

    public boolean getRemoveContents() { return removeContents; }

    public String toString() {
        return super.toString() + (removeContents ? " (with its contents)" : "");
    }
}
