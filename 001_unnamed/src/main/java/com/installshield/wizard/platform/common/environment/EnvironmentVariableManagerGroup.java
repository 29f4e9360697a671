/*
 * Sends each variable operation to a list of EnvironmentVariableManager objects in the order they
 * were added, so several startup scripts get the same change. Reads stop at the first manager that
 * returns a value. Nothing reaches disk until makeUpdatePersistent, which writes each changed
 * script and wraps a write failure in ServiceException.
 */
package com.installshield.wizard.platform.common.environment;

import com.installshield.wizard.service.ServiceException;

import java.io.IOException;
import java.util.Vector;

/**
 * Managers of the startup scripts of one level, changed together. A variable's value
 * is the one the first script that sets it gives.
 */
public class EnvironmentVariableManagerGroup {

    /**
     * The order of add decides which script wins in getVariable.
     */
    private Vector managers = new Vector();

    public void add(EnvironmentVariableManager manager) {
        managers.addElement(manager);
    }

    /**
     * If script A does not set X and script B has X="1", the result is "1"; it is null when no
     * script sets the variable.
     */
    public String getVariable(String name) {
        for (int i = 0; i < managers.size(); i++) {
            String value = manager(i).getVariable(name);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    public void setVariable(String name, String value) {
        for (int i = 0; i < managers.size(); i++) {
            manager(i).setVariable(name, value);
        }
    }

    public void deleteVariable(String name) {
        for (int i = 0; i < managers.size(); i++) {
            manager(i).deleteVariable(name);
        }
    }

    public void appendVariable(String name, String value, String delimiter) {
        for (int i = 0; i < managers.size(); i++) {
            // Each manager appends to its own value. A script that does not set PATH gets
            // PATH="${PATH}:/opt/bin" when "/opt/bin" is appended with ":".
            manager(i).appendVariable(name, value, delimiter);
        }
    }

    public void unAppendVariable(String name, String value, String delimiter) {
        for (int i = 0; i < managers.size(); i++) {
            manager(i).unAppendVariable(name, value, delimiter);
        }
    }

    public void prependVariable(String name, String value, String delimiter) {
        for (int i = 0; i < managers.size(); i++) {
            manager(i).prependVariable(name, value, delimiter);
        }
    }

    public void unPrependVariable(String name, String value, String delimiter) {
        for (int i = 0; i < managers.size(); i++) {
            manager(i).unPrependVariable(name, value, delimiter);
        }
    }

    /**
     * Writes every changed script.
     */
    public void makeUpdatePersistent() throws ServiceException {
        // Scripts are written in list order. An IOException stops the loop, so the earlier scripts
        // are saved and the later ones are not.
        try {
            for (int i = 0; i < managers.size(); i++) {
                manager(i).makeUpdatePersistent();
            }
        } catch (IOException e) {
            throw new ServiceException(e);
        }
    }

    private EnvironmentVariableManager manager(int i) {
        return (EnvironmentVariableManager) managers.elementAt(i);
    }
}
