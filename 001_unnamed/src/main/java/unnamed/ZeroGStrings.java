package unnamed;

/**
 * The design-time name of the UI texts; see {@link LocaleStrings}.
 */
public class ZeroGStrings {

    public static String get(String key) {
        return LocaleStrings.get(key);
    }

    public static String getString(String key) {
        return LocaleStrings.get(key);
    }
}
