package com.ibm.wasce.installer.util;

import com.zerog.ia.api.pub.ServiceAccess;

/** The platform and Java runtime the installer runs on, and the installer's UI mode. */
public class WizardUtil {
	public static String getOsName() {
		return System.getProperty("os.name");
	}

	public static String getOsVersion() {
		return System.getProperty("os.version");
	}

	public static String getOsArch() {
		return System.getProperty("os.arch");
	}

	/** "32" or "64", the Java runtime's data model. */
	public static String getOsArchDataModel() {
		return System.getProperty("sun.arch.data.model");
	}

	public static String getJavaVendor() {
		return System.getProperty("java.vendor");
	}

	public static String getJavaVersion() {
		return System.getProperty("java.version");
	}

	/** The INSTALLER_UI variable, empty when the installer has not set it. */
	public static String getUIMode(ServiceAccess sa) {
		Object mode = sa.getVariable(StandardVariableName.INSTALLER_UI.toString());
		return mode == null ? "" : mode.toString();
	}
}
