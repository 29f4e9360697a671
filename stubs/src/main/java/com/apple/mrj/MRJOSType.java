/*
 * Stand-in for the Mac OS runtime's four-character type code (creator and file types), which
 * only exists on a Mac VM: packs the first four characters into an int.
 */
package com.apple.mrj;

public class MRJOSType {

    private final int code;

    public MRJOSType(String code) {
        int c = 0;
        for (int i = 0; i < 4; i++) c = (c << 8) | (i < code.length() ? code.charAt(i) & 0xFF : ' ');
        this.code = c;
    }

    public int toInt() {
        return code;
    }
}
