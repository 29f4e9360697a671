package com.installshield.wizard.platform.common.util;

import com.installshield.util.FileAttributes;

/**
 * Converts between Unix file modes and {@link FileAttributes}. Within each permission
 * triplet a mode has read 4, write 2, execute 1, and FileAttributes read 1, write 2,
 * execute 4; the bits above the triplets (set-id and sticky) are the same in both.
 */
public class GenericUnixFileAttributes {

    public static FileAttributes getAttributeObject(int mode) {
        FileAttributes attributes = new FileAttributes();
        attributes.setAttributeState(convert(mode), true);
        return attributes;
    }

    /**
     * @return the Unix mode of <code>attributes</code> as an octal string, as chmod takes it
     */
    public static String getGUMode(FileAttributes attributes) {
        int bits = 0;
        for (int bit = 1; bit <= 07777; bit <<= 1) {
            if (attributes.getAttributeState(bit)) {
                bits |= bit;
            }
        }
        return Integer.toOctalString(convert(bits));
    }

    // swaps the first and last bit of every triplet; the same swap converts both ways
    private static int convert(int bits) {
        int result = bits & ~0777;
        for (int shift = 0; shift < 9; shift += 3) {
            int t = (bits >> shift) & 7;
            result |= (((t & 4) >> 2) | (t & 2) | ((t & 1) << 2)) << shift;
        }
        return result;
    }
}
