package com.installshield.util;

/**
 * Thrown when an external process cannot be run or reports a failure.
 */
public class ProcessExecException extends Exception {

    public ProcessExecException(String message) {
        super(message);
    }
}
