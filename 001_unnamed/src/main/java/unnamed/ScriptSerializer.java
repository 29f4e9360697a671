/*
 * Saves and loads an Installer with java.beans XMLEncoder and XMLDecoder. A static block marks
 * some bean properties transient before any encoding, so back-links and run-time values stay out
 * of the XML; read then calls adoptPieces to relink the pieces. Writing may gzip the stream, and
 * reading detects gzip from the first two bytes, so callers need not say which format a file uses.
 */
package unnamed;

import com.zerog.ia.installer.DynamicMergeModule;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Rule;
import com.zerog.ia.installer.actions.MakeExecutable;

import java.beans.BeanInfo;
import java.beans.ExceptionListener;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Writes and reads an install script: the {@link Installer} bean graph as java.beans XML,
 * optionally gzip-compressed. The installer a piece belongs to is not written; reading links
 * every piece to the installer read.
 */
public class ScriptSerializer {

    /** Told about what cannot be written; without one, writing fails on the first such thing. */
    public static ExceptionListener handler;

    static {
        // XMLEncoder omits any property whose descriptor has the attribute transient set to true;
        // the installer back-links are restored by adoptPieces on read.
        markTransient(InstallPiece.class, "installer");
        markTransient(Rule.class, "installer");
        // computed from the enclosing folder when the script runs
        markTransient(FileAction.class, "destinationPath");
        markTransient(GhostDirectory.class, "destinationPath");
        markTransient(MakeExecutable.class, "macBundleDir");
        // made anew for each install
        markTransient(FileAction.class, "installComponent");
        // read from the merge module's script by each merge
        markTransient(DynamicMergeModule.class, "mergeModuleInstaller");
    }

    private static void markTransient(Class type, String property) {
        try {
            // Introspector caches BeanInfo, so XMLEncoder later sees the flag set on these same
            // descriptors.
            BeanInfo info = Introspector.getBeanInfo(type);
            PropertyDescriptor[] pds = info.getPropertyDescriptors();
            for (int i = 0; i < pds.length; i++) {
                if (pds[i].getName().equals(property)) pds[i].setValue("transient", Boolean.TRUE);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static SerializedScript serialize(File file, Installer installer, boolean compress) throws IOException {
        // The array cell lets the anonymous listener record the first write error; later ones are
        // dropped.
        final IOException[] failure = new IOException[1];
        OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
        if (compress) out = new GZIPOutputStream(out);
        XMLEncoder encoder = new XMLEncoder(out);
        encoder.setExceptionListener(handler != null ? handler : new ExceptionListener() {
            public void exceptionThrown(Exception e) {
                if (failure[0] == null) failure[0] = new IOException("cannot write the script: " + e, e);
            }
        });
        encoder.writeObject(installer);
        // close flushes the XML, finishes the gzip trailer and closes the file, and it must come
        // before the check so errors from the final flush are also recorded.
        encoder.close();
        // With a custom handler set, errors go only to it and this check never throws.
        if (failure[0] != null) throw failure[0];
        return new SerializedScript(file);
    }

    public static Installer read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return read(in);
        }
    }

    /** Reads a script, plain or gzip-compressed. */
    public static Installer read(InputStream script) throws IOException {
        InputStream in = new BufferedInputStream(script);
        // Two bytes are marked so the peek can be undone. Gzip starts with 0x1f 0x8b, and read low
        // byte first this equals GZIP_MAGIC. An empty stream gives -1 and is treated as plain XML.
        in.mark(2);
        int magic = in.read() | (in.read() << 8);
        in.reset();
        if (magic == GZIPInputStream.GZIP_MAGIC) in = new GZIPInputStream(in);
        final Exception[] failure = new Exception[1];
        Object o;
        // The context class loader lets the decoder find installer classes that the java.beans
        // loader cannot see.
        try (XMLDecoder decoder = new XMLDecoder(in, null, new ExceptionListener() {
            public void exceptionThrown(Exception e) {
                if (failure[0] == null) failure[0] = e;
            }
        }, Thread.currentThread().getContextClassLoader())) {
            o = decoder.readObject();
        } catch (RuntimeException e) {
            // readObject throws a runtime exception when the stream holds no object, and that is
            // reported here as not a script.
            throw new IOException("not an install script: " + e, e);
        }
        if (failure[0] != null) throw new IOException("cannot read the script: " + failure[0], failure[0]);
        if (!(o instanceof Installer)) throw new IOException("not an install script: " + o);
        Installer installer = (Installer) o;
        installer.adoptPieces();
        return installer;
    }
}
