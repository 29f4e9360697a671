package com.zerog.lax;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Vector;
import java.util.Properties;

/**
 * The Java side of a launcher: reads the launcher's properties file (the system property
 * lax.properties), makes its properties system properties, sets up the standard streams as
 * lax.stdin/stdout/stderr.redirect say (blank: none, "console": as they are, else a file), and calls
 * lax.main.method of lax.main.class with lax.command.line.args, where $CMD_LINE_ARGUMENTS$
 * stands for the launcher's own arguments.
 */
public class LAX {

    public static void main(String[] args) throws Throwable {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(System.getProperty("lax.properties"))) {
            p.load(in);
        }
        for (String k : p.stringPropertyNames()) System.setProperty(k, p.getProperty(k));
        String stdin = p.getProperty("lax.stdin.redirect", "console");
        if (!stdin.equals("console")) System.setIn(stdin.length() == 0 ? new ByteArrayInputStream(new byte[0]) : new FileInputStream(stdin));
        System.setOut(redirect(p.getProperty("lax.stdout.redirect", "console"), System.out));
        System.setErr(redirect(p.getProperty("lax.stderr.redirect", "console"), System.err));
        Vector cmd = new Vector();
        Vector words = split(p.getProperty("lax.command.line.args", "$CMD_LINE_ARGUMENTS$"));
        for (int i = 0; i < words.size(); i++) {
            if (words.elementAt(i).equals("$CMD_LINE_ARGUMENTS$")) for (String x : args) cmd.addElement(x);
            else cmd.addElement(words.elementAt(i));
        }
        try {
            Class.forName(p.getProperty("lax.main.class")).getMethod(p.getProperty("lax.main.method", "main"), String[].class).invoke(null, (Object) cmd.toArray(new String[0]));
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static PrintStream redirect(String to, PrintStream console) throws Exception {
        if (to.equals("console")) return console;
        return new PrintStream(to.length() == 0 ? OutputStream.nullOutputStream() : new FileOutputStream(to, true), true);
    }

    /** The words of a command line; double quotes keep spaces within a word. */
    static Vector split(String line) {
        Vector words = new Vector();
        StringBuilder w = null;
        boolean quoted = false;
        for (char c : line.toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
                if (w == null) w = new StringBuilder();
            } else if (Character.isWhitespace(c) && !quoted) {
                if (w != null) words.addElement(w.toString());
                w = null;
            } else {
                if (w == null) w = new StringBuilder();
                w.append(c);
            }
        }
        if (w != null) words.addElement(w.toString());
        return words;
    }
}
