package com.ibm.wasce.installer.util;

/** Installer variables the runtime sets itself; toString gives the variable's name. */
public enum StandardVariableName {
	PRODUCT_NAME,
	PRODUCT_VERSION_NUMBER,
	/** The UI mode the installer runs in: gui, console or silent. */
	INSTALLER_UI
}
