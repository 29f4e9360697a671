package com.ibm.wasce.installer.util;

/** Installer variables set by this product's own script and custom code. */
public enum UserDefinedVariableName {
	/** The welcome panel's platform message, in HTML. */
	RECOMMENDEDPLATFORMMSG,
	/** The same message as plain text, for the console. */
	RECOMMENDEDPLATFORMMSG_NOHTMLTAGS,
	/** The Windows service pack found, such as "Service Pack 2". */
	OS_SERVICE_LEVEL
}
