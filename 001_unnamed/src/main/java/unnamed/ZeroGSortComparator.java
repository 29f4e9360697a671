package unnamed;

/**
 * Orders the files of one uninstall step: deeper paths first, so that a folder goes after what it holds.
 */
public class ZeroGSortComparator implements java.util.Comparator<String> {

    public int compare(String a, String b) {
        return b.length() != a.length() ? b.length() - a.length() : a.compareTo(b);
    }
}
