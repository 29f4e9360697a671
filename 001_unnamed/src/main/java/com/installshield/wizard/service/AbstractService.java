package com.installshield.wizard.service;

import java.net.URL;

/**
 * Base of the wizard services: the start-up and the lookup of service resources.
 */
public abstract class AbstractService {

    private boolean started;

    /**
     * Starts the service; the wizard calls this once after creating it.
     */
    public void initialize() {
        if (!started) {
            started = true;
            initialized();
        }
    }

    /**
     * Called once the service is started.
     */
    protected void initialized() {
    }

    /**
     * Returns the URL of a resource on the service's class path.
     */
    protected URL getServiceResource(String path) throws ServiceException {
        URL url = getClass().getClassLoader().getResource(path.startsWith("/") ? path.substring(1) : path);
        if (url == null) {
            throw new ServiceException(2, "Service resource not found: " + path);
        }
        return url;
    }
}
