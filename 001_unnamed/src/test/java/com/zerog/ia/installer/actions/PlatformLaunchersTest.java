package com.zerog.ia.installer.actions;

import static org.junit.Assert.*;

import com.zerog.ia.installer.Installer;
import com.zerog.lax.LAX;
import com.zerog.resources.ZGBuildOutputStream;

import java.awt.Font;
import java.beans.Beans;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import javax.swing.JLabel;

import org.junit.Test;

import unnamed.RegistryManager;
import unnamed.ScriptSerializer;

/**
 * The launcher and uninstaller on the Windows and Mac OS X branches: the installer is built as the
 * designer builds it, then run in a JVM of that OS name, started as a launcher starts it.
 */
public class PlatformLaunchersTest {

    static final String UNINSTALL_KEY = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\Demo";

    /**
     * The forked installer: the JDK's fonts are set up before the OS name is set (its Mac font code
     * is not here), then LAX starts it; at its end it prints its status and the uninstall key's values.
     */
    public static class Launched {
        public static void main(String[] args) throws Throwable {
            new JLabel().getFontMetrics(new Font(Font.DIALOG, Font.PLAIN, 12));
            System.setProperty("os.name", args[0]);
            Installer.exitHandler = status -> {
                RegistryManager registry = RegistryManager.getInstance();
                System.out.println("exit " + status + " " + registry.getRegistryKeyValue(UNINSTALL_KEY, "DisplayName")
                        + " " + registry.getRegistryKeyValue(UNINSTALL_KEY, "UninstallString"));
                System.exit(status);
            };
            LAX.main(new String[0]);
        }
    }

    File target, build;

    /** Builds a launcher "hello" in bin and the uninstaller in Uninstall, installs them as OS, and gives what the installer printed. */
    String install(String os, boolean gui) throws Exception {
        target = Files.createTempDirectory("platform").toFile();
        build = Files.createTempDirectory("build").toFile();
        Beans.setDesignTime(true);
        Installer installer = new Installer();
        installer.getInitialVariables().put("USER_INSTALL_DIR", target.getPath());
        installer.getInitialVariables().put("PRODUCT_NAME", "Demo");
        installer.getClasspathEntries().add("$USER_INSTALL_DIR$/lib/app.jar");
        MakeExecutable launcher = LauncherInstallTest.launcherAndUninstaller(installer, "hello", gui);
        InstallUninstaller uninstaller = installer.getUninstaller();
        try (ZGBuildOutputStream out = new ZGBuildOutputStream(new FileOutputStream(new File(build, launcher.getActionJarName())))) {
            for (MakeExecutable m : new MakeExecutable[] {launcher, uninstaller}) {
                m.zipTo(out, null);
                m.executeZipTo(out, null);
            }
        }
        File script = new File(build, "InstallScript.iap_xml"), lax = new File(build, "installer.lax");
        ScriptSerializer.serialize(script, installer, false);
        Beans.setDesignTime(false);
        Files.writeString(lax.toPath(), "lax.main.class=com.zerog.ia.installer.Main\nlax.command.line.args=" + script.getPath() + "\n");
        Process p = new ProcessBuilder("java", "-Dlax.properties=" + lax, "-Dia.resource.jars=" + build,
                "-cp", System.getProperty("java.class.path"), Launched.class.getName(), os).redirectErrorStream(true).start();
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        return new String(p.getInputStream().readAllBytes());
    }

    @Test
    public void windowsGetsTheExeLauncherFromTheBuildAndTheUninstallKey() throws Exception {
        String out = install("Windows 10", false);
        File exe = new File(target, "bin/hello.exe");
        try (ZipFile built = new ZipFile(new File(build, "MakeExecutableAction_zg_ia_sf.jar"))) {
            assertArrayEquals(built.getInputStream(built.getEntry("makeExecutable/lax_console_invoker.exe")).readAllBytes(), Files.readAllBytes(exe.toPath()));
        }
        assertEquals(target.getPath().replace('/', '\\') + "\\lib\\app.jar;lax.jar",
                LauncherInstallTest.load(new File(target, "bin/hello.lax")).getProperty("lax.class.path"));
        assertTrue(out, out.contains("exit 0 Demo \"" + new File(target, "Uninstall") + File.separator + "Uninstall Demo.exe\""));
    }

    @Test
    public void macOsXGetsTheLauncherBundle() throws Exception {
        String out = install("Mac OS X", true);
        assertTrue(out, out.contains("exit 0"));
        assertTrue(new File(target, "bin/hello.app/Contents/Info.plist").isFile());
        assertTrue(new File(target, "bin/hello.app/Contents/Resources/Java/lax.jar").isFile());
    }
}
