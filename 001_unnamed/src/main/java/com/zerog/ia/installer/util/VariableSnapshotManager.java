package com.zerog.ia.installer.util;

import java.util.Enumeration;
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

    public synchronized Object getSnapshotValue(String name) {
        return snapshot.get(name);
    }
}
