/*
 * Creates and deletes a real group and user through GenericUnixSecurityServiceImpl, then reads the
 * account databases with getent and id to see what was written. The names carry a time-derived
 * suffix, making a clash with existing accounts unlikely. stop removes both accounts whatever the
 * test left.
 */
package com.installshield.wizard.platform.genericunix.service.security;

import static org.junit.Assert.*;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.security.GroupSpecification;
import com.installshield.wizard.service.security.UserSpecification;

import java.io.File;
import java.time.LocalDate;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs as root on this machine's user database; the users and groups made are removed afterwards. */
public class GenericUnixSecurityServiceImplTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private GenericUnixSecurityServiceImpl service = new GenericUnixSecurityServiceImpl();
    /**
     * The remainder is below 10^8, so it needs at most six base-36 digits and the user name stays
     * within ten characters.
     */
    private String user = "is9u" + Long.toString(System.nanoTime() % 100000000L, 36);
    private String group = user + "g";

    @Before
    public void start() {
        service.initialize();
    }

    @After
    public void stop() throws Exception {
        // Both removals run even after a test has already deleted the accounts; their failures are
        // not checked.
        run("userdel", user);
        run("groupdel", group);
        service.cleanup();
    }

    @Test
    public void createsAndDeletesUsersAndGroups() throws Exception {
        assertTrue(service.isCurrentUserAdmin());
        service.createGroup(new GroupSpecification(group));
        String home = tmp.getRoot() + "/home";
        // GregorianCalendar counts months from zero, so this month matches month 1 in the
        // LocalDate below. The time of day does not matter because the shadow entry keeps whole
        // days since the epoch.
        long expiry = new GregorianCalendar(2030, 0, 31, 17, 30).getTimeInMillis();
        service.createUser(new UserSpecification(user, "Test User", new GroupSpecification[] { new GroupSpecification(group) }, home, expiry));
        String[] passwd = run("getent", "passwd", user).split(":");
        assertEquals("Test User", passwd[4]);
        assertEquals(home, passwd[5]);
        assertTrue(new File(home).isDirectory());
        assertTrue(run("id", "-nG", user).contains(group));
        // Index 7 of a shadow entry is the account expiry, counted in days.
        assertEquals(String.valueOf(LocalDate.of(2030, 1, 31).toEpochDay()), run("getent", "shadow", user).split(":")[7]);

        service.deleteUser(user);
        service.deleteGroup(group);
        assertEquals("", run("getent", "passwd", user) + run("getent", "group", group));
    }

    @Test
    public void unsetUserFieldsAreLeftToTheSystemAndFailuresReported() throws Exception {
        service.createUser(new UserSpecification(user, null, null, null, 0));
        // A limit of -1 keeps trailing empty fields, so the empty comment and expiry fields can
        // still be indexed.
        String[] passwd = run("getent", "passwd", user).split(":", -1);
        assertEquals("", passwd[4]);
        assertFalse(passwd[5].contains("IS_NULL"));
        assertEquals("", run("getent", "shadow", user).split(":", -1)[7]);
        service.deleteUser(user);
        try {
            service.deleteUser(user);
            fail();
        } catch (ServiceException e) {
            assertEquals(2, e.getErrorCode());
        }
    }

    /**
     * Returns the command's trimmed standard output with errors discarded and the exit code
     * unused, so a failed lookup reads as an empty string.
     */
    private static String run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return out;
    }
}
