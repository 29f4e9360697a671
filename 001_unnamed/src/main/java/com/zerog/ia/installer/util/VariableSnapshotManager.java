package com.zerog.ia.installer.util;

import com.zerog.ia.installer.uninstall.UninstallLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;

import unnamed.DebugLog;
import unnamed.ZeroGFileRecord;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a copy of the installer's variables as they were when the snapshot was taken.
 */
public class VariableSnapshotManager {

    private static final VariableSnapshotManager INSTANCE = new VariableSnapshotManager();

    private final Map<String, Object> snapshot = new HashMap<>();

    public static VariableSnapshotManager getInstance() {
        return INSTANCE;
    }

    public synchronized void takeSnapshot() {
        snapshot.clear();
        VariableManager vm = VariableManager.getInstance();
        for (Enumeration e = vm.getVariableNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            snapshot.put(name, vm.getVariable(name));
        }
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

    public synchronized Object getSnapshotValue(String name) {
        return snapshot.get(name);
    }
}
