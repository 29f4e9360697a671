/*
 * Exercises GenericUnixFileServiceImpl on the real file system of the machine running it, starting
 * the service before each test and cleaning it up after. Results are read back through java.nio, a
 * shell and the service's own getters. Refusals are checked by the error code of the
 * ServiceException thrown.
 */
package com.installshield.wizard.platform.genericunix.service.file;

import static org.junit.Assert.*;

import com.installshield.util.FileAttributes;
import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GenericUnixFileServiceImplTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private GenericUnixFileServiceImpl service = new GenericUnixFileServiceImpl();

    @Before
    public void start() {
        service.initialize();
    }

    @After
    public void stop() throws Exception {
        service.cleanup();
    }

    @Test
    public void fileServiceWorksOnThisMachine() throws Exception {
        File f = tmp.newFile("f");
        Path p = f.toPath();
        String name = f.getPath();
        service.setFileTimes(name, 0, 1176681600000L, 1176681660000L);
        assertEquals(1176681600000L, Files.readAttributes(p, BasicFileAttributes.class).lastAccessTime().toMillis());
        assertEquals(1176681660000L, f.lastModified());
        // 1176681720000 is a whole number of minutes and adding 59999 ms stays inside that minute,
        // so a time cut to the minute comes back as exactly the base value.
        service.setFileModified(name, 1176681720000L + 59999);
        assertEquals("cut to the minute", 1176681720000L, f.lastModified());

        // The mode is set directly first, so the attribute masks below are checked against a known
        // state.
        Files.setPosixFilePermissions(p, PosixFilePermissions.fromString("rw-r-----"));
        FileAttributes attributes = service.getFileAttributes(name);
        assertTrue(attributes.getAttributeState(64 | 128 | 8));
        assertFalse(attributes.getAttributeState(16) || attributes.getAttributeState(1) || attributes.getAttributeState(256));
        // Execute is added for owner, group and others alike: rw-r----- becomes rwxr-x--x, even
        // though others had no read permission.
        service.setFileExecutable(name);
        assertEquals("rwxr-x--x", PosixFilePermissions.toString(Files.getPosixFilePermissions(p)));

        assertEquals(Files.getOwner(p).getName(), service.getFileOwner(name));
        service.setFileOwner(name, "daemon");
        service.setFileOwnerGroup(name, "daemon");
        assertEquals("daemon", Files.getOwner(p).getName());
        assertEquals("daemon", service.getFileOwnerGroup(name));

        assertTrue(Arrays.asList(service.getPartitionNames()).contains("/"));
        assertTrue(service.getPartitionFreeSpace("/") > 0);
        assertEquals(Files.getFileStore(Path.of("/")).type(), service.getPartitionFormat("/"));
        assertEquals(2, service.getPartitionType("/dev/fd"));
        assertEquals(1, service.getPartitionType("/"));
        // A path that does not exist gets false rather than an exception.
        assertTrue(service.supportsLongFileNames(tmp.getRoot().getPath()));
        assertFalse(service.supportsLongFileNames(tmp.getRoot() + "/missing"));

        Process umask = new ProcessBuilder("sh", "-c", "umask").start();
        // The shell prints the mask in octal, hence radix 8; the 022 passed below is a Java octal
        // literal too, the value 18.
        assertEquals(Integer.parseInt(new String(umask.getInputStream().readAllBytes()).trim(), 8), service.getSystemUMask());
        assertCode(305, () -> service.setSystemUMask(022));

        String link = tmp.getRoot() + "/link";
        service.createSymbolicLink(name, link, false);
        // The link must hold the target path exactly as it was passed, not a resolved form.
        assertEquals(p, Files.readSymbolicLink(Path.of(link)));
        assertCode(2, () -> service.createSymbolicLink(name, link, false));
        service.removeSymbolicLink(link);
        // NOFOLLOW_LINKS checks the link itself: had the service deleted the target instead,
        // following the now dangling link would also report false.
        assertFalse(Files.exists(Path.of(link), java.nio.file.LinkOption.NOFOLLOW_LINKS));

        // a missing file or partition is an error, as for the calls that change a file
        String missing = tmp.getRoot() + "/missing";
        assertCode(2, () -> service.getFileOwner(missing));
        assertCode(2, () -> service.getFileAttributes(missing));
        assertCode(2, () -> service.getPartitionFreeSpace("/no/such/partition"));
    }

    @Test
    public void eachDeleteModeDeletesWhatItShould() throws Exception {
        // files only: the files go; the directory stays while it holds a subdirectory
        File dir = tree();
        // The two flags act as empty-only and recursive, as the cases below show. A mode that
        // cannot finish still removes what it may before reporting 2, as file a shows.
        assertCode(2, () -> service.deleteDirectory(dir.getPath(), false, false));
        assertFalse(new File(dir, "a").exists());
        assertTrue(new File(dir, "sub/b").exists());
        // only if empty
        assertCode(2, () -> service.deleteDirectory(dir.getPath(), true, false));
        assertTrue(new File(dir, "sub/b").exists());
        // An already empty directory passes without an exception.
        service.deleteDirectory(tmp.newFolder().getPath(), true, false);
        // whole tree
        assertEquals(0, service.deleteDirectory(dir.getPath(), false, true));
        assertFalse(dir.exists());
        // empty subdirectories only, in pure Java
        File empty = tmp.newFolder("e1", "e2");
        // Nested empty directories go from the bottom up, so removing e2 leaves e1 empty and e1
        // goes as well.
        service.deleteDirectory(empty.getParent(), true, true);
        assertFalse(empty.getParentFile().exists());
        File full = tree();
        // A file below the directory makes the call fail, and that file survives.
        assertCode(2, () -> service.deleteDirectory(full.getPath(), true, true));
        assertTrue(new File(full, "sub/b").exists());
        // the root is refused before any command runs
        assertCode(305, () -> service.deleteDirectory("/", true, false));
    }

    @Test
    public void fileNamesWithReservedCharactersAreRefused() throws Exception {
        assertCode(315, () -> service.validateFileName("a|b"));
        // Spaces, dashes, underscores, dots and tildes are all accepted.
        service.validateFileName("a b-c_d.e~f");
    }

    /**
     * Builds dir/a and dir/sub/b: one plain file beside one subdirectory that is not empty.
     */
    private File tree() throws Exception {
        File dir = tmp.newFolder();
        new File(dir, "a").createNewFile();
        new File(dir, "sub").mkdir();
        new File(dir, "sub/b").createNewFile();
        return dir;
    }

    interface Call {
        void run() throws Exception;
    }

    /**
     * Requires the call to throw a ServiceException with this code; the exception's message labels
     * any mismatch.
     */
    static void assertCode(int code, Call call) throws Exception {
        try {
            call.run();
            fail("no ServiceException");
        } catch (ServiceException e) {
            assertEquals(e.getMessage(), code, e.getErrorCode());
        }
    }
}
