package com.zerog.ia.installer.context;

/** Where the file actions of the running installer find their resources. */
public class FileActionContext {

    public FileActionResource getFileActionResource(String path) {
        return new FileActionResource(path);
    }
}
