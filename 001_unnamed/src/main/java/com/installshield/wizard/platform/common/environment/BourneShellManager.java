/*
 * Supplies the Bourne shell syntax to EnvironmentVariableManager: a regular expression recognizes
 * a line assigning the variable, and a fixed pattern writes a new one.
 */
package com.installshield.wizard.platform.common.environment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Edits the variables of a Bourne shell startup script (<code>NAME=value; export NAME</code>).
 */
public class BourneShellManager extends EnvironmentVariableManager {

    public BourneShellManager(String scriptFile) {
        super(scriptFile);
    }

    protected Matcher matchAssignment(String line, String name) {
        String n = Pattern.quote(name);
        // The name is quoted so its characters match literally; "PATH=/bin; export PATH" and
        // "export PATH=/bin" both match, with group 1 "/bin".
        Matcher m = Pattern.compile("(?:export\\s+)?" + n + "=(.*?)(?:\\s*;\\s*export\\s+" + n + ")?\\s*").matcher(line);
        return m.matches() ? m : null;
    }

    protected String formatAssignment(String name, String quotedValue) {
        return name + "=" + quotedValue + "; export " + name;
    }
}
