package com.zerog.ia.installer;

import com.zerog.ia.script.ScriptObject;

/**
 * A condition on an install piece: the piece is used only while all its rules evaluate true.
 */
public abstract class Rule extends ScriptObject {

    private transient Installer installer;

    public Installer getInstaller() {
        return installer;
    }

    public void setInstaller(Installer installer) {
        this.installer = installer;
    }

    public abstract boolean evaluateRule();
}
