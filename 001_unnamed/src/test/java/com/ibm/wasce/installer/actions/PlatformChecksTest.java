/*
 * Runs the Unix and Windows platform check actions against faked system properties, checking what
 * they print and which welcome-message variables they set. setUp saves the five properties and
 * captures System.out; run overwrites the properties, clears both message variables and runs the
 * action. html and plain read the results, and tearDown restores System.out and the properties. A
 * platform string with fewer fields leaves the remaining properties as they were.
 */
package com.ibm.wasce.installer.actions;

import static org.junit.Assert.*;

import com.ibm.wasce.installer.util.HtmlToText;
import com.ibm.wasce.installer.util.LocalizedString;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.installer.util.VariableManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/** The Unix and Windows checks, run as the runtime runs them, on platforms given by system properties. */
public class PlatformChecksTest {
	/**
	 * Order matters: run writes the i-th field of a platform string into the i-th property.
	 */
	private static final String[] PROPERTIES = {"os.name", "os.version", "os.arch", "sun.arch.data.model", "java.vendor"};
	/**
	 * Unset properties are recorded as null so tearDown knows to clear them.
	 */
	private final Map<String, String> saved = new HashMap<>();
	private final ByteArrayOutputStream log = new ByteArrayOutputStream();
	private PrintStream stdout;
	private VariableManager variables;
	private InstallerProxy proxy;

	@Before
	public void setUp() {
		for (String p : PROPERTIES) {
			saved.put(p, System.getProperty(p));
		}
		stdout = System.out;
		// Autoflush makes everything the action printed visible in log when run reads it.
		System.setOut(new PrintStream(log, true));
		variables = new VariableManager();
		proxy = new InstallerProxy(variables);
		variables.setVariable("PRODUCT_NAME", "Prod");
		variables.setVariable("PRODUCT_VERSION_NUMBER", "1.0");
	}

	@After
	public void tearDown() {
		System.setOut(stdout);
		for (String p : PROPERTIES) {
			// System.setProperty rejects a null value, so a property that was unset is cleared
			// instead.
			if (saved.get(p) == null) {
				System.clearProperty(p);
			} else {
				System.setProperty(p, saved.get(p));
			}
		}
	}

	/** Runs a fresh action on the platform "name version arch model [vendor]" ('+' for a space) and returns its log. */
	private String run(CustomCodeAction action, String platform) throws Exception {
		// "Windows+XP 5.1 amd64 64" sets os.name to "Windows XP", os.version "5.1", os.arch
		// "amd64" and the data model "64"; more than five fields would run past PROPERTIES.
		String[] p = platform.split(" ");
		for (int i = 0; i < p.length; i++) {
			System.setProperty(PROPERTIES[i], p[i].replace('+', ' '));
		}
		log.reset();
		// Cleared so a rejected platform's null message is not hidden by the previous run's
		// result.
		variables.setVariable("RECOMMENDEDPLATFORMMSG", null);
		variables.setVariable("RECOMMENDEDPLATFORMMSG_NOHTMLTAGS", null);
		action.setInstallerProxy(proxy);
		action.install(proxy);
		return log.toString();
	}

	private String html() {
		return (String) variables.getVariable("RECOMMENDEDPLATFORMMSG");
	}

	/** Checks the HTML and plain message pair and gives back the plain one. */
	private String plain(String note) {
		String html = html(), plain = (String) variables.getVariable("RECOMMENDEDPLATFORMMSG_NOHTMLTAGS");
		// The note must sit directly before the "Click Next" paragraph; an empty note just checks
		// that paragraph is present.
		assertTrue(html, html.startsWith("<html>") && html.contains("Prod 1.0") && html.contains(note + "<p>Click Next to continue"));
		assertFalse(plain, plain.contains("<"));
		assertTrue(plain, plain.contains("Prod 1.0") && plain.endsWith("Press Enter to continue the installation."));
		// The plain message has exactly three lines only when there is no note.
		assertEquals(note.isEmpty(), plain.split("\n").length == 3);
		return plain;
	}

	@Test
	public void unixCheckSetsWelcomeMessageForRecommendedOs() throws Exception {
		String log = run(new UnixCheckAction(), "AIX 5.3 ppc 32 Any");
		assertTrue(log, log.contains(LocalizedString.Prereq_archseen.format("Unix", "ppc/32/Any")));
		assertTrue(log, log.contains(LocalizedString.Prereq_osseen.format("Unix", "AIX/5.3")));
		assertTrue(plain("").contains("Java runtime of Any"));
	}

	@Test
	public void unixArchitecturePairs() throws Exception {
		String[] accepted = {"x86 32 Any", "amd64 64 IBM+Corporation", "ppc 32 Any", "s390x 64 Any", "sparc 32 Any"};
		String[] rejected = {"amd64 32 Any", "amd64 64 Any", "ppc64 64 IBM", "sparcv9 64 Any"};
		for (String arch : accepted) {
			String log = run(new UnixCheckAction(), "HP-UX 11 " + arch);
			// Spaces become '/' first and '+' becomes a space afterwards, giving the same text the
			// action saw, such as "x86/32/Any".
			assertTrue(log, log.contains("INFO") && log.contains("architecture " + arch.replace(' ', '/').replace('+', ' ') + " is recommended"));
		}
		for (String arch : rejected) {
			String log = run(new UnixCheckAction(), "AIX 5.3 " + arch);
			assertTrue(log, log.contains(LocalizedString.Prereq_archnotseen.format("Unix", arch.replace(' ', '/'))));
			// Once the architecture is rejected the operating system is not checked, and no
			// message is set.
			assertFalse(log, log.contains("operating system"));
			assertNull(html());
		}
	}

