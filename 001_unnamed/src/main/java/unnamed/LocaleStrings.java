package unnamed;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The installer's UI texts, from the bundle unnamed/LocaleStrings for the default locale. A key
 * without a text gives back the key.
 */
public class LocaleStrings {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("unnamed.LocaleStrings");

    public static String get(String key) {
        try {
            return BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
