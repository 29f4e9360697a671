package com.zerog.ia.installer;

/**
 * A merge module project: an installer whose pieces are merged into another from a script file
 * (resourceName in the directory resourcePath).
 */
public class DynamicMergeModule extends Installer implements ResourceUser {

    private String resourceName;
    private String resourcePath;
    private transient Installer mergeModuleInstaller;

    public String getResourceName() { return resourceName; }
    public void setResourceName(String resourceName) { this.resourceName = resourceName; }
    public String getResourcePath() { return resourcePath; }
    public void setResourcePath(String resourcePath) { this.resourcePath = resourcePath; }

    /** The installer read from the merge module's script at the last merge. */
    public Installer getMergeModuleInstaller() {
        return mergeModuleInstaller;
    }

    public void setMergeModuleInstaller(Installer installer) {
        mergeModuleInstaller = installer;
    }
}
