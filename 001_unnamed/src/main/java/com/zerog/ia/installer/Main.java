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
 * in uninstaller.jar), sets up the variables and the UI mode
 * (-u: uninstaller), and drives the wizard from the first pre-install piece.
 */
public class Main {

    public static void main(String[] args) throws Exception {
        String script = "InstallScript.iap_xml";
        boolean uninstall = false;
        for (int i = 0; i < args.length; i++) {
            if ("-u".equals(args[i])) uninstall = true;
            else script = args[i];
        }
        InputStream embedded = new File(script).exists() ? null : Main.class.getClassLoader().getResourceAsStream(script);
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
