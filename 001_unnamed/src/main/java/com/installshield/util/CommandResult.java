/*
 * Holds a finished command's exit code with its captured standard output and standard error; the
 * constructor sets them and nothing changes them later.
 */
package com.installshield.util;

/**
 * The exit code and the output of a finished command.
 */
public class CommandResult {

    private int exitCode;
    private String stdout;
    private String stderr;

    public CommandResult(int exitCode, String stdout, String stderr) {
        this.exitCode = exitCode;
        this.stdout = stdout;
        this.stderr = stderr;
    }

    public int getExitCode() {
        return exitCode;
    }

    public String getStdout() {
        return stdout;
    }

    public String getStderr() {
        return stderr;
    }
}
