package com.zerog.ia.api.pub;

/** Thrown by custom code to report that its part of the install or uninstall failed. */
public class InstallException extends Exception {
}
