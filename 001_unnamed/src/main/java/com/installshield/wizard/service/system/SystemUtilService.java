package com.installshield.wizard.service.system;

/**
 * The wizard's system utility service.
 */
public interface SystemUtilService {

    String NAME = "systemUtilService";

    /**
     * Registers a file to be deleted once the wizard has exited.
     */
    void addFileToDeleteOnExit(String fileName);
}
