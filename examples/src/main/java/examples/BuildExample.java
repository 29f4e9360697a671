package examples;

import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallUninstaller;
import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.ia.installer.hosts.InstallHost;
import com.zerog.resources.ZGBuildOutputStream;

import java.beans.Beans;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.zip.ZipFile;

import unnamed.ScriptSerializer;

/**
 * Does the designer's part for a launcher and an uninstaller: opens the demo project
 * (examples/InstallScript.iap_xml), adds below the install folder a "bin" folder with a launcher
 * of examples.installer.HelloApp and an "Uninstall" folder with the uninstaller, saves the project
 * as examples/LauncherScript.iap_xml, then builds the launcher resources (zipTo, executeZipTo) into
 * a ZGBuildOutputStream on BUILD_DIR/MakeExecutableAction_zg_ia_sf.jar and lists what was written.
 * Arguments: [BUILD_DIR] (default examples/target/build).
 */
public class BuildExample {
    public static void main(String[] args) throws Exception {
        File buildDir = new File(args.length > 0 ? args[0] : "examples/target/build");
        Beans.setDesignTime(true);
        Installer project = ScriptSerializer.read(new File("examples/InstallScript.iap_xml"));
        project.getClasspathEntries().add("$INSTALLER_LAUNCH_DIR$/examples/target/classes");
        GhostDirectory home = new GhostDirectory();
        home.getDestinationFolder().setPath("$USER_INSTALL_DIR$");
        home.getDestinationFolder().setId(155);
        ((InstallHost) project.getInstallHosts().get(0)).addVisualChild(home);
        InstallDirectory bin = new InstallDirectory(), uninstall = new InstallDirectory();
        bin.setDestinationName("bin");
        uninstall.setDestinationName("Uninstall");
        home.addVisualChild(bin);
        home.addVisualChild(uninstall);
        MakeExecutable launcher = new MakeExecutable();
        bin.addVisualChild(launcher);
        launcher.setDestinationName("hello");
        launcher.setMainClass("examples.installer.HelloApp");
        launcher.setGuiLauncher(false);
        InstallUninstaller uninstaller = new InstallUninstaller();
        uninstall.addVisualChild(uninstaller);
        ScriptSerializer.serialize(new File("examples/LauncherScript.iap_xml"), project, false);
        System.out.println("saved examples/LauncherScript.iap_xml");

        buildDir.mkdirs();
        File jar = new File(buildDir, launcher.getActionJarName());
        try (ZGBuildOutputStream out = new ZGBuildOutputStream(new FileOutputStream(jar))) {
            launcher.zipTo(out, null);
            launcher.executeZipTo(out, null);
            uninstaller.zipTo(out, null);
            uninstaller.executeZipTo(out, null);
        }
        System.out.println("built " + jar + ":");
        try (ZipFile z = new ZipFile(jar)) {
            for (java.util.zip.ZipEntry e : Collections.list(z.entries())) System.out.println("  " + e.getName() + " (" + e.getSize() + " bytes)");
        }
    }
}
