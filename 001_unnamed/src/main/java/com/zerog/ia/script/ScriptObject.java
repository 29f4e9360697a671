package com.zerog.ia.script;

/**
 * Base of every object stored in an install script. An object gets a new reference ID when it is
 * reset, and gives it up when it leaves the script.
 */
public class ScriptObject {

    private static int nextReferenceID = 1;

    private transient String referenceID;

    /** Gives the object a new ID now. */
    public void resetReferenceID() {
        synchronized (ScriptObject.class) {
            referenceID = String.valueOf(nextReferenceID++);
        }
    }

    /** The object has no ID until it is reset again. */
    public void releaseReferenceID() {
        synchronized (ScriptObject.class) {
            referenceID = null;
        }
    }
}
