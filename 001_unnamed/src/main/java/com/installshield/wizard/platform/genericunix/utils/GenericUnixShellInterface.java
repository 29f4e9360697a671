package com.installshield.wizard.platform.genericunix.utils;

import com.installshield.util.CommandResult;
import com.installshield.util.CommandUtils;
import com.installshield.util.ProcessExecException;

import java.io.File;
import java.io.IOException;
import java.net.URL;

/**
 * Runs the methods of the generic Unix shell script: each call runs the script with the
 * method name and its arguments and returns what it prints.
 */
public class GenericUnixShellInterface {

    private static GenericUnixShellInterface nativeObject = new GenericUnixShellInterface();
    private static String script;

    /**
     * Sets up the script from <code>url</code> unless it is set up already.
     */
    public static synchronized void initialize(URL url) throws IOException {
        if (script == null) {
            script = GenericUnixUtils.extract(url);
        }
    }

    public static GenericUnixShellInterface getNativeObject() {
        return nativeObject;
    }

    /**
     * Removes the script; calls fail until it is set up again.
     */
    public static synchronized void shutDown() {
        if (script != null) {
            new File(script).delete();
            script = null;
        }
    }

    /**
     * Runs a script method.
     * @return its output without the trailing line ends
     * @throws ProcessExecException if the script is not set up, cannot run or ends with an error
     */
    public String invokeMethod(String method, String[] args) throws ProcessExecException {
        String current = script;
        if (current == null) {
            throw new ProcessExecException("The shell script support is not initialized");
        }
        String[] scriptArgs = new String[args.length + 2];
        scriptArgs[0] = current;
        scriptArgs[1] = method;
        System.arraycopy(args, 0, scriptArgs, 2, args.length);
        CommandResult result = CommandUtils.executeCommand("sh", scriptArgs);
        if (result.getExitCode() != 0) {
            throw new ProcessExecException(method + " failed (" + result.getExitCode() + "): " + result.getStderr().trim());
        }
        String out = result.getStdout();
        int end = out.length();
        while (end > 0 && out.charAt(end - 1) == '\n') {
            end--;
        }
        return out.substring(0, end);
    }
}
