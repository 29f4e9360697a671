package com.zerog.ia.script;

/**
 * Base of every object stored in an install script. An object gets a reference ID when first
 * asked for one, and gives it up when it leaves the script.
 */
public class ScriptObject {

    private static int nextReferenceID = 1;

    private transient String referenceID;

    public String getReferenceID() {
        synchronized (ScriptObject.class) {
            if (referenceID == null) referenceID = String.valueOf(nextReferenceID++);
            return referenceID;
        }
    }

    /** Gives the object a new ID now. */
    public void resetReferenceID() {
        synchronized (ScriptObject.class) {
            referenceID = String.valueOf(nextReferenceID++);
        }
    }

    /** A later getReferenceID gives the object a new ID. */
    public void releaseReferenceID() {
        synchronized (ScriptObject.class) {
            referenceID = null;
        }
    }
}
