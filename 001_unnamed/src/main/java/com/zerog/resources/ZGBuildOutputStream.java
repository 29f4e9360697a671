package com.zerog.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.ZeroGBuildEntry;

/**
 * The archive a build writes: each entry is stored under its resource path. Actions of one kind
 * share their resources, so an entry already written is not written again.
 */
public class ZGBuildOutputStream extends ZipOutputStream {

    private final Set<String> names = new HashSet<String>();

    public ZGBuildOutputStream(OutputStream out) {
        super(out);
    }

    /** Writes the entry's source file as the entry; a stored entry gets its size and checksum first. */
    public void putEntry(ZeroGBuildEntry entry) throws IOException {
        byte[] data = Files.readAllBytes(Paths.get(entry.getSourcePath()));
        if (!names.add(entry.getPath())) return;
        ZipEntry ze = new ZipEntry(entry.getPath());
        ze.setMethod(entry.getMethod() == ZipEntry.STORED ? ZipEntry.STORED : ZipEntry.DEFLATED);
        if (ze.getMethod() == ZipEntry.STORED) {
            CRC32 crc = new CRC32();
            crc.update(data);
            ze.setSize(data.length);
            ze.setCrc(crc.getValue());
        }
        putNextEntry(ze);
        write(data);
        closeEntry();
    }

    /** Writes the stream as the given entry and closes the stream. */
    public void putEntry(InputStream in, ZeroGBuildEntry entry) throws IOException {
        if (!names.add(entry.getPath())) {
            in.close();
            return;
        }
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
