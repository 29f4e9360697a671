package com.zerog.ia.installer.util.magicfolders;

import com.zerog.ia.installer.util.VariableManager;

/**
 * A folder known by the installer (such as the install folder) whose path is set on the target
 * system; the path may hold variables.
 */
public class MagicFolder {

    private String path;
    /** Which folder it is (155: the install folder). */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return VariableManager.getInstance().substitute(path);
    }

    public void setPath(String path) {
        this.path = path;
    }
}
