package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.util.BOMEntry;
import com.zerog.resources.ZGBuildOutputStream;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.ZeroGBuildEntry;
import unnamed.ZeroGBuildLog;

/**
 * A file action whose build writes a bill of materials: each entry's file is stored in the build
 * output under its entry name.
 */
public class PatternMatchingZipper extends FileAction {

    private transient Vector bomEntries = new Vector();

    /** Adds the entries to the bill of materials; an entry name already there is replaced. */
    public void addBOMEntries(Vector entries) {
        for (int i = 0; i < entries.size(); i++) {
            BOMEntry e = (BOMEntry) entries.elementAt(i);
            for (int j = bomEntries.size() - 1; j >= 0; j--) {
                if (((BOMEntry) bomEntries.elementAt(j)).getEntryName().equals(e.getEntryName())) bomEntries.removeElementAt(j);
            }
            bomEntries.addElement(e);
        }
    }

    /**
     * Writes the bill of materials into the build output (deflated when compress is set), which
     * leaves it empty for the next build. A missing file is an error in the build log unless its
     * entry is optional.
     */
    public void zipPatternFiles(ZGBuildOutputStream zgbos, Hashtable targetPlatform, boolean compress) {
        for (int i = 0; i < bomEntries.size(); i++) {
            BOMEntry e = (BOMEntry) bomEntries.elementAt(i);
            File f = new File(e.getSourcePath());
            if (!f.isFile()) {
                if (!e.isOptional()) ZeroGBuildLog.getInstance().reportFileError(getVisualNameSelf(), f.getName(), f.getParent(), "no such file");
                continue;
            }
            try {
                zgbos.putEntry(new ZeroGBuildEntry(e.getEntryName(), compress ? 8 : 0, f.length(), f.getPath()));
            } catch (Exception x) {
                ZeroGBuildLog.getInstance().reportFileError(getVisualNameSelf(), f.getName(), f.getParent(), x.toString());
            }
        }
        bomEntries.removeAllElements();
    }
}
