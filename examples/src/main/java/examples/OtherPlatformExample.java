package examples;

import com.zerog.ia.installer.Installer;
import com.zerog.lax.LAX;

import java.awt.Font;
import java.util.function.IntConsumer;

import javax.swing.JLabel;

import unnamed.RegistryManager;

/**
 * Runs the demo installer (examples/LauncherScript.iap_xml, built by BuildExample) here as on
 * another platform, started as its launcher starts it: examples/Installer.lax is handed over as
 * lax.properties and LAX runs the installer. The JDK's own GUI code reads os.name for its fonts,
 * so the name is set once they are up. At the end, on Windows, it prints what the install wrote
 * under the product's uninstall key in the registry (the stand-in, which lives as long as this
 * program).
 * Arguments: OS_NAME, as "Windows 10" or "Mac OS X".
 */
public class OtherPlatformExample {
    public static void main(String[] args) throws Throwable {
        new JLabel().getFontMetrics(new Font(Font.DIALOG, Font.PLAIN, 12));
        System.setProperty("os.name", args[0]);
        System.setProperty("lax.properties", "examples/Installer.lax");
        final boolean windows = args[0].startsWith("Windows");
        Installer.exitHandler = new IntConsumer() {
            public void accept(int status) {
                String key = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\Demo";
                for (String name : windows ? new String[] {"DisplayName", "UninstallString", "InstallLocation"} : new String[0]) {
                    System.out.println(key + "\\" + name + " = " + RegistryManager.getInstance().getRegistryKeyValue(key, name));
                }
                System.exit(status);
            }
        };
        LAX.main(new String[0]);
    }
}
