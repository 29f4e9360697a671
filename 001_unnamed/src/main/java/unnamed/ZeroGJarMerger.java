/*
 * Builds one zip stream from the file entries of source jars or class folders, keeping only the
 * names the manifests select. merge reads every manifest into one name list, then walks the
 * sources in order and copies matching entries through putEntry. It then lets writeMore add
 * entries and finishes the stream. The zip field is created in merge, so putEntry and writeMore
 * work only inside that call. The written set spans all sources and writeMore, so the first entry
 * of a given name is the one kept.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Writes a jar made of the entries of source archives (jars or class folders) that a manifest
 * names: one entry name a line, a name ending in '/' taking all below it, '#' starting a comment.
 * The output stream is finished, not closed.
 */
public class ZeroGJarMerger {

    /**
     * Wrapped by zip; finish leaves it open, so closing it is the caller's job.
     */
    protected final OutputStream out;
    protected final File[] sources;
    protected final InputStream[] manifests;
    /**
     * Names already written; putEntry consults it so a later duplicate from any source is dropped.
     */
    protected final Set<String> written = new HashSet<String>();
    /**
     * Null until merge runs; putEntry needs it set.
     */
    protected ZipOutputStream zip;

    public ZeroGJarMerger(OutputStream out, File source, InputStream[] manifests) {
        this(out, new File[] {source}, manifests);
    }

    protected ZeroGJarMerger(OutputStream out, File[] sources, InputStream[] manifests) {
        this.out = out;
        // Null arrays become empty ones, so the loops in merge and readManifests simply run zero
        // times.
        this.sources = sources == null ? new File[0] : sources;
        this.manifests = manifests == null ? new InputStream[0] : manifests;
    }

    public void merge() throws IOException {
        zip = new ZipOutputStream(out);
        // With no manifests or only blank lines the list is empty, named rejects every entry, and
        // only writeMore can add anything.
        Vector names = readManifests();
        for (int i = 0; i < sources.length; i++) {
            if (sources[i] == null) continue;
            // A folder is walked for files; any other file is opened as a zip and closed by
            // try-with-resources even when copying fails.
            if (sources[i].isDirectory()) copyFolder(sources[i].toPath(), names);
            else try (ZipFile z = new ZipFile(sources[i])) {
                copyZip(z, names);
            }
        }
        // Runs after all sources, so any name a source already wrote is skipped here.
        writeMore();
        // Writes the central directory without closing out.
        zip.finish();
    }

    /** Where a subtype adds entries of its own. */
    protected void writeMore() throws IOException {
    }

    private Vector readManifests() throws IOException {
        Vector names = new Vector();
        for (int i = 0; i < manifests.length; i++) {
            if (manifests[i] == null) continue;
            BufferedReader r = new BufferedReader(new InputStreamReader(manifests[i], "UTF-8"));
            for (String line; (line = r.readLine()) != null;) {
                line = line.trim();
                // Only a line whose first non-blank character is '#' is a comment; text after a
                // name on the same line stays part of the name.
                if (line.length() > 0 && !line.startsWith("#")) names.addElement(line);
            }
        }
        return names;
    }

    private static boolean named(String entry, Vector names) {
        for (int i = 0; i < names.size(); i++) {
            String n = (String) names.elementAt(i);
            // For example "lib/" selects "lib/a.jar" and "lib/x/b.class", while "lib" selects only
            // an entry named exactly "lib".
            if (n.endsWith("/") ? entry.startsWith(n) : entry.equals(n)) return true;
        }
        return false;
    }

    private void copyFolder(Path root, Vector names) throws IOException {
        try (Stream<Path> s = Files.walk(root)) {
            // Sorting gives the folder's entries a stable order; the walk includes root itself,
            // whose name is "" and which is skipped as not a regular file.
            for (Iterator i = s.sorted().iterator(); i.hasNext();) {
                Path p = (Path) i.next();
                // Separators become '/' so folder names compare equal to manifest and zip entry
                // names.
                String name = root.relativize(p).toString().replace(File.separatorChar, '/');
                if (Files.isRegularFile(p) && named(name, names)) {
                    try (InputStream in = new FileInputStream(p.toFile())) {
                        putEntry(name, in);
                    }
                }
            }
        }
    }

    protected void copyZip(ZipFile z, Vector names) throws IOException {
        for (Enumeration e = z.entries(); e.hasMoreElements();) {
            ZipEntry ze = (ZipEntry) e.nextElement();
            // Folder entries are never copied; a null name list copies every file entry.
            if (!ze.isDirectory() && (names == null || named(ze.getName(), names))) {
                try (InputStream in = z.getInputStream(ze)) {
                    putEntry(ze.getName(), in);
                }
            }
        }
    }

    /** Writes an entry; the first of a name wins. */
    protected void putEntry(String name, InputStream in) throws IOException {
        // A duplicate returns without reading in; the caller still closes the stream.
        if (!written.add(name)) return;
        zip.putNextEntry(new ZipEntry(name));
        in.transferTo(zip);
        zip.closeEntry();
    }
}
