package unnamed;

/** The installer-time name of {@link ZeroGTextFormat}. */
public class TextPadding extends ZeroGTextFormat {

    public static String pad(String text, int width) {
        return padRight(text, width);
    }
}
