/*
 * Drives GenericUnixSystemUtilServiceImpl with user.home pointed at a temporary folder holding its
 * own .profile and .login. Level 2 changes land in those files, while level 1 changes reach the
 * real files under /etc. Environment changes are held until cleanup writes them, and the scripts
 * are then checked by sourcing them in sh or reading them back. Other tests register files and
 * directories for deletion and wait for the script started by deleteFilesAfterExit to remove them.
 */
package com.installshield.wizard.platform.genericunix.service.system;

import static org.junit.Assert.*;

import com.installshield.util.FileUtils;
import com.installshield.wizard.platform.genericunix.utils.GenericUnixUtils;
import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs as root: the system level test changes /etc/profile and /etc/csh.login and restores them. */
public class GenericUnixSystemUtilServiceImplTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private GenericUnixSystemUtilServiceImpl service = new GenericUnixSystemUtilServiceImpl();
    private String home = System.getProperty("user.home");
    private Path profile;
    private Path login;

    @Before
    public void start() throws Exception {
        // the wizard starts its services once per process; each test starts as a new process would
        for (String name : new String[] { "userEnvVarGroup", "systemEnvVarGroup", "envVarsCleanedUp", "lockedFilesHandler" }) {
            // These static fields outlive a test, so each is reset to null, or to false for the
            // boolean, before the service starts again; lockedFilesHandler is the one kept in
            // FileUtils.
            Field f = (name.startsWith("locked") ? FileUtils.class : GenericUnixSystemUtilServiceImpl.class).getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, f.getType() == boolean.class ? Boolean.FALSE : null);
        }
        // Set before initialize so that every later step already sees the temporary home.
        System.setProperty("user.home", tmp.getRoot().getPath());
        profile = Files.writeString(tmp.getRoot().toPath().resolve(".profile"), "# mine\nOLD=\"/a\"; export OLD\n");
        login = Files.writeString(tmp.getRoot().toPath().resolve(".login"), "setenv OLD /a\n");
        service.initialize();
    }

    @After
    public void stop() throws Exception {
        System.setProperty("user.home", home);
        service.cleanup();
        service.deleteFilesAfterExit();
    }

    @Test
    public void variablesAreWrittenToTheStartupScriptsAtCleanup() throws Exception {
        assertEquals(System.getenv("PATH"), service.getEnvironmentVariable("PATH"));
        Path etcProfile = Path.of("/etc/profile"), etcLogin = Path.of("/etc/csh.login");
        // Reading /etc/profile fails the test if that file is missing. csh.login is optional, so
        // it is created here and, when it was absent, deleted again in the finally block.
        byte[] savedProfile = Files.readAllBytes(etcProfile);
        boolean hadLogin = Files.exists(etcLogin);
        byte[] savedLogin = hadLogin ? Files.readAllBytes(etcLogin) : null;
        try {
            if (!hadLogin) {
                Files.createFile(etcLogin);
            }
            service.setEnvironmentVariable("IS9_SET", "v  w");
            // OLD ends as /a:/b because /c is prepended and then taken off again; IS9_PATH and
            // IS9_GONE are undone entirely.
            service.appendEnvironmentVariable("OLD", "/b", ":", 2);
            service.prependEnvironmentVariable("OLD", "/c", ":", 2);
            service.unPrependEnvironmentVariable("OLD", "/c", ":", 2);
            service.appendEnvironmentVariable("IS9_PATH", "/x", ":", 2);
            service.unAppendEnvironmentVariable("IS9_PATH", "/x", ":", 2);
            service.prependEnvironmentVariable("IS9_PRE", "/p", ":", 2);
            service.setEnvironmentVariable("IS9_GONE", "g", 2);
            service.deleteEnvironmentVariable("IS9_GONE");
            service.setEnvironmentVariable("IS9_SYS", "s", 1);
            // The service already reports the pending value, yet nothing has reached the user's
            // .profile before cleanup.
            assertEquals("/a:/b", service.getRawEnvironmentVariable("OLD", 2));
            assertFalse(Files.readString(profile).contains("IS9"));
            assertTrue(service.isLogoutRequired());
            service.cleanup();

            // The profile path goes in as $1 with sh as $0. ${NAME-unset} prints unset only for a
            // variable that is not set at all, which tells it apart from an empty value.
            Process sh = new ProcessBuilder("sh", "-c", ". \"$1\"; echo \"$OLD|$IS9_SET|${IS9_PATH-unset}|${IS9_GONE-unset}|$IS9_PRE\"", "sh", profile.toString())
                    .redirectErrorStream(true).start();
            // IS9_PRE was prepended, so the script expands the value this test process inherited
            // after /p:, or nothing when it has none.
            assertEquals("/a:/b|v  w|unset|unset|/p:" + System.getenv().getOrDefault("IS9_PRE", ""),
                    new String(sh.getInputStream().readAllBytes()).trim());
            // In .login the OLD line is rewritten in place and new variables follow in the order
            // first set, each value quoted. Undone variables leave no line.
            assertEquals("setenv OLD \"/a:/b\"\nsetenv IS9_SET \"v  w\"\nsetenv IS9_PRE \"/p:${IS9_PRE}\"\n", Files.readString(login));
            assertTrue(Files.readString(etcProfile).endsWith("\nIS9_SYS=\"s\"; export IS9_SYS\n"));
            assertEquals("setenv IS9_SYS \"s\"\n", Files.readString(etcLogin));
        } finally {
            Files.write(etcProfile, savedProfile);
            if (hadLogin) {
                Files.write(etcLogin, savedLogin);
            } else {
                Files.deleteIfExists(etcLogin);
            }
        }
    }

    @Test
    public void onlyLevelOneForRootAndLevelTwoAreManaged() throws Exception {
        assertEquals("/a", service.getRawEnvironmentVariable("OLD", 2));
        service.setEnvironmentVariable("IS9_L3", "v", 3);
        assertNull(service.getRawEnvironmentVariable("OLD", 3));
        // A user.name other than root makes level 1 unmanaged too; the finally block puts root
        // back, since the class expects to run as root.
        System.setProperty("user.name", "is9-not-root");
        try {
            service.setEnvironmentVariable("IS9_L1", "v", 1);
            assertNull(service.getRawEnvironmentVariable("PATH", 1));
        } finally {
            System.setProperty("user.name", "root");
        }
        assertFalse(service.isLogoutRequired());
    }

    @Test
    public void emptyNamesAndReadOnlyScriptsAreRefused() throws Exception {
        assertCode(() -> service.setEnvironmentVariable("", "v"));
        assertCode(() -> service.getRawEnvironmentVariable(null, 2));
        // as root only an immutable file is read-only; file systems without that flag skip this part
        Assume.assumeTrue(chattr("+i") == 0);
        try {
            assertCode(() -> service.appendEnvironmentVariable("OLD", "/b", ":", 2));
        } finally {
            // The flag is cleared again so that TemporaryFolder can delete the file afterwards.
            chattr("-i");
        }
    }

    @Test
    public void cleanupScriptDeletesTheRegisteredFilesAfterExit() throws Exception {
        File file = tmp.newFile();
        File dir = tmp.newFolder("d", "e");
        new File(dir, "f").createNewFile();
        service.addFileToDeleteOnExit(file.getPath());
        service.addDirectoryToRecursivelyDeleteOnExit(dir.getParent());
        File script = new File(GenericUnixUtils.getgulfHandler());
        assertTrue(script.exists());
        service.deleteFilesAfterExit();
        // Deletion finishes only after deleteFilesAfterExit returns, so the test polls every 100
        // ms for up to 10 seconds. It waits until the file, the directory tree and the script
        // itself are all gone.
        for (int i = 0; i < 100 && (file.exists() || dir.getParentFile().exists() || script.exists()); i++) {
            Thread.sleep(100);
        }
        assertFalse(file.exists() || dir.getParentFile().exists() || script.exists());
    }

    @Test
    public void cleanupScriptRunsForDirectoriesAlone() throws Exception {
        File dir = tmp.newFolder("only");
        service.addDirectoryToRecursivelyDeleteOnExit(dir.getPath());
        // the service's own temporary files go with the directories, so no plain file is left
        for (java.util.Enumeration e = service.filesToDeleteOnExit(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            service.removeFileToDeleteOnExit(name);
            service.addDirectoryToRecursivelyDeleteOnExit(name);
        }
        service.deleteFilesAfterExit();
        for (int i = 0; i < 100 && dir.exists(); i++) {
            Thread.sleep(100);
        }
        assertFalse(dir.exists());
    }

    private int chattr(String flag) throws Exception {
        return new ProcessBuilder("chattr", flag, profile.toString()).start().waitFor();
    }

    interface Call {
        void run() throws Exception;
    }

    private static void assertCode(Call call) throws Exception {
        try {
            call.run();
            fail("no ServiceException");
        } catch (ServiceException e) {
            assertEquals(399, e.getErrorCode());
        }
    }
}
