package com.zerog.ia.installer.actions;

import static com.zerog.ia.installer.WizardDriver.*;
import static org.junit.Assert.*;

import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Main;
import com.zerog.ia.installer.util.VariableManager;
import com.zerog.resources.ZGBuildOutputStream;

import java.beans.Beans;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.ScriptSerializer;

/**
 * The install-time jobs, run by the wizard as Main starts it: the designer's part builds the
 * launcher resources and saves a script with a launcher and an uninstaller below the install
 * folder; the install leaves the launcher with its LAX file and lax.jar, and the uninstaller with
 * uninstaller.jar and its script; the installed uninstaller, run last, removes them.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LauncherInstallTest {

    static File target, build;

    /** The program the launcher runs: prints its arguments and where it was installed. */
    public static class Hello {
        public static void main(String[] args) {
            System.out.println("hello " + String.join(",", args) + " from " + System.getProperty("lax.root.install.dir"));
        }
    }

    /** A launcher of Hello in bin and the uninstaller in Uninstall, below the install folder, in a host of the installer. */
    static MakeExecutable launcherAndUninstaller(Installer installer, String name, boolean gui) {
        GhostDirectory home = new GhostDirectory();
        home.getDestinationFolder().setPath("$USER_INSTALL_DIR$");
        home.getDestinationFolder().setId(155);
        InstallDirectory bin = new InstallDirectory(), uninstall = new InstallDirectory();
        bin.setDestinationName("bin");
        uninstall.setDestinationName("Uninstall");
        home.addVisualChild(bin);
        home.addVisualChild(uninstall);
        MakeExecutable launcher = new MakeExecutable();
        bin.addVisualChild(launcher);
        launcher.setDestinationName(name);
        launcher.setMainClass(Hello.class.getName());
        launcher.setGuiLauncher(gui);
        uninstall.addVisualChild(new InstallUninstaller());
        com.zerog.ia.installer.StageDriver.withHost(installer, home).adoptPieces();
        return launcher;
    }

    /** The launcher runs Hello from a class folder whose name is not ASCII (its class path written with ';'); a launcher without a main class is not installed. */
    @BeforeClass
    public static void installThroughTheWizard() throws Exception {
        target = Files.createTempDirectory("launcher").toFile();
        build = Files.createTempDirectory("build").toFile();
        Beans.setDesignTime(true);
        Installer installer = installer("Launcher", panel("Folder"));
        installer.getInitialVariables().put("USER_INSTALL_DIR", target.getPath());
        installer.getInitialVariables().put("PRODUCT_NAME", "Demo");
        installer.getPostInstallActions().add(panel("Finish"));
        String classFile = Hello.class.getName().replace('.', '/') + ".class";
        File classes = new File(build, "caf\u00e9"), copy = new File(classes, classFile);
        copy.getParentFile().mkdirs();
        Files.copy(Hello.class.getResourceAsStream("/" + classFile), copy.toPath());
        installer.getClasspathEntries().add(classes.getPath());
        MakeExecutable launcher = launcherAndUninstaller(installer, "hello app", false), noMainClass = new MakeExecutable();
        launcher.setPropertyList(new com.zerog.ia.installer.util.LAXPropertyData("lax.class.path", "$IA_CLASSPATH$;extra.jar", ""));
        noMainClass.setDestinationName("no main class");
        launcher.getVisualParent().addVisualChild(noMainClass);
        try (ZGBuildOutputStream out = new ZGBuildOutputStream(new FileOutputStream(new File(build, launcher.getActionJarName())))) {
            launcher.zipTo(out, null);
        }
        File script = new File(build, "InstallScript.iap_xml");
        ScriptSerializer.serialize(script, installer, false);
        Beans.setDesignTime(false);

        System.setProperty("ia.resource.jars", build.getPath());
        Installer.exitHandler = status -> exitStatus.set(status);
        Main.main(new String[] {script.getPath()});
        next();
        await("Finish");
        assertEquals("Finish", panelTitle());
    }

    @Test
    public void installsALauncherThatRunsTheProgram() throws Exception {
        File launcher = new File(target, "bin/hello_app");
        assertTrue(launcher.canExecute());
        assertFalse(new File(target, "bin/no_main_class").exists());
        Properties lax = load(new File(target, "bin/hello_app.lax"));
        assertEquals(Hello.class.getName(), lax.getProperty("lax.main.class"));
        assertEquals("console", lax.getProperty("lax.stdout.redirect"));
        assertTrue(lax.getProperty("lax.class.path").endsWith(":extra.jar:lax.jar"));
        try (ZipFile laxJar = new ZipFile(new File(target, "bin/lax.jar"))) {
            assertNotNull(laxJar.getEntry("com/zerog/lax/LAX.class"));
        }
        Process p = new ProcessBuilder(launcher.getPath(), "a b", "c").redirectErrorStream(true).start();
        assertTrue(p.waitFor(20, TimeUnit.SECONDS));
        assertEquals("hello a b,c from " + target.getPath(), new String(p.getInputStream().readAllBytes()).trim());
        assertEquals("SUCCESS", VariableManager.getInstance().getVariable("INSTALL_SUCCESS"));
    }

    @Test
    public void installsTheUninstallerAndItsScript() throws Exception {
        File dir = new File(target, "Uninstall");
        assertTrue(new File(dir, "Uninstall_Demo").canExecute());
        Properties lax = load(new File(dir, "Uninstall_Demo.lax"));
        assertEquals("com.zerog.ia.installer.Main", lax.getProperty("lax.main.class"));
        assertEquals("$CMD_LINE_ARGUMENTS$ -u", lax.getProperty("lax.command.line.args"));
        assertEquals("uninstaller.jar:.:uninstallerResources.zip", lax.getProperty("lax.class.path"));
        try (ZipFile jar = new ZipFile(new File(dir, "uninstaller.jar"))) {
            assertNotNull(jar.getEntry("com/zerog/ia/installer/Main.class"));
            assertNotNull(jar.getEntry("InstallScript.iap_xml"));
            Properties props = new Properties();
            props.load(jar.getInputStream(jar.getEntry("uninstaller.properties")));
            assertEquals(target.getPath(), props.getProperty("userInstallDir"));
        }
        assertEquals(dir.getPath() + File.separator, VariableManager.getInstance().getVariable("UNINSTALLER_INSTALLED"));
        assertEquals(target.getPath(), load(new File(dir, "installvariables.properties")).getProperty("USER_INSTALL_DIR"));
    }

    /** Started in a folder that holds another script of that name, the uninstaller still runs its own. */
    @Test
    public void uninstallerRemovesWhatTheInstallPutDownAndNothingElse() throws Exception {
        File mine = new File(target, "bin/mine.txt");
        Files.writeString(mine.toPath(), "the user's own");
        File uninstaller = new File(target, "Uninstall/Uninstall_Demo");
        Files.writeString(new File(target, "Uninstall/Uninstall_Demo.lax").toPath(), "\nlax.user.dir=" + build, StandardOpenOption.APPEND);
        Files.writeString(new File(build, "InstallScript.iap_xml").toPath(), "not a script");
        Process p = new ProcessBuilder(uninstaller.getPath()).redirectErrorStream(true).start();
        assertTrue(p.waitFor(30, TimeUnit.SECONDS));
        assertEquals("", new String(p.getInputStream().readAllBytes()).trim());
        assertEquals(0, p.exitValue());
        assertEquals(Arrays.asList("bin"), Arrays.asList(target.list()));
        assertEquals(Arrays.asList("mine.txt"), Arrays.asList(mine.getParentFile().list()));
    }

    static Properties load(File f) throws Exception {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(f)) {
            p.load(in);
        }
        return p;
    }
}
