package com.zerog.util.expanders;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import unnamed.ZeroGExpandListener;

/** Takes entries out of an action's resource archive for the files the action installs. */
public class ExpandToDiskZip {

    private final Vector listeners = new Vector();

    public void addExpandListener(ZeroGExpandListener l) {
        listeners.addElement(l);
    }

    /**
     * The content of the named entry, to be installed as destName; the listeners are told.
     * Fails when there is no archive or no such entry.
     */
    public InputStream findEntry(ZipFile zip, String name, String destName, boolean shouldUninstall, Object progress) throws IOException {
        if (zip == null) throw new IOException("no resource archive to read " + name + " from");
        ZipEntry e = zip.getEntry(name);
        if (e == null) throw new IOException("no entry " + name + " in " + zip.getName());
        for (int i = 0; i < listeners.size(); i++) ((ZeroGExpandListener) listeners.elementAt(i)).entryExpanded(name, destName);
        return zip.getInputStream(e);
    }
}
