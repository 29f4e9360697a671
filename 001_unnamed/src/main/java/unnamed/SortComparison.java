package unnamed;

/** The installer-time name of {@link ZeroGSortComparator}. */
public class SortComparison extends ZeroGSortComparator {
}
