package unnamed;

/** Makes a name usable as a file name on this platform. */
public class ZeroGFileNameFilter {

    /**
     * Replaces each character a file name cannot hold (a separator, a control character, ':' on
     * Windows) and, unless allowed, each space by '_'; separators stay when allowed.
     */
    public static String filter(String name, boolean allowSpaces, boolean allowSeparators) {
        StringBuffer b = new StringBuffer(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            boolean sep = c == '/' || c == '\\';
            boolean bad = c < 0x20 || (sep && !allowSeparators) || (c == ' ' && !allowSpaces) || (ZeroGUtil.isWindows && ":*?\"<>|".indexOf(c) >= 0);
            b.append(bad ? '_' : c);
        }
        return b.toString();
    }
}
