/*
 * One shared file factory; getFile wraps the given path in a new ManagedFile on every call, with
 * no caching.
 */
package unnamed;

/** The installer-time name of {@link ZeroGVirtualFileFactory}. */
public class FileService extends ZeroGVirtualFileFactory {

    private static final FileService INSTANCE = new FileService();

    public static FileService getInstance() {
        return INSTANCE;
    }

    public ManagedFile getFile(String path) {
        return new ManagedFile(path);
    }
}
