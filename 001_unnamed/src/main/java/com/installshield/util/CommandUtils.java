package com.installshield.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Runs external commands and collects their exit code and output.
 */
public class CommandUtils {

    /**
     * Runs <code>command</code> with <code>args</code> (no shell parsing) and waits for it to end.
     */
    public static CommandResult executeCommand(String command, String[] args) throws ProcessExecException {
        String[] cmd = new String[args.length + 1];
        cmd[0] = command;
        System.arraycopy(args, 0, cmd, 1, args.length);
        try {
            Process p = Runtime.getRuntime().exec(cmd);
            p.getOutputStream().close();
            final InputStream err = p.getErrorStream();
            final ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
            // stderr is drained on its own thread so neither pipe can fill up and block the command
            Thread errReader = new Thread() {
                public void run() {
                    try {
                        err.transferTo(errBytes);
                    } catch (IOException e) {
                    }
                }
            };
            errReader.start();
            String out = new String(p.getInputStream().readAllBytes());
            int exitCode = p.waitFor();
            errReader.join();
            return new CommandResult(exitCode, out, errBytes.toString());
        } catch (IOException e) {
            throw new ProcessExecException("Cannot run " + command + ": " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new ProcessExecException("Interrupted while running " + command);
        }
    }
}
