/*
 * Message keys for the installer's checks and panels. Each constant's name is its key in the
 * resource bundle named after this enum, and that bundle is looked up for the default locale on
 * every call.
 */
package com.ibm.wasce.installer.util;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/** The checks' messages, read from LocalizedString.properties beside this class. */
public enum LocalizedString {
	Prereq_archseen,
	Prereq_archnotseen,
	Prereq_osseen,
	Prereq_oscompatible,
	Prereq_osnotseen_unix1,
	Prereq_osnotseen_unix2,
	Prereq_osnotseen_win,
	Prereq_spseen,
	Prereq_spnotseen,
	Prereq_zlinux,
	WelcomePanel_content_intro,
	WelcomePanel_content_detect_update,
	WelcomePanel_content_detect_compatible,
	WelcomePanel_content_detect_zlinux,
	WelcomePanel_content_detect_sp,
	panel_instruction_intro,
	console_instruction_intro,
	instruction_install,
	Geronimo_started_content;

	public String getString() {
		// Throws MissingResourceException when the bundle or the constant's key is missing.
		return ResourceBundle.getBundle(LocalizedString.class.getName()).getString(name());
	}

	/** The message with {0}, {1}, ... filled from the arguments. */
	public String format(Object... arguments) {
		return MessageFormat.format(getString(), arguments);
	}
}
