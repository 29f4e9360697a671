package unnamed;

/**
 * One entry of a build archive: its path in the archive, its zip method and size (-1 unknown),
 * and the file it comes from.
 */
public class ZeroGBuildEntry {

    private final String path;
    private final int method;
    private final long size;
    private final String sourcePath;

    public ZeroGBuildEntry(String path, int method, long size, String sourcePath) {
        this.path = path;
        this.method = method;
        this.size = size;
        this.sourcePath = sourcePath;
    }

    public String getPath() {
        return path;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public int getMethod() {
        return method;
    }

    public String toString() {
        return path + " <- " + sourcePath + (size < 0 ? "" : " (" + size + " bytes)");
    }
}
