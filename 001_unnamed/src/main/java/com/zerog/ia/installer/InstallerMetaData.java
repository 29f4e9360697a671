package com.zerog.ia.installer;

import com.zerog.ia.installer.util.VariableManager;

import java.util.Iterator;
import java.util.Map;

/**
 * A sub-installer read from its script, with variables of its own, started from the variables
 * its script defines.
 */
public class InstallerMetaData {

    private final Installer installer;
    private final VariableManager variables = new VariableManager();

    public InstallerMetaData(Installer installer) {
        this.installer = installer;
        for (Iterator i = installer.getInitialVariables().entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            variables.setVariable(String.valueOf(e.getKey()), e.getValue());
        }
        installer.useVariableManager(variables);
    }

    public Installer getInstaller() {
        return installer;
    }

    public VariableManager getVariableManager() {
        return variables;
    }
}