	@Test
	public void unixThresholds() throws Exception {
		// No vendor field here, so java.vendor keeps its earlier value.
		run(new UnixCheckAction(), "SunOS 5.10 sparc 32");
		plain("");
		String log = run(new UnixCheckAction(), "AIX 5.2 ppc 32");
		// AIX 5.2 is below the 5.3 floor yet still gets a welcome message, carrying the update
		// note.
		assertTrue(log, log.contains(LocalizedString.Prereq_osnotseen_unix2.format("AIX/5.2", "5.3")));
		String note = LocalizedString.WelcomePanel_content_detect_update.format("5.3", "5.2");
		assertTrue(plain(note).contains(HtmlToText.getInstance().getText(note)));

		// Each case is either below a version floor or an unsupported system and architecture
		// pair, and each sets no message.
		for (String notRecommended : new String[] {"AIX 4.3 ppc 32", "AIX 5.3 x86 32", "SunOS 5.9 sparc 32", "SunOS 5.10 x86 32", "HP-UX 11 x86 32"}) {
			log = run(new UnixCheckAction(), notRecommended);
			String[] p = notRecommended.split(" ");
			assertTrue(log, log.contains(LocalizedString.Prereq_osnotseen_unix1.format(p[0] + "/" + p[1])));
			assertNull(html());
		}
	}

	@Test
	public void unixLinuxNotNamedInIssueFileIsLogged() throws Exception {
		String issue = new String(Files.readAllBytes(UnixCheckAction.ISSUE_FILE.toPath())).toLowerCase(Locale.US);
		for (String product : UnixCheckAction.LINUX_PRODUCTS) {
			// Skipped when the machine's issue file names a known product, since the action would
			// then recognize it.
			Assume.assumeFalse(issue.contains(product));
		}
		String log = run(new UnixCheckAction(), "Linux 6.1 x86 32");
		assertTrue(log, log.contains("contents of " + UnixCheckAction.ISSUE_FILE));
		assertTrue(log, log.contains(LocalizedString.Prereq_osnotseen_unix1.format("Linux-unknown/0")));
		assertNull(html());
	}

	@Test
	public void windowsCheckSetsServicePackMessage() throws Exception {
		variables.setVariable("OS_SERVICE_LEVEL", "Service Pack 1");
		String log = run(new WindowsCheckAction(), "Windows+XP 5.1 amd64 64");
		assertTrue(log, log.contains(LocalizedString.Prereq_spnotseen.format("1", "2")));
		plain(LocalizedString.WelcomePanel_content_detect_sp.format("Windows XP Service Pack 2", "1"));
	}

	@Test
	public void windowsThresholds() throws Exception {
		String[][] cases = { // platform, service level, required pack or "" when recommended
				{"Windows+XP 5.1", "Service Pack 3", ""},
				{"Windows+2003 5.2", "Service Pack 1", "Windows 2003 Service Pack 2"},
				{"Windows+2003 5.2", "2", ""},
				{"Windows+Vista 6.0", "", "Windows Vista Service Pack 1"},
				{"Windows+Vista 6.0", "Service Pack 1", ""},
				{"Windows+Server+2008 6.0", "Service Pack 0", "Windows 2008 Service Pack 1"},
				{"Windows+Server+2008 6.0", "Service Pack 2", ""}};
		for (String[] c : cases) {
			variables.setVariable("OS_SERVICE_LEVEL", c[1]);
			run(new WindowsCheckAction(), c[0] + " x86 32");
			// Only digits are kept: "Service Pack 1" gives "1", and an empty level gives "", which
			// the expected note shows as "0".
			String sp = c[1].replaceAll("\\D", "");
			plain(c[2].isEmpty() ? "" : LocalizedString.WelcomePanel_content_detect_sp.format(c[2], sp.isEmpty() ? "0" : sp));
		}
		// Both versions fall outside the accepted range and are rejected with Windows XP named as
		// the minimum.
		for (String platform : new String[] {"Windows+2000 5.0", "Windows+7 6.1"}) {
			String log = run(new WindowsCheckAction(), platform + " x86 32");
			assertTrue(log, log.contains(LocalizedString.Prereq_osnotseen_win.format(platform.split(" ")[1], "Windows XP")));
			assertNull(html());
		}
	}

	@Test
	public void windowsArchitecturePairs() throws Exception {
		// Service Pack 2 satisfies Windows XP, so only the architecture decides each case.
		variables.setVariable("OS_SERVICE_LEVEL", "Service Pack 2");
		for (String arch : new String[] {"x86 32", "amd64 64"}) {
			run(new WindowsCheckAction(), "Windows+XP 5.1 " + arch);
			plain("");
		}
		for (String arch : new String[] {"amd64 32", "ia64 64"}) {
			String log = run(new WindowsCheckAction(), "Windows+XP 5.1 " + arch);
			assertTrue(log, log.contains(LocalizedString.Prereq_archnotseen.format("Windows", arch.replace(' ', '/'))));
			assertNull(html());
		}
	}
}
