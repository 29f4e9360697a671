package com.zerog.ia.installer.util;

import com.zerog.ia.installer.uninstall.UninstallLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;

import unnamed.DebugLog;
import unnamed.ZeroGFileRecord;

/**
 * Saves the installer's variables for the uninstaller. A snapshot taken at start-up is kept by
 * nothing, since nothing here reads one.
 */
public class VariableSnapshotManager {

    private static final VariableSnapshotManager INSTANCE = new VariableSnapshotManager();

    public static VariableSnapshotManager getInstance() {
        return INSTANCE;
    }

    public void takeSnapshot() {
    }

    /** Saves the installer's variables as installvariables.properties in the folder, for the uninstaller (which removes the file). */
    public void setSerializationLocation(String dir) {
        Properties p = new Properties();
        VariableManager vm = VariableManager.getInstance();
        for (Enumeration e = vm.getVariableNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            p.setProperty(name, String.valueOf(vm.getVariable(name)));
        }
        File file = new File(dir, "installvariables.properties");
        UninstallLog.getInstance().add(this, new ZeroGFileRecord(null, file.getAbsolutePath(), true));
        try (OutputStream out = new FileOutputStream(file)) {
            p.store(out, "installer variables");
        } catch (Exception e) {
            DebugLog.logError("cannot save the installer variables in " + dir + ": " + e);
        }
    }
}
