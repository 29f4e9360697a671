package unnamed;

/** The installer-time name of {@link ZeroGFileNameFilter}: a name as a file name, spaces kept. */
public class NameFormatter {

    public static String format(String name) {
        return ZeroGFileNameFilter.filter(name, true, false);
    }
}
