package com.zerog.ia.installer;

/**
 * A named choice of what to install, with the disk space its content needs in bytes.
 */
public class InstallSet extends InstallPiece {

    private String installSetName = "";
    private long size;

    public String getInstallSetName() {
        return installSetName;
    }

    public void setInstallSetName(String installSetName) {
        this.installSetName = installSetName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
