package com.zerog.ia.installer;

import com.zerog.ia.installer.util.VariableManager;
import com.zerog.ia.script.ScriptObject;
import com.zerog.resources.ZGBuildOutputStream;

import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.DebugLog;

/**
 * A piece of an install script: an action, a group, a host or the installer itself. A piece holds
 * its visual children and the rules that decide whether it is used.
 */
public class InstallPiece extends ScriptObject implements HierarchicalScriptObject {

    /** The variables of the active installer (a merge module's sub-installer while it runs), shared by all pieces. */
    public static VariableManager variableManager = VariableManager.ACTIVE;

    protected transient InstallPiece visualParent;
    protected Vector visualChildren;
    private Vector rulesVector;
    protected transient Installer installer;
    private Installer project;
    private transient boolean dirty;

    public InstallPiece getVisualParent() {
        return visualParent;
    }

    public Vector getVisualChildrenVector() {
        return visualChildren;
    }

    /** Sets the children and makes this piece their visual parent. */
    public void setVisualChildrenVector(Vector children) {
        visualChildren = children;
        adoptChildren(installer);
    }

    public Enumeration getVisualChildren() {
        return visualChildren == null ? null : visualChildren.elements();
    }

    public void addVisualChild(InstallPiece child) {
        if (visualChildren == null) visualChildren = new Vector();
        visualChildren.addElement(child);
        child.setVisualParent(this);
        if (installer != null) child.setInstaller(installer);
    }

    public void setVisualParent(InstallPiece parent) {
        visualParent = parent;
    }

    public void removeVisualChildAt(int index) {
        InstallPiece child = (InstallPiece) visualChildren.remove(index);
        child.visualParent = null;
    }

    /** Sets the installer on this piece, its rules and its children, and links the children to it. */
    void adoptChildren(Installer installer) {
        if (visualChildren == null) return;
        for (int n = 0; n < visualChildren.size(); n++) {
            InstallPiece child = (InstallPiece) visualChildren.elementAt(n);
            child.visualParent = this;
            if (installer != null) child.setInstaller(installer);
        }
    }

    public Enumeration getRules() {
        return rulesVector == null ? null : rulesVector.elements();
    }

    public String getVisualName() {
        return getVisualNameSelf();
    }

    public Vector getRulesVector() {
        return rulesVector;
    }

    public void setRulesVector(Vector rules) {
        rulesVector = rules;
    }

    /** True when every rule of this piece evaluates true (a piece without rules always passes). */
    public boolean checkRulesSelf(Hashtable context) {
        if (rulesVector == null) return true;
        for (int n = 0; n < rulesVector.size(); n++) {
            Rule rule = (Rule) rulesVector.elementAt(n);
            if (rule.getInstaller() == null) rule.setInstaller(installer);
            if (!rule.evaluateRule()) return false;
        }
        return true;
    }

    /** True when this piece's rules pass for the install. */
    public boolean evalInstallRules(Hashtable context) {
        return checkRulesSelf(context);
    }

    /** Renews (0) or gives up (otherwise) the reference IDs of this piece. */
    public void updateReferenceIds(int counterValue) {
        if (counterValue == 0) resetReferenceID();
        else releaseReferenceID();
    }

    public Installer getInstaller() {
        return installer;
    }

    public void setInstaller(Installer installer) {
        this.installer = installer;
        if (rulesVector != null) {
            for (int n = 0; n < rulesVector.size(); n++) ((Rule) rulesVector.elementAt(n)).setInstaller(installer);
        }
        adoptChildren(installer);
    }

    /** The project the piece belongs to: its own (a merge module) or else its installer. */
    public Installer getProject() {
        return project != null ? project : getInstaller();
    }

    public void setProject(Installer project) {
        this.project = project;
    }

    /** True when the top-level piece holding this one is in the installer's pre-install vector. */
    public boolean isPreInstallAction() {
        InstallPiece top = this;
        while (top.visualParent != null) top = top.visualParent;
        Vector pre = installer == null ? null : installer.getPreInstallActions();
        return pre != null && pre.contains(top);
    }

    public String getVisualNameSelf() {
        String name = getClass().getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    public void setDirtyFlags() {
        dirty = true;
    }

    public void processEvent(EventObject event) {
        DebugLog.debug(getVisualNameSelf() + ": " + event);
    }

    /** Writes the build resources of the children into the build output. */
    public void zipTo(ZGBuildOutputStream zgbos, Hashtable zipped) throws Exception {
        if (visualChildren == null) return;
        for (int n = 0; n < visualChildren.size(); n++) {
            ((InstallPiece) visualChildren.elementAt(n)).zipTo(zgbos, zipped);
        }
    }
}
