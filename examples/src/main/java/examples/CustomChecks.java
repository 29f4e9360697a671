package examples;

import com.ibm.wasce.installer.actions.UnixCheckAction;
import com.ibm.wasce.installer.actions.WindowsCheckAction;
import com.ibm.wasce.installer.rules.ServerStartedRule;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.installer.util.VariableManager;

import java.io.File;
import java.nio.file.Files;

/**
 * Does the runtime's part for the custom install checks: builds its InstallerProxy over the
 * installer's variables, runs each check action, prints the welcome message variables (the log
 * goes to standard output), then asks the server-started rule about sysout logs written here.
 * Arguments: the OS_SERVICE_LEVEL values to run the Windows check with (default "Service Pack 1"
 * and "Service Pack 2"); pass -Dos.name/-Dos.version of a Windows release to see it accept one.
 */
public class CustomChecks {
	public static void main(String[] args) throws Exception {
		VariableManager variables = VariableManager.getInstance();
		InstallerProxy proxy = new InstallerProxy(variables);
		variables.setVariable("PRODUCT_NAME", "Example Server");
		variables.setVariable("PRODUCT_VERSION_NUMBER", "2.1");
		variables.setVariable("INSTALLER_UI", "gui");
		System.out.println("platform: " + System.getProperty("os.name") + " " + System.getProperty("os.version") + " " + System.getProperty("os.arch"));

		run(new UnixCheckAction(), proxy, variables);
		for (String level : args.length > 0 ? args : new String[] {"Service Pack 1", "Service Pack 2"}) {
			variables.setVariable("OS_SERVICE_LEVEL", level);
			System.out.println("\nOS_SERVICE_LEVEL=" + level);
			run(new WindowsCheckAction(), proxy, variables);
		}

		File home = Files.createTempDirectory("checks-home").toFile();
		variables.setVariable("USER_HOME", home.getPath());
		File log = new File(home, ServerStartedRule.SYSOUT_FILE);
		String[][] logs = {
				{"login failed", "Deploying...\nError: Login Failed for user system\n"},
				{"another error", "Error: Connection refused\nError: Login Failed\n"},
				{"no error", "Server started\n"},
				{"missing log", null}};
		ServerStartedRule rule = new ServerStartedRule();
		rule.setRuleProxy(proxy);
		for (String[] sysout : logs) {
			log.delete();
			if (sysout[1] != null) {
				Files.writeString(log.toPath(), sysout[1]);
			}
			System.out.println("\nrule, " + sysout[0] + ":");
			System.out.println("evaluateRule() = " + rule.evaluateRule());
		}
		log.delete();
		home.delete();
	}

	private static void run(CustomCodeAction action, InstallerProxy proxy, VariableManager variables) throws Exception {
		variables.setVariable("RECOMMENDEDPLATFORMMSG", null);
		variables.setVariable("RECOMMENDEDPLATFORMMSG_NOHTMLTAGS", null);
		System.out.println("\n" + action.getClass().getSimpleName() + ":");
		action.setInstallerProxy(proxy);
		action.install(proxy);
		System.out.println("RECOMMENDEDPLATFORMMSG=" + variables.getVariable("RECOMMENDEDPLATFORMMSG"));
		System.out.println("RECOMMENDEDPLATFORMMSG_NOHTMLTAGS=" + variables.getVariable("RECOMMENDEDPLATFORMMSG_NOHTMLTAGS"));
	}
}
