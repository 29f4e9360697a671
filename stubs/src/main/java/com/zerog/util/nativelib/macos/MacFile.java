/*
 * Stand-in for the native Mac OS file calls (custom icons, type and creator codes, resource forks,
 * BNDL resources), which cannot be had off a Mac: it keeps what it is told and refuses a file
 * that does not exist.
 */
package com.zerog.util.nativelib.macos;

import java.io.File;
import java.io.IOException;

public class MacFile {

    private final File file;
    private int type, creator;
    private int[] icon;
    private byte[] resourceFork;

    public MacFile(File file) {
        this.file = file;
    }

    public MacFile(String path) {
        this(new File(path));
    }

    public void prepare() throws IOException {
        if (!file.exists()) throw new IOException("no such file: " + file);
    }

    public void setIcon(int[] large) throws IOException {
        setIcon(large, null);
    }

    public void setIcon(int[] large, int[] small) throws IOException {
        prepare();
        icon = large;
    }

    public void setFileType(int type) {
        this.type = type;
    }

    public void setResourceFork(byte[] fork) {
        resourceFork = fork;
    }

    public void setFileCreator(int creator) {
        this.creator = creator;
    }

    public void setCreatorInBNDL(int creator, int resourceId) {
        this.creator = creator;
    }
}
