/*
 * Stand-in: the error the native Windows calls throw, carrying the Win32 error code
 * (2 not found, 5 access denied, 6 invalid handle, 13 invalid data, 87 invalid parameter).
 */
package com.zerog.util.nativelib.win32;

public class Win32Exception extends Exception {

    private final int errorCode;

    public Win32Exception(int errorCode) {
        super("Win32 error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
