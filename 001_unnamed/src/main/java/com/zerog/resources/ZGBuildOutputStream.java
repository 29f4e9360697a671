package com.zerog.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.ZeroGBuildEntry;

/**
 * The archive a build writes: each entry is stored under its resource path.
 */
public class ZGBuildOutputStream extends ZipOutputStream {

    public ZGBuildOutputStream(OutputStream out) {
        super(out);
    }

    /** Writes the stream as the given entry and closes the stream. */
    public void putEntry(InputStream in, ZeroGBuildEntry entry) throws IOException {
        ZipEntry ze = new ZipEntry(entry.getPath());
        ze.setMethod(entry.getMethod());
        putNextEntry(ze);
        try {
            in.transferTo(this);
        } finally {
            in.close();
        }
        closeEntry();
    }
}
