package com.installshield.util;

import com.installshield.wizard.service.system.SystemUtilService;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

/**
 * File name helpers and the tracking of temporary files.
 */
public class FileUtils {

    // temporary files still to be deleted when the VM exits
    private static Vector tempFiles = new Vector();
    private static SystemUtilService lockedFilesHandler;

    static {
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                synchronized (FileUtils.class) {
                    for (int i = 0; i < tempFiles.size(); i++) {
                        new File((String) tempFiles.elementAt(i)).delete();
                    }
                }
            }
        });
    }

    /**
     * Returns <code>name</code> resolved against <code>directory</code>; an absolute name is kept as it is.
     */
    public static String createFileName(String directory, String name) {
        File f = new File(name);
        if (!f.isAbsolute()) {
            f = new File(directory, name);
        }
        return f.getPath();
    }

    public static String appendSeparator(String path, String separator) {
        return path.endsWith(separator) ? path : path + separator;
    }

    /**
     * Creates an empty temporary file and returns its name. The file is deleted when the VM
     * exits, or, once a locked files handler is set, handed to that handler for deletion.
     */
    public static synchronized String createTempFile() throws IOException {
        String name = File.createTempFile("ist", ".tmp").getAbsolutePath();
        if (lockedFilesHandler != null) {
            lockedFilesHandler.addFileToDeleteOnExit(name);
        } else {
            tempFiles.addElement(name);
        }
        return name;
    }

    /**
     * Stops tracking a temporary file, so it survives the VM.
     */
    public static synchronized void clearTempFile(String name) {
        tempFiles.removeElement(name);
    }

    /**
     * Makes <code>handler</code> responsible for deleting the temporary files, the ones
     * tracked so far included.
     */
    public static synchronized void setLockedFilesHandler(SystemUtilService handler) {
        lockedFilesHandler = handler;
        for (int i = 0; i < tempFiles.size(); i++) {
            handler.addFileToDeleteOnExit((String) tempFiles.elementAt(i));
        }
        tempFiles.removeAllElements();
    }
}
