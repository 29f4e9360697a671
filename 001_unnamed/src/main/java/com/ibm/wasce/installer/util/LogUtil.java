package com.ibm.wasce.installer.util;

import com.zerog.ia.api.pub.ServiceAccess;

import unnamed.DebugLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Writes the checks' events into the installer's log (DebugLog, on standard output). Level 97 is an error,
 * 98 a warning, anything else information.
 */
public class LogUtil {
	public static void logEvent(ServiceAccess sa, int level, String classname, String message, String detail) {
		String kind = level == 97 ? "ERROR" : level == 98 ? "WARNING" : "INFO";
		DebugLog.info(kind + " " + classname + ": " + message + (detail == null || detail.isEmpty() ? "" : " (" + detail + ")"));
	}

	public static void logException(ServiceAccess sa, String classname, String message, Exception exception) {
		logEvent(sa, 97, classname, message, exception.getClass().getName());
	}

	/** Logs the lines of a file, such as a system file the checks did not recognize. */
	public static void logFile(ServiceAccess sa, String classname, File file) {
		logEvent(sa, -1, classname, "contents of " + file, "");
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
			for (String line; (line = reader.readLine()) != null;) {
				DebugLog.info("    " + line);
			}
		} catch (IOException e) {
			logException(sa, classname, e.getMessage(), e);
		}
	}
}
