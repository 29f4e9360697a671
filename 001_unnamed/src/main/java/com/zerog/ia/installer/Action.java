package com.zerog.ia.installer;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import unnamed.DebugLog;
import unnamed.LicenseFeatures;

/**
 * A piece that does something when the installer runs it.
 */
public class Action extends InstallPiece {

    /** The licence feature an action needs to be offered in the designer. */
    public static final String installPermission = LicenseFeatures.DESIGNER_FEATURE;

    private transient Vector installParents;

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

    /** Runs the action through {@link #installSelf()}; an exception it throws is a fatal error (96). */
    public IAStatus installSelf(boolean showDialog) {
        try {
            return installSelf();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            IAStatus status = new IAStatus(this, 96);
            status.addMessage(e.toString(), 96);
            return status;
        }
    }

    /** Runs the action. The base action has nothing to do and succeeds. */
    public IAStatus installSelf() throws Exception {
        return new IAStatus(this, IAStatus.SUCCESS);
    }

    /** True when the rules of this action pass. */
    public boolean checkRules() {
        return checkRulesSelf((Hashtable) null);
    }

    /** Puts a piece into this action's children straight after another of them (at the end when it is not one). */
    public void insertVisualInstallable(Action piece, Action after) {
        if (visualChildren == null) visualChildren = new Vector();
        int at = visualChildren.indexOf(after);
        visualChildren.insertElementAt(piece, at < 0 ? visualChildren.size() : at + 1);
        piece.setVisualParent(this);
        piece.setInstaller(getInstaller());
    }

    /** Takes this action out of its visual parent. */
    public void removeFromTrees() {
        if (visualParent != null && visualParent.visualChildren != null) visualParent.visualChildren.removeElement(this);
        visualParent = null;
    }

    /** The install sets and features this action is installed with; one that names none is installed with its installer. */
    public Enumeration getInstallParents() {
        if (installParents == null) return installer == null ? null : Collections.enumeration(List.of(installer));
        return installParents.elements();
    }

    public void addInstallParents(Enumeration parents) {
        if (installParents == null) installParents = new Vector();
        while (parents != null && parents.hasMoreElements()) {
            Object p = parents.nextElement();
            if (!installParents.contains(p)) installParents.addElement(p);
        }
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
