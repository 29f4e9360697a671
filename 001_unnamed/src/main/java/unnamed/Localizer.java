package unnamed;

/**
 * The panels' name for the UI texts; see {@link LocaleStrings}.
 */
public class Localizer extends ZeroGStrings {
}
