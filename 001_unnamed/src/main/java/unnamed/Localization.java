package unnamed;

/** The installer-time name of {@link LocaleStrings}. */
public class Localization extends LocaleStrings {
}
