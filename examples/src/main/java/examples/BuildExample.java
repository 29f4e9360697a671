package examples;

import com.zerog.ia.installer.DynamicMergeModule;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.BuildTimeMergeModule;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.actions.InstallUninstaller;
import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.ia.installer.hosts.InstallHost;
import com.zerog.ia.installer.util.SubInstallerVariableAtom;
import com.zerog.resources.ZGBuildOutputStream;

import java.beans.Beans;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.zip.ZipFile;

import unnamed.ScriptSerializer;

/**
 * Does the designer's part for a launcher, an uninstaller and a merge module: opens the demo
 * project (examples/InstallScript.iap_xml), adds below the install folder a "bin" folder with a
 * launcher of examples.installer.HelloApp and an "Uninstall" folder with the uninstaller, writes a
 * merge module script (BUILD_DIR/module/Extras.iap_xml: a panel and a folder $SUB_DIR$/extras,
 * SUB_DIR passed in from USER_INSTALL_DIR, MODULE_RESULT passed back as MERGE_MODULE_RESULT) and
 * merges it at the end of pre-install, saves the project as examples/LauncherScript.iap_xml, then
 * builds the resources (zipTo, executeZipTo) into a ZGBuildOutputStream on
 * BUILD_DIR/MakeExecutableAction_zg_ia_sf.jar and lists what was written.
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
        BuildTimeMergeModule module = mergeModule(new File(buildDir, "module"));
        project.getPreInstallActions().add(module);
        module.setInstaller(project);
        module.doMerge(true);
        ScriptSerializer.serialize(new File("examples/LauncherScript.iap_xml"), project, false);
        System.out.println("saved examples/LauncherScript.iap_xml");

        buildDir.mkdirs();
        File jar = new File(buildDir, launcher.getActionJarName());
        try (ZGBuildOutputStream out = new ZGBuildOutputStream(new FileOutputStream(jar))) {
            launcher.zipTo(out, null);
            launcher.executeZipTo(out, null);
            uninstaller.zipTo(out, null);
            uninstaller.executeZipTo(out, null);
            module.zipTo(out, null);
        }
        System.out.println("built " + jar + ":");
        try (ZipFile z = new ZipFile(jar)) {
            for (java.util.zip.ZipEntry e : Collections.list(z.entries())) System.out.println("  " + e.getName() + " (" + e.getSize() + " bytes)");
        }
    }

    /** Writes the merge module's script into the folder and gives the piece that merges it. */
    static BuildTimeMergeModule mergeModule(File dir) throws Exception {
        Installer extras = new Installer();
        extras.setIsMergeModule(true);
        extras.getInitialVariables().put("PRODUCT_NAME", "Demo Extras");
        extras.getInitialVariables().put("MODULE_RESULT", "Demo Extras 1.0 set up");
        InstallPanelAction panel = new InstallPanelAction();
        panel.setTitle("$PRODUCT_NAME$");
        panel.setPanelClassName("examples.installer.WelcomePanel");
        InstallDirectory folder = new InstallDirectory();
        folder.setDestinationPath("$SUB_DIR$");
        folder.setDestinationName("extras");
        extras.getPreInstallActions().add(panel);
        extras.getPreInstallActions().add(folder);
        extras.getAdvertisedVariables().add(variable("SUB_DIR", "$USER_INSTALL_DIR$", 0));
        extras.getAdvertisedVariables().add(variable("MODULE_RESULT", "MERGE_MODULE_RESULT", 1));
        dir.mkdirs();
        ScriptSerializer.serialize(new File(dir, "Extras.iap_xml"), extras, false);
        BuildTimeMergeModule module = new BuildTimeMergeModule();
        module.setProject(new DynamicMergeModule());
        module.setResourcePath(dir.getPath());
        module.setResourceName("Extras.iap_xml");
        return module;
    }

    /** A pre-install variable passed into the module (0) or back out of it (1). */
    static SubInstallerVariableAtom variable(String name, String value, int type) {
        SubInstallerVariableAtom v = new SubInstallerVariableAtom();
        v.setName(name);
        v.setValue(value);
        v.setType(type);
        v.setPhase(2);
        return v;
    }
}
