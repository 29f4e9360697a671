/*
 * Applies POSIX permission bits and owning groups to one path or to every path under it. Both
 * public setters get their targets from paths, which yields the root alone or, when recursive, the
 * whole walked tree including the root. The first path that fails stops the run with a
 * FileServiceException, and paths already changed stay changed.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.GroupPrincipal;
import java.nio.file.attribute.PosixFilePermission;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import java.util.stream.Stream;

/**
 * Sets Unix permissions (octal, as "755") and owning groups of installed files, down a folder's
 * tree when asked.
 */
public class ZeroGPermissionSetter {

    /** Attribute kinds of setAttributes. */
    public static final int PERMISSIONS = 0, GROUP = 1;

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    private static final ZeroGPermissionSetter INSTANCE = new ZeroGPermissionSetter();

    public static ZeroGPermissionSetter getInstance() {
        return INSTANCE;
    }

    /** Sets the permissions on the path (and below it when recursive); filesOnly leaves folders as they are. */
    public void setPermissions(String path, String octal, boolean recursive, boolean filesOnly) throws FileServiceException {
        // The mode is parsed for each path; a string that is not octal throws
        // NumberFormatException, which is not wrapped.
        for (Path p : paths(path, recursive)) {
            // With filesOnly every folder is skipped, the root included.
            if (filesOnly && Files.isDirectory(p)) continue;
            try {
                Files.setPosixFilePermissions(p, toPermissions(octal));
            } catch (IOException | UnsupportedOperationException e) {
                throw new FileServiceException("cannot set the permissions of " + p, e);
            }
        }
    }

    /** Sets each kind of attribute (PERMISSIONS, GROUP) to its value. */
    public void setAttributes(String path, int[] kinds, String[] values, boolean recursive) throws FileServiceException {
        // kinds and values are read by the same index, so values must be at least as long as
        // kinds; any kind other than PERMISSIONS is handled as GROUP.
        for (int i = 0; i < kinds.length; i++) {
            if (kinds[i] == PERMISSIONS) {
                // Here folders get the mode too, since filesOnly is false.
                setPermissions(path, values[i], recursive, false);
                continue;
            }
            for (Path p : paths(path, recursive)) {
                try {
                    GroupPrincipal g = p.getFileSystem().getUserPrincipalLookupService().lookupPrincipalByGroupName(values[i]);
                    Files.setAttribute(p, "posix:group", g);
                } catch (IOException | UnsupportedOperationException e) {
                    throw new FileServiceException("cannot set the group of " + p, e);
                }
            }
        }
    }

    private static Path[] paths(String path, boolean recursive) throws FileServiceException {
        Path root = new File(path).toPath();
        // A non-recursive path is returned without checking that it exists.
        if (!recursive) return new Path[] {root};
        try (Stream<Path> s = Files.walk(root)) {
            Vector all = new Vector();
            // The stream is drained into an array before the try closes it.
            for (Iterator i = s.iterator(); i.hasNext();) all.addElement(i.next());
            Path[] paths = new Path[all.size()];
            all.copyInto(paths);
            return paths;
        } catch (IOException e) {
            throw new FileServiceException("cannot read " + path, e);
        }
    }

    /** The permissions of an octal mode such as "755". */
    public static Set<PosixFilePermission> toPermissions(String octal) {
        // "755" parses as 111101101 in binary.
        int mode = Integer.parseInt(octal.trim(), 8);
        PosixFilePermission[] all = PosixFilePermission.values();
        Set<PosixFilePermission> set = EnumSet.noneOf(PosixFilePermission.class);
        // values() runs owner read, write, execute, then group, then others, so bit 8 maps to
        // owner read and bit 0 to others execute; "755" gives owner rwx, group r-x and others r-x.
        // Bits above the ninth, as in "4755", are ignored.
        for (int bit = 0; bit < 9; bit++) {
            if ((mode & (1 << (8 - bit))) != 0) set.add(all[bit]);
        }
        return set;
    }
}
