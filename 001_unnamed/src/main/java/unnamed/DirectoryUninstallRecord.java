/*
 * Makes a directory uninstall record by passing the owning component, path and both uninstall
 * flags unchanged to ZeroGDirectoryRecord.
 */
package unnamed;

/** The installer-time name of {@link ZeroGDirectoryRecord}. */
public class DirectoryUninstallRecord extends ZeroGDirectoryRecord {

    public DirectoryUninstallRecord(Object component, String path, boolean shouldUninstall, boolean removeContents) {
        super(component, path, shouldUninstall, removeContents);
    }
}
