/*
 * Installs one file by building the target path, letting a target check veto it, copying the
 * source stream into an overwriting virtual file, and recording the absolute path for
 * uninstalling. copyStreamToFile is the copy step shared with CopyFile and checks the byte count
 * when a size is given.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.IAStatus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.StreamResource;
import unnamed.TargetCheck;
import unnamed.ZeroGFileRecord;
import unnamed.ZeroGStreamEntry;
import unnamed.ZeroGVirtualFile;
import unnamed.ZeroGVirtualFileFactory;

/**
 * Installs one file from its source stream as destinationName in the destination folder.
 */
public class InstallFile extends FileAction {

    private transient ZeroGStreamEntry source;
    private boolean macBinary;
    private boolean generated;
    private boolean internal;

    public void setSource(ZeroGStreamEntry source) { this.source = source; }
    public void setMacBinary(boolean b) { macBinary = b; }
    public void setGenerated(boolean b) { generated = b; }
    public void setResource(StreamResource resource) { setSource(resource); }
    /** An internal file is one of the installer's own, not of the product. */
    public void setInternal(boolean b) { internal = b; }

    public IAStatus installSelf() throws Exception {
        // Joined with no separator: path "dir/" and name "a.txt" give "dir/a.txt", but "dir" gives
        // "dira.txt".
        String path = getDestinationPath() + getDestinationName();
        IAStatus status = new IAStatus("Install File:             " + path);
        status.setDestinationPath(getDestinationPath());
        status.setDestinationName(getDestinationName());
        TargetCheck check = createTargetCheck();
        check.setTarget(path);
        // A vetoed target returns the check's own status before anything is written.
        if (!check.isAllowed()) return check.getStatus();
        // Without a source nothing is written or recorded, and the status carries the action's
        // error code.
        if (source == null) {
            status.setStatus("Nothing to install as " + path, getErrorStatusCode());
            return status;
        }
        ZeroGVirtualFile file = ZeroGVirtualFileFactory.getInstance().create(path);
        file.setOverwrite(true);
        // A size of -1 turns off the byte count check.
        copyStreamToFile(source.getInputStream(), file, null, -1);
        addInstalledEntry(new ZeroGFileRecord(getInstallComponent(), new File(path).getAbsolutePath(), getShouldUninstall()));
        return status;
    }

    /** Writes the stream into the file and closes both; the size, when known, is checked. */
    public static void copyStreamToFile(InputStream in, ZeroGVirtualFile file, Object progress, long size) throws IOException {
        long n;
        // Both streams close even when the copy throws, and the count is checked only after
        // closing.
        try (InputStream i = in; OutputStream out = file.getOutputStream()) {
            n = i.transferTo(out);
        }
        // For example, size 100 with 80 bytes copied throws "wrote 80 of 100 bytes to ...".
        if (size > 0 && n != size) throw new IOException("wrote " + n + " of " + size + " bytes to " + file.getPath());
    }
}
