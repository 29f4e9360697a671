package com.installshield.wizard.service;

/**
 * A failure of a wizard service, with its error code (2 for a failed operation,
 * 305 for an unsupported one, 315 for an invalid file name, 399 for an invalid argument).
 */
public class ServiceException extends Exception {

    private int errorCode;

    public ServiceException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ServiceException(Exception cause) {
        super(cause.toString(), cause);
        this.errorCode = 2;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
