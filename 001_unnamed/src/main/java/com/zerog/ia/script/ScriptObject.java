package com.zerog.ia.script;

import java.util.Hashtable;

/**
 * Base of every object stored in an install script. Each object gets a reference ID, under which
 * it is registered while it is part of the script.
 */
public class ScriptObject {

    private static final Hashtable registry = new Hashtable();
    private static int nextReferenceID = 1;

    private transient String referenceID;

    public synchronized String getReferenceID() {
        if (referenceID == null) {
            synchronized (registry) {
                referenceID = String.valueOf(nextReferenceID++);
                registry.put(referenceID, this);
            }
        }
        return referenceID;
    }

    public static Object getObject(String referenceID) {
        return registry.get(referenceID);
    }

    /** Removes this object from the registry; a later getReferenceID gives it a new ID. */
    public synchronized void releaseReferenceID() {
        if (referenceID != null) {
            registry.remove(referenceID);
            referenceID = null;
        }
    }
}
