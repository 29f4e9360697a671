package unnamed;

/**
 * A Java VM a launcher can run: its kind, the path of its java program and its description.
 */
public class ZeroGVmInfo {

    public final int type;
    public final String path;
    public final String description;

    public ZeroGVmInfo(int type, String path, String description) {
        this.type = type;
        this.path = path;
        this.description = description;
    }

    public String toString() {
        return description + " (" + path + ")";
    }
}
