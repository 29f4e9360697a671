package com.zerog.ia.installer;

/**
 * The result of one piece of the install: 95 success, 96 fatal error, 97 non-fatal error,
 * 98 warning, 99 success as reported by a sub-installer.
 */
public class IAStatus {

    public static final int SUCCESS = 95;

    private final Object piece;
    private final int status;

    public IAStatus(Object piece, int status) {
        this.piece = piece;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
