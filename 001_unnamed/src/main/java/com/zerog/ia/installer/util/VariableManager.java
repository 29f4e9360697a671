package com.zerog.ia.installer.util;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.LifeCycleManager;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Holds every installer variable. Names are kept without their surrounding '$'; a name may be given
 * either way. {@link #substitute(String)} replaces each $NAME$ token of a known variable by its value,
 * resolving values that hold tokens themselves; unknown tokens stay as they are.
 */
public class VariableManager {

    private static final int MAX_DEPTH = 32;

    private static VariableManager instance;

    /**
     * The variables of the active installer: a merge module's sub-installer's while it is active
     * (LifeCycleManager), else the main installer's. Every call goes to them.
     */
    public static final VariableManager ACTIVE = new VariableManager() {
        private VariableManager target() {
            Installer active = LifeCycleManager.getActiveInstaller();
            return active == null ? getInstance() : active.getVariableManager();
        }

        public Object getVariable(String name) { return target().getVariable(name); }
        public void setVariable(String name, Object value) { target().setVariable(name, value); }
        public Enumeration getVariableNames() { return target().getVariableNames(); }
        public void setInstaller(Installer installer) { target().setInstaller(installer); }
        public void setSubstitutionEnabled(boolean enabled) { target().setSubstitutionEnabled(enabled); }
        public String substitute(String text) { return target().substitute(text); }
    };

    private final Map variables = new HashMap();

    private boolean substitutionEnabled = true;

    public static synchronized VariableManager getInstance() {
        if (instance == null) {
            instance = new VariableManager();
        }
        return instance;
    }

    private static String bare(String name) {
        if (name != null && name.length() > 1 && name.startsWith("$") && name.endsWith("$")) {
            return name.substring(1, name.length() - 1);
        }
        return name;
    }

    public synchronized Object getVariable(String name) {
        return variables.get(bare(name));
    }

    public synchronized void setVariable(String name, Object value) {
        if (value == null) {
            variables.remove(bare(name));
        } else {
            variables.put(bare(name), value);
        }
    }

    public synchronized Enumeration getVariableNames() {
        return new Vector(variables.keySet()).elements();
    }

    /** The installer being run; the variables its script defines are added unless already set. */
    public synchronized void setInstaller(Installer installer) {
        for (Iterator i = installer.getInitialVariables().entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            variables.putIfAbsent(bare(String.valueOf(e.getKey())), e.getValue());
        }
    }

    /** The value of a variable, substituted; a name that is not set gives back its token. */
    public String getVariableValue(String name) {
        return substitute("$" + bare(name) + "$");
    }

    public void setSubstitutionEnabled(boolean enabled) {
        substitutionEnabled = enabled;
    }

    /** The text with its variables substituted; the flag is kept for the callers that pass it. */
    public String resolveVariables(String text, boolean keepUnknown) {
        return substitute(text);
    }

    public String resolve(String text) {
        return substitute(text);
    }

    public String substitute(String text) {
        if (text == null || !substitutionEnabled) {
            return text;
        }
        return substitute(text, 0);
    }

    private synchronized String substitute(String text, int depth) {
        StringBuilder out = new StringBuilder();
        int pos = 0;
        while (pos < text.length()) {
            int start = text.indexOf('$', pos);
            int end = start < 0 ? -1 : text.indexOf('$', start + 1);
            if (end < 0) {
                out.append(text, pos, text.length());
                break;
            }
            Object value = variables.get(text.substring(start + 1, end));
            out.append(text, pos, start);
            if (value == null) {
                // not a variable: keep the '$' and look for a token from the next one on
                out.append('$');
                pos = start + 1;
            } else {
                String s = String.valueOf(value);
                out.append(depth < MAX_DEPTH && s.indexOf('$') >= 0 ? substitute(s, depth + 1) : s);
                pos = end + 1;
            }
        }
        return out.toString();
    }
}
