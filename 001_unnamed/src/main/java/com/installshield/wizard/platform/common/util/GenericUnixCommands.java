package com.installshield.wizard.platform.common.util;

import com.installshield.util.CommandResult;
import com.installshield.util.CommandUtils;
import com.installshield.util.ProcessExecException;
import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.nio.file.Files;

/**
 * Generic Unix file commands shared by the Unix platforms.
 */
public class GenericUnixCommands {

    /**
     * Returns the file name as the Unix commands take it: absolute, so a name
     * starting with '-' is never read as an option.
     */
    public static String formatFileName(String file) {
        return new File(file).getAbsolutePath();
    }

    public static void createSymbolicLink(String target, String linkName, boolean forceLink) throws ServiceException {
        run("ln", new String[] { forceLink ? "-sf" : "-s", target, formatFileName(linkName) });
    }

    public static void removeSymbolicLink(String linkName) throws ServiceException {
        String link = formatFileName(linkName);
        if (!Files.isSymbolicLink(new File(link).toPath())) {
            throw new ServiceException(2, "Not a symbolic link: " + link);
        }
        run("rm", new String[] { "-f", link });
    }

    private static void run(String command, String[] args) throws ServiceException {
        try {
            CommandResult result = CommandUtils.executeCommand(command, args);
            if (result.getExitCode() != 0) {
                throw new ServiceException(2, command + " failed: " + result.getStderr().trim());
            }
        } catch (ProcessExecException e) {
            throw new ServiceException(e);
        }
    }
}
