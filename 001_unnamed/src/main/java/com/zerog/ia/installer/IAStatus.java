package com.zerog.ia.installer;

import java.util.Vector;

/**
 * The result of one piece of the install: 95 success, 96 fatal error, 97 non-fatal error,
 * 98 warning, 99 success as reported by a sub-installer (94: nothing was done). Messages added
 * with a code, or statuses merged in, make the status the worse of the two.
 */
public class IAStatus {

    public static final int SUCCESS = 95;

    private final Object piece;
    private int status;
    private String actionDescription;
    private String destinationPath;
    private String destinationName;
    private int reportLevel;
    private final Vector messages = new Vector();

    public IAStatus(Object piece, int status) {
        this.piece = piece;
        this.status = status;
    }

    /** A status of the described step, successful until told otherwise. */
    public IAStatus(String actionDescription) {
        this(actionDescription, SUCCESS);
    }

    public IAStatus(String actionDescription, int status) {
        this((Object) null, status);
        this.actionDescription = actionDescription;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus(String message, int status) {
        messages.addElement(message);
        this.status = status;
    }

    public void setStatus(String message, int status, String detail) {
        setStatus(message + ": " + detail, status);
    }

    /** Adds a message; its code replaces the status when it is worse (96 before 97 before 98). */
    public void addMessage(String message, int code) {
        messages.addElement(message);
        if (rank(code) < rank(status)) status = code;
    }

    /** Takes in the messages and, when worse, the status of another step. */
    public void addStatus(IAStatus other) {
        if (other == null) return;
        messages.addAll(other.messages);
        if (rank(other.status) < rank(status)) status = other.status;
    }

    private static int rank(int code) {
        return code >= 96 && code <= 98 ? code - 96 : 3;
    }

    public String getActionDescription() {
        return actionDescription != null ? actionDescription : piece instanceof InstallPiece ? ((InstallPiece) piece).getVisualNameSelf() : String.valueOf(piece);
    }

    public void setActionDescription(String actionDescription) { this.actionDescription = actionDescription; }
    public void setDestinationPath(String destinationPath) { this.destinationPath = destinationPath; }
    public void setDestinationName(String destinationName) { this.destinationName = destinationName; }
    public void setReportLevel(int reportLevel) { this.reportLevel = reportLevel; }

    public String toString() {
        return getActionDescription() + " [" + status + "]" + (messages.isEmpty() ? "" : " " + messages);
    }
}
