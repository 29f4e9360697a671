package com.zerog.ia.installer.util;

/**
 * A variable a merge module advertises: its name, the value or outer name it maps to, the
 * direction (0 passed in, 1 passed back) and the phase (2 pre-install, 3 post-install).
 */
public class SubInstallerVariableAtom {

    private String name;
    private String value;
    private int type;
    private int phase;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getPhase() { return phase; }
    public void setPhase(int phase) { this.phase = phase; }
}
