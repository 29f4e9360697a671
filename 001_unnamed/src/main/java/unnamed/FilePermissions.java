/*
 * One shared permission setter; apply passes the path, the arrays of attribute kinds and values,
 * and the recursive flag straight to setAttributes.
 */
package unnamed;

/** The installer-time name of {@link ZeroGPermissionSetter}. */
public class FilePermissions extends ZeroGPermissionSetter {

    /**
     * Built when the class loads; getInstance returns this same object on every call.
     */
    private static final FilePermissions INSTANCE = new FilePermissions();

    public static FilePermissions getInstance() {
        return INSTANCE;
    }

    public void apply(String path, int[] kinds, String[] values, boolean recursive) throws FileServiceException {
        setAttributes(path, kinds, values, recursive);
    }
}
