package com.zerog.ia.installer;

/**
 * A piece that takes its content from a resource file: a name in a directory.
 */
public interface ResourceUser {

    String getResourceName();

    void setResourceName(String resourceName);

    String getResourcePath();

    void setResourcePath(String resourcePath);
}
