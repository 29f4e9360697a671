package com.installshield.wizard.platform.common.environment;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;
import java.util.regex.Matcher;

/**
 * Reads and edits the environment variables a shell startup script sets. Only
 * assignments that start a line count (the ones inside blocks are left alone);
 * the last one is the variable's value. Changes are written by {@link #makeUpdatePersistent()}.
 */
public abstract class EnvironmentVariableManager {

    private String scriptFile;
    private Vector lines = new Vector();
    private boolean modified;

    protected EnvironmentVariableManager(String scriptFile) {
        this.scriptFile = scriptFile;
    }

    /**
     * Reads the script.
     */
    public void initialize() throws IOException {
        BufferedReader in = new BufferedReader(new FileReader(scriptFile));
        try {
            lines.removeAllElements();
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                lines.addElement(line);
            }
        } finally {
            in.close();
        }
    }

    /**
     * @return a matcher whose group 1 is the quoted or plain value when <code>line</code>
     * assigns <code>name</code>, otherwise null
     */
    protected abstract Matcher matchAssignment(String line, String name);

    /**
     * @return the script line that assigns <code>quotedValue</code> to <code>name</code>
     */
    protected abstract String formatAssignment(String name, String quotedValue);

    public String getVariable(String name) {
        int i = findAssignment(name);
        return i < 0 ? null : unquote(matchAssignment((String) lines.elementAt(i), name).group(1));
    }

    public void setVariable(String name, String value) {
        String line = formatAssignment(name, '"' + value.replaceAll("([\"\\\\`])", "\\\\$1") + '"');
        int i = findAssignment(name);
        if (i < 0) {
            lines.addElement(line);
        } else {
            lines.setElementAt(line, i);
        }
        modified = true;
    }

    public void deleteVariable(String name) {
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (matchAssignment((String) lines.elementAt(i), name) != null) {
                lines.removeElementAt(i);
                modified = true;
            }
        }
    }

    /**
     * Adds <code>value</code> at the end; a variable the script does not set
     * keeps the value it had before the script.
     */
    public void appendVariable(String name, String value, String delimiter) {
        setVariable(name, currentValue(name) + delimiter + value);
    }

    public void prependVariable(String name, String value, String delimiter) {
        setVariable(name, value + delimiter + currentValue(name));
    }

    /**
     * Takes back an append; the variable goes once only its earlier value is left.
     */
    public void unAppendVariable(String name, String value, String delimiter) {
        String current = getVariable(name);
        if (current != null && current.endsWith(delimiter + value)) {
            restore(name, current.substring(0, current.length() - delimiter.length() - value.length()));
        } else if (value.equals(current)) {
            deleteVariable(name);
        }
    }

    public void unPrependVariable(String name, String value, String delimiter) {
        String current = getVariable(name);
        if (current != null && current.startsWith(value + delimiter)) {
            restore(name, current.substring(value.length() + delimiter.length()));
        } else if (value.equals(current)) {
            deleteVariable(name);
        }
    }

    /**
     * Writes the script back if it was changed.
     */
    public void makeUpdatePersistent() throws IOException {
        if (modified) {
            PrintWriter out = new PrintWriter(new FileWriter(scriptFile));
            for (int i = 0; i < lines.size(); i++) {
                out.println(lines.elementAt(i));
            }
            out.close();
            if (out.checkError()) {
                throw new IOException("Cannot write " + scriptFile);
            }
            modified = false;
        }
    }

    private void restore(String name, String value) {
        if (value.equals(reference(name))) {
            deleteVariable(name);
        } else {
            setVariable(name, value);
        }
    }

    private String currentValue(String name) {
        String value = getVariable(name);
        return value != null ? value : reference(name);
    }

    private static String reference(String name) {
        return "${" + name + "}";
    }

    private int findAssignment(String name) {
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (matchAssignment((String) lines.elementAt(i), name) != null) {
                return i;
            }
        }
        return -1;
    }

    private static String unquote(String value) {
        if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
            return value.substring(1, value.length() - 1);
        }
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1).replaceAll("\\\\(.)", "$1");
        }
        return value;
    }
}
