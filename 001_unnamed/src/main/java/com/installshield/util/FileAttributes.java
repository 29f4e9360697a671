package com.installshield.util;

/**
 * A set of file attribute bits. The permission bits are kept in triplets for
 * owner (bits 6-8), group (bits 3-5) and others (bits 0-2), each triplet holding
 * read (1), write (2) and execute (4); so 292 is every execute bit.
 */
public class FileAttributes {

    private int attributes;

    /**
     * Returns whether every bit of <code>attribute</code> is set.
     */
    public boolean getAttributeState(int attribute) {
        return (attributes & attribute) == attribute;
    }

    public void setAttributeState(int attribute, boolean state) {
        if (state) {
            attributes |= attribute;
        } else {
            attributes &= ~attribute;
        }
    }
}
