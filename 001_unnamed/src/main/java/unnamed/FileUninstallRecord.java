package unnamed;

/** The installer-time name of {@link ZeroGFileRecord}. */
public class FileUninstallRecord extends ZeroGFileRecord {

    public FileUninstallRecord(Object component, String path, boolean shouldUninstall) {
        super(component, path, shouldUninstall);
    }
}
