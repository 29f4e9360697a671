package com.zerog.ia.installer;

import java.util.Vector;

/**
 * Collects the status of each piece of the install and gives the overall status.
 */
public class IAStatusLog {

    private static final IAStatusLog INSTANCE = new IAStatusLog();

    private final Vector statuses = new Vector();
    private boolean postInstallWasStarted;
    private boolean installWasCancelled;

    public static IAStatusLog getInstance() {
        return INSTANCE;
    }

    public synchronized void addStatus(IAStatus status) {
        statuses.addElement(status);
    }

    /**
     * The worst status recorded: 96 (fatal) before 97 (non-fatal) before 98 (warning); without
     * any of them the install succeeded (95).
     */
    public synchronized int getInstallationStatus() {
        int worst = IAStatus.SUCCESS;
        for (int i = 0; i < statuses.size(); i++) {
            int status = ((IAStatus) statuses.elementAt(i)).getStatus();
            if (status >= 96 && status <= 98 && (worst == IAStatus.SUCCESS || status < worst)) worst = status;
        }
        return worst;
    }

    public void setPostInstallWasStarted(boolean started) {
        postInstallWasStarted = started;
    }

    public void setInstallWasCancelled(boolean cancelled) {
        installWasCancelled = cancelled;
    }
}
