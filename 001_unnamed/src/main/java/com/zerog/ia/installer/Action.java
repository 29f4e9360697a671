package com.zerog.ia.installer;

import unnamed.DebugLog;

/**
 * A piece that does something when the installer runs it.
 */
public class Action extends InstallPiece {

    /**
     * Makes an action from its class name: a simple name is looked up in the actions package, a
     * full name as it is. Returns null when there is no such action.
     */
    public static Action createInstance(String name) {
        String className = name.indexOf('.') < 0 ? "com.zerog.ia.installer.actions." + name : name;
        try {
            return (Action) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception | LinkageError e) {
            DebugLog.error("Action.createInstance: cannot create " + className + ": " + e);
            return null;
        }
    }

    /** Runs the action. The base action has nothing to do and succeeds. */
    public IAStatus installSelf(boolean showDialog) {
        return new IAStatus(this, IAStatus.SUCCESS);
    }

    /** Undoes the action when uninstalling. The base action has nothing to undo and succeeds. */
    public IAStatus uninstallSelf() {
        return new IAStatus(this, IAStatus.SUCCESS);
    }

    /** Whether the action waits for a process it starts. */
    public boolean getWaitForProcess() {
        return false;
    }
}
