/*
 * The setters only store values in memory. writeHeader writes the document's opening at once, and
 * finish writes the stored strings, then the Java dictionary, then closes the dict and plist. So
 * writeHeader must be called first and finish once, last. Output is UTF-8; finish flushes the
 * writer but does not close the stream, which stays the caller's.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Writes the Info.plist of a Mac OS X application bundle: the bundle's strings, and for a Java
 * launcher its Java dictionary (VM version, main class, class path, VM options, properties).
 */
public class ZeroGInfoPlistWriter {

    private final PrintWriter out;
    /**
     * Insertion order is kept, and a repeated key replaces the value in its first place, so finish
     * writes keys in the order they were first set.
     */
    private final Map<String, String> strings = new LinkedHashMap<String, String>();
    private final Map<String, String> javaProperties = new LinkedHashMap<String, String>();
    private final Vector classPath = new Vector();
    private final Vector vmOptions = new Vector();
    /**
     * Both stay null until set; a null jvmVersion leaves the JVMVersion key out, and a null
     * mainClass leaves out the whole Java dictionary, class path and properties included.
     */
    private String jvmVersion;
    private String mainClass;

    public ZeroGInfoPlistWriter(OutputStream os) throws IOException {
        out = new PrintWriter(new OutputStreamWriter(os, "UTF-8"));
    }

    public void writeHeader() {
        out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        out.println("<!DOCTYPE plist PUBLIC \"-//Apple Computer//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">");
        out.println("<plist version=\"1.0\">");
        out.println("<dict>");
    }

    public void putString(String key, String value) { strings.put(key, value); }
    public void setBundleName(String s) { putString("CFBundleName", s); }
    public void setBundleExecutable(String s) { putString("CFBundleExecutable", s); }
    public void setBundleVersion(String s) { putString("CFBundleVersion", s); }
    public void setGetInfoString(String s) { putString("CFBundleGetInfoString", s); }
    public void setIconFile(String s) { putString("CFBundleIconFile", s); }
    public void setMainNibFile(String s) { putString("NSMainNibFile", s); }
    public void setPrincipalClass(String s) { putString("NSPrincipalClass", s); }
    public void setJVMVersion(String s) { jvmVersion = s; }
    public void setMainClass(String s) { mainClass = s; }
    public void addClassPathEntry(String s) { classPath.addElement(s); }
    public void addVMOption(String s) { vmOptions.addElement(s); }
    public void putJavaProperty(String key, String value) { javaProperties.put(key, value); }

    /** Writes the collected entries and ends the document. */
    public void finish() {
        for (Map.Entry<String, String> e : strings.entrySet()) entry("\t", e.getKey(), e.getValue());
        if (mainClass != null) {
            out.println("\t<key>Java</key>");
            out.println("\t<dict>");
            if (jvmVersion != null) entry("\t\t", "JVMVersion", jvmVersion);
            entry("\t\t", "MainClass", mainClass);
            out.println("\t\t<key>ClassPath</key>");
            out.println("\t\t<array>");
            for (Iterator i = classPath.iterator(); i.hasNext();) out.println("\t\t\t<string>" + escape((String) i.next()) + "</string>");
            out.println("\t\t</array>");
            // Options are joined into one string by single spaces, so "-Xmx256m" and "-Xms64m"
            // give "-Xmx256m -Xms64m"; with no options the key is left out.
            if (!vmOptions.isEmpty()) entry("\t\t", "VMOptions", String.join(" ", vmOptions));
            // Unlike VMOptions, the Properties dictionary is written even when it is empty.
            out.println("\t\t<key>Properties</key>");
            out.println("\t\t<dict>");
            for (Map.Entry<String, String> e : javaProperties.entrySet()) entry("\t\t\t", e.getKey(), e.getValue());
            out.println("\t\t</dict>");
            out.println("\t</dict>");
        }
        out.println("</dict>");
        out.println("</plist>");
        out.flush();
    }

    private void entry(String indent, String key, String value) {
        out.println(indent + "<key>" + escape(key) + "</key>");
        // A null value is written as an empty string.
        out.println(indent + "<string>" + escape(value == null ? "" : value) + "</string>");
    }

    private static String escape(String s) {
        // & is replaced first so that the entities made for < and > are not escaped again: "a<b&c"
        // becomes "a&lt;b&amp;c".
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
