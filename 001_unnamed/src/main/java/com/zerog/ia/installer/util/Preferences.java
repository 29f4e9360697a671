/*
 * Loads the settings file once, on the first getInstance call, into a Properties table. get reads
 * from that table. remove deletes a key and rewrites the whole file from the table. Read and write
 * failures are printed to standard error, so a missing or unreadable file leaves the table empty
 * and every get returns its default.
 */
package com.zerog.ia.installer.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The designer's settings (such as designer.license.server.host and .port), read from a settings
 * file: the file named by the system property designer.preferences, else .designer.properties in
 * the user's home.
 */
public class Preferences {

    private static Preferences instance;

    private final File file;

    private final Properties settings = new Properties();

    private Preferences(File file) {
        this.file = file;
        // A missing file is not an error; the table just stays empty.
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                settings.load(in);
            } catch (IOException e) {
                System.err.println("Preferences: cannot read " + file + ": " + e.getMessage());
            }
        }
    }

    public static synchronized Preferences getInstance() {
        // The instance is created lazily under the class lock, so the file chosen at the first
        // call is used for the rest of the run. Later changes to designer.preferences have no
        // effect.
        if (instance == null) {
            String name = System.getProperty("designer.preferences");
            instance = new Preferences(name != null ? new File(name)
                    : new File(System.getProperty("user.home"), ".designer.properties"));
        }
        return instance;
    }

    public synchronized String get(String key, String defaultValue) {
        return settings.getProperty(key, defaultValue);
    }

    /** Removes a setting and writes the file. */
    public synchronized void remove(String key) {
        // The file is rewritten only when the key was present. Removing an absent key writes
        // nothing.
        if (settings.remove(key) != null) {
            try (OutputStream out = new FileOutputStream(file)) {
                // store writes every remaining setting with no header comment, replacing the
                // file's earlier contents.
                settings.store(out, null);
            } catch (IOException e) {
                System.err.println("Preferences: cannot write " + file + ": " + e.getMessage());
            }
        }
    }
}
