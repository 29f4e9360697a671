package unnamed;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The installer's UI texts, from the bundle unnamed/LocaleStrings for the default locale. A key
 * without a text gives back the key.
 */
public class LocaleStrings {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("unnamed.LocaleStrings");

    /** The locale of the texts: the locale of the bundle found, "en" for the base bundle. */
    public static java.util.Locale getDefaultLocale() {
        java.util.Locale l = BUNDLE.getLocale();
        return l == null || l.toString().length() == 0 ? java.util.Locale.ENGLISH : l;
    }

    /** The same as get. */
    public static String getString(String key) {
        return get(key);
    }

    public static String get(String key) {
        try {
            return BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
