/*
 * Supplies the C shell syntax to EnvironmentVariableManager: one regular expression recognizes a
 * setenv line, and a fixed pattern writes a new one.
 */
package com.installshield.wizard.platform.common.environment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Edits the variables of a C shell startup script (<code>setenv NAME value</code>).
 */
public class CShellManager extends EnvironmentVariableManager {

    public CShellManager(String scriptFile) {
        super(scriptFile);
    }

    protected Matcher matchAssignment(String line, String name) {
        // "setenv JAVA_HOME /opt/java" matches with group 1 "/opt/java"; the name is quoted so it
        // matches literally.
        Matcher m = Pattern.compile("setenv\\s+" + Pattern.quote(name) + "(?:\\s+(.*?))?\\s*").matcher(line);
        return m.matches() ? m : null;
    }

    protected String formatAssignment(String name, String quotedValue) {
        return "setenv " + name + " " + quotedValue;
    }
}
