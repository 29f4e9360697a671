package com.zerog.ia.installer;

import com.zerog.ia.installer.util.VariableManager;

import java.awt.EventQueue;
import java.io.File;
import java.io.InputStream;

import unnamed.InstallerMode;
import unnamed.ScriptSerializer;

/**
 * Starts the installer: {@code Main [script] [-u]}. Reads the install script (default
 * InstallScript.iap_xml in the working directory, else the class-path resource of that name, as
 * in uninstaller.jar; with -u the class-path resource first, so that an uninstaller runs its own
 * script wherever it starts), sets up the variables and the UI mode (-u: uninstaller, which runs
 * the pre- and post-uninstall actions where an installer runs the pre- and post-install ones),
 * and drives the wizard from the first pre-install piece.
 */
public class Main {

    public static void main(String[] args) throws Exception {
        String script = "InstallScript.iap_xml";
        boolean uninstall = false;
        for (int i = 0; i < args.length; i++) {
            if ("-u".equals(args[i])) uninstall = true;
            else script = args[i];
        }
        InputStream embedded = uninstall || !new File(script).exists() ? Main.class.getClassLoader().getResourceAsStream(script) : null;
        start(embedded != null ? ScriptSerializer.read(embedded) : ScriptSerializer.read(new File(script)), uninstall);
    }

    /** Sets the installer up and runs its wizard; returns once the first piece runs. */
    public static void start(final Installer installer, boolean uninstall) throws Exception {
        InstallerMode.setUninstaller(uninstall);
        InstallerMode.setUiType(2);
        VariableManager vm = VariableManager.getInstance();
        vm.setVariable("INSTALLER_UI", "SWING");
        vm.setVariable("USER_HOME", System.getProperty("user.home"));
        vm.setVariable("USER_NAME", System.getProperty("user.name"));
        vm.setVariable("INSTALLER_LAUNCH_DIR", System.getProperty("user.dir"));
        vm.setVariable("TEMP_DIR", System.getProperty("java.io.tmpdir"));
        vm.setVariable("prop.os.name", System.getProperty("os.name"));
        vm.setVariable("/", File.separator);
        vm.setVariable("INSTALLER_TITLE", installer.getInstallerInfoData().getInstallerTitle());
        vm.setVariable("UNINSTALLER_TITLE", installer.getInstallerInfoData().getUninstallerTitle());
        if (uninstall) {
            installer.setPreInstallActions(installer.getPreUninstallActions());
            installer.setPostInstallActions(installer.getPostUninstallActions());
        }
        LifeCycleManager.setMainInstaller(installer);
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                AAMgr mgr = AAMgr.getInstance();
                mgr.initialize(installer);
                mgr.prepareForInstall();
                mgr.startPreInstall();
            }
        });
    }
}
