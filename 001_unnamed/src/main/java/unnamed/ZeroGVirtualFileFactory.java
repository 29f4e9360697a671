/*
 * Hands out ZeroGVirtualFile objects through one shared instance; create builds a new object each
 * call and touches no file.
 */
package unnamed;

/** Makes the files the install writes. */
public class ZeroGVirtualFileFactory {

    private static final ZeroGVirtualFileFactory INSTANCE = new ZeroGVirtualFileFactory();

    public static ZeroGVirtualFileFactory getInstance() {
        return INSTANCE;
    }

    public ZeroGVirtualFile create(String path) {
        return new ZeroGVirtualFile(path);
    }
}
