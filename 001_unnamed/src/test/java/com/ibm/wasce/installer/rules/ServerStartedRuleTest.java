/*
 * Checks ServerStartedRule against a server output log in a temporary user home. evaluate points
 * USER_HOME at that folder, writes the given text to the rule's log file, and returns the rule's
 * verdict through an InstallerProxy over a fresh VariableManager.
 */
package com.ibm.wasce.installer.rules;

import static org.junit.Assert.*;

import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.installer.util.VariableManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ServerStartedRuleTest {
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private boolean evaluate(String sysout) throws Exception {
		VariableManager variables = new VariableManager();
		variables.setVariable("USER_HOME", home.getRoot().getPath());
		File log = new File(home.getRoot(), ServerStartedRule.SYSOUT_FILE);
		// Every call in one test shares the folder, so the previous log is removed first; a null
		// text then leaves no log at all.
		log.delete();
		if (sysout != null) {
			Files.writeString(log.toPath(), sysout);
		}
		ServerStartedRule rule = new ServerStartedRule();
		rule.setRuleProxy(new InstallerProxy(variables));
		return rule.evaluateRule();
	}

	@Test
	public void trueOnlyWhenFirstErrorIsLoginFailed() throws Exception {
		assertTrue(evaluate("starting\nError: Login Failed\nError: other\n"));
		assertFalse(evaluate("Error: Connection refused\nError: Login Failed\n"));
		// Login Failed without the Error: prefix does not count as an error line.
		assertFalse(evaluate("started\nLogin Failed\n"));
		assertFalse(evaluate(null));
	}
}
