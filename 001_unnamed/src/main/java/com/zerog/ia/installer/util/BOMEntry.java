package com.zerog.ia.installer.util;

/**
 * One file of a build's bill of materials: the file it is read from, the entry it is stored
 * under, and whether it is left out when the file is missing.
 */
public class BOMEntry {

    private final String sourcePath;
    private final String entryName;
    private final boolean optional;

    public BOMEntry(String sourcePath, String entryName, boolean optional) {
        this.sourcePath = sourcePath;
        this.entryName = entryName;
        this.optional = optional;
    }

    public String getSourcePath() { return sourcePath; }
    public String getEntryName() { return entryName; }
    public boolean isOptional() { return optional; }
}
