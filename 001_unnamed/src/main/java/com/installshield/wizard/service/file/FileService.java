package com.installshield.wizard.service.file;

/**
 * The wizard's file service.
 */
public interface FileService {

    String NAME = "fileService";
}
