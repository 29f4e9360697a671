package com.zerog.ia.installer.context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.ZeroGUtil;

/** A resource of the running installer: a class-path resource, else a file. */
public class FileActionResource {

    private final String path;

    public FileActionResource(String path) {
        this.path = path;
    }

    public InputStream getInputStream() throws IOException {
        InputStream in = ZeroGUtil.getResourceStream(path);
        if (in == null) in = new FileInputStream(path);
        return in;
    }

    /** The size in bytes; 0 when there is no such resource. */
    public long getSize() {
        long size = ZeroGUtil.getResourceSize(path);
        return size >= 0 ? size : new File(path).length();
    }
}
