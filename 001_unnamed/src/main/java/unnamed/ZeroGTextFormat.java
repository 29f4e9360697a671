package unnamed;

/** Text layout of the install log. */
public class ZeroGTextFormat {

    /** The text padded with spaces on the right to the width (a longer text is kept whole). */
    public static String padRight(String text, int width) {
        StringBuffer b = new StringBuffer(text);
        while (b.length() < width) b.append(' ');
        return b.toString();
    }
}
