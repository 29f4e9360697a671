package unnamed;

/** Told about the entries an expander takes out of an archive, and when the expansion is complete. */
public interface ZeroGExpandListener {

    default void entryExpanded(String entryName, String destination) {
    }

    default void expansionComplete(Object source) {
    }
}
