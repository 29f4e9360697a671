package com.ibm.wasce.installer.util;

/** Folder variables the runtime sets from the system. */
public enum MagicFolderName {
	USER_HOME;

	/** The variable as a token for substitution, such as "$USER_HOME$". */
	public String withPrefixandTail() {
		return "$" + name() + "$";
	}
}
