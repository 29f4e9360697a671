package com.zerog.ia.installer.uninstall;

import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.LifeCycleManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import unnamed.DebugLog;
import unnamed.ZeroGDirectoryRecord;
import unnamed.ZeroGFileRecord;
import unnamed.ZeroGSortComparator;

/**
 * The install records of the whole install, for the uninstaller. A record is kept with the
 * uninstall sequence number of the piece the installer was running when it was made (a piece
 * that is no UninstallService counts as the highest), the class of the recording action
 * when that is an UninstallService ("-" when not), its kind (file, dir or bundle), whether it is to
 * be uninstalled, and its path. The uninstaller's action saves them beside the uninstaller as
 * {@link #RECORDS_FILE}, a record a line, fields split by tabs; the uninstall stage reads them back
 * and undoes them: files first, highest sequence number first (so the uninstaller's own go last),
 * then folders, deepest first.
 */
public class UninstallLog {

    public static final String RECORDS_FILE = "uninstall.records";

    private static final UninstallLog INSTANCE = new UninstallLog();

    private final Vector records = new Vector();

    public static UninstallLog getInstance() {
        return INSTANCE;
    }

    /**
     * Records what the owner installed; it is undone in the turn of the piece the installer runs
     * (LifeCycleManager), else in the owner's.
     */
    public synchronized void add(Object owner, ZeroGFileRecord record) {
        Object turn = LifeCycleManager.getRunningPiece() != null ? LifeCycleManager.getRunningPiece() : owner;
        int sequence = turn instanceof UninstallService ? ((UninstallService) turn).getUninstallSequenceNum() : Integer.MAX_VALUE;
        String kind = !(record instanceof ZeroGDirectoryRecord) ? "file" : ((ZeroGDirectoryRecord) record).getRemoveContents() ? "bundle" : "dir";
        records.addElement(new String[] { Integer.toString(sequence), owner instanceof UninstallService ? owner.getClass().getName() : "-",
                kind, Boolean.toString(record.getShouldUninstall()), record.getPath() });
    }

    /** Writes the records into the folder, the file itself recorded last. */
    public synchronized void save(File dir) throws IOException {
        File file = new File(dir, RECORDS_FILE);
        add(this, new ZeroGFileRecord(null, file.getAbsolutePath(), true));
        try (PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))) {
            for (int i = 0; i < records.size(); i++) out.println(String.join("\t", (String[]) records.elementAt(i)));
        }
    }

    /** The saved records in the order they are undone; none without a stream. */
    public static Vector read(InputStream in) throws IOException {
        Vector v = new Vector();
        if (in == null) return v;
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line = r.readLine(); line != null; line = r.readLine()) {
                if (line.length() > 0) v.addElement(line.split("\t", 5));
            }
        }
        final ZeroGSortComparator deeperFirst = new ZeroGSortComparator();
        Collections.sort(v, new Comparator() {
            public int compare(Object x, Object y) {
                String[] a = (String[]) x, b = (String[]) y;
                boolean aDir = isFolder(a), bDir = isFolder(b);
                if (aDir != bDir) return aDir ? 1 : -1;
                int bySequence = aDir ? 0 : Integer.compare(Integer.parseInt(b[0]), Integer.parseInt(a[0]));
                return bySequence != 0 ? bySequence : deeperFirst.compare(a[4], b[4]);
            }
        });
        return v;
    }

    private static boolean isFolder(String[] record) {
        return !record[2].equals("file") || new File(record[4]).isDirectory();
    }

    /**
     * Undoes a record that is to be uninstalled: an UninstallService owner is asked to uninstall its
     * key; without one, or when it leaves the key to the uninstaller (null), a file is deleted, a
     * folder removed once it is empty, a bundle with all it holds. What stays is logged.
     */
    public static void undo(String[] record) {
        if (!Boolean.parseBoolean(record[3])) return;
        String path = record[4];
        Action owner = record[1].equals("-") ? null : Action.createInstance(record[1]);
        String[] left = owner instanceof UninstallService ? ((UninstallService) owner).uninstall(path) : null;
        if (left == null) {
            File f = new File(path);
            if (record[2].equals("bundle")) deleteTree(f);
            else f.delete();
            left = f.exists() ? new String[] { path } : new String[0];
        }
        for (int i = 0; i < left.length; i++) DebugLog.log("Uninstall: " + left[i] + " stays");
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        for (int i = 0; children != null && i < children.length; i++) deleteTree(children[i]);
        f.delete();
    }
}
