package unnamed;

/** Listens to a user interface on behalf of the installer; it has no calls of its own. */
public interface UIListener {
}
