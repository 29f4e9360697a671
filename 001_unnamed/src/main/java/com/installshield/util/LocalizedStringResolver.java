package com.installshield.util;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Looks up messages in resource bundles and fills in their arguments.
 */
public class LocalizedStringResolver {

    public static String resolve(String bundle, String key) {
        return resolve(bundle, key, new String[0]);
    }

    public static String resolve(String bundle, String key, String[] args) {
        return MessageFormat.format(ResourceBundle.getBundle(bundle).getString(key), (Object[]) args);
    }
}
