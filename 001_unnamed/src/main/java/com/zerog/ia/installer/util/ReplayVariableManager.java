package com.zerog.ia.installer.util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Records, panel by panel, the values of the variables each panel sets, so that a later run can
 * replay them. Recording happens only while enabled; a panel recorded again replaces its values.
 */
public class ReplayVariableManager {

    private static final ReplayVariableManager INSTANCE = new ReplayVariableManager();

    private final Map panels = new LinkedHashMap();
    private boolean enabled;

    public static ReplayVariableManager getInstance() {
        return INSTANCE;
    }

    /** Starts a new recording. */
    public synchronized void initialize() {
        panels.clear();
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized void recordPanel(Vector variableNames, String panelTitle) {
        if (!enabled || variableNames == null) return;
        Map values = new LinkedHashMap();
        for (int i = 0; i < variableNames.size(); i++) {
            String name = String.valueOf(variableNames.elementAt(i));
            values.put(name, VariableManager.getInstance().getVariableValue(name));
        }
        panels.put(panelTitle, values);
    }
}
