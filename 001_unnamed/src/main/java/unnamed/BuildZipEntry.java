package unnamed;

/** The installer-time name of {@link ZeroGBuildEntry}. */
public class BuildZipEntry extends ZeroGBuildEntry {

    public BuildZipEntry(String path, int method, long size, String sourcePath) {
        super(path, method, size, sourcePath);
    }
}
