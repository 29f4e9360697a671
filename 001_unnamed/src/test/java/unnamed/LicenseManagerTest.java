/*
 * Checks the designer's licence gate, writing a fresh preferences file for each test. Outside
 * design time nothing is licensed and a stored key is left in place. At design time a blank key
 * gives no licence, a key is refused and removed, and a configured licence server ends the
 * process. Static state is reset by reflection before each check, and the design-time flag and the
 * property are cleared after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.installer.util.Preferences;

import java.beans.Beans;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/** The designer's licence check: no key is made or accepted, and the licence server refuses. */
public class LicenseManagerTest {

    /** Writes the designer's settings and starts the check afresh, as a new designer run would. */
    private static File settings(String text) throws Exception {
        File file = File.createTempFile("designer", ".properties");
        Files.write(file.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
        System.setProperty("designer.preferences", file.getPath());
        // Clears the cached Preferences and the checked and licensed flags, so the next call reads
        // this file and not answers left over from an earlier test.
        reset(Preferences.class, "instance", null);
        reset(LicenseManager.class, "checked", false);
        reset(LicenseManager.class, "licensed", false);
        return file;
    }

    /**
     * Sets a private static field, which is why set is given a null receiver.
     */
    private static void reset(Class<?> type, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    @After
    public void leaveDesignTime() {
        Beans.setDesignTime(false);
        System.clearProperty("designer.preferences");
    }

    @Test
    public void nothingIsLicensedOutsideDesignTime() throws Exception {
        File file = settings("designer.license.key=ABCD-1234\n");
        assertFalse(LicenseManager.isLicensed());
        assertFalse(LicenseManager.isLicensedForMode());
        // The key is still in the preferences after the check, so outside design time the check
        // does not remove it.
        assertEquals("the key is not looked at", "ABCD-1234", Preferences.getInstance().get("designer.license.key", null));
        file.delete();
    }

    @Test
    public void withoutKeyAtDesignTimeNothingIsLicensed() throws Exception {
        settings("designer.license.key=  \n");
        Beans.setDesignTime(true);
        assertFalse(LicenseManager.isLicensed());
    }

    @Test
    public void aKeyIsRefusedAndInvalidated() throws Exception {
        File file = settings("designer.license.key=ABCD-1234\n");
        Beans.setDesignTime(true);
        assertFalse(LicenseManager.isLicensed());
        assertNull(Preferences.getInstance().get("designer.license.key", null));
        // The refused key is gone from the file on disk as well as from the loaded preferences.
        assertFalse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).contains("ABCD-1234"));
        file.delete();
    }

    @Test
    public void aBlankServerHostCountsAsNone() throws Exception {
        // A host made of only a space and a tab counts as absent, while an address counts as
        // present.
        settings("designer.license.server.host= \t\n");
        assertFalse(LicenseManager.hasLicenseServerHost());
        settings("designer.license.server.host=127.0.0.1\n");
        assertTrue(LicenseManager.hasLicenseServerHost());
    }

    /** Run in a forked JVM by the test below: the refusal ends the process. */
    public static void main(String[] args) {
        // Design time is on so that the check gets past the outside-design-time case.
        Beans.setDesignTime(true);
        System.out.println("licensed: " + LicenseManager.isLicensed());
    }

    @Test
    public void theServersRefusalEndsTheDesignerWithMinusOne() throws Exception {
        File file = settings("designer.license.server.host=127.0.0.1\ndesigner.license.server.port=27000\n");
        // Runs this class's main in a separate JVM with the same class path and with the settings
        // file as a system property, because the refusal ends the process.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "-Ddesigner.preferences=" + file.getPath(),
                LicenseManagerTest.class.getName()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // An exit status of -1 shows as 255 where the system keeps only the low eight bits.
        assertEquals(out, 255, p.waitFor());
        assertTrue(out, out.contains("The licence server 127.0.0.1:27000 refused a licence"));
        // The missing "licensed:" line shows that isLicensed never returned.
        assertFalse(out, out.contains("licensed:"));
        file.delete();
    }
}
