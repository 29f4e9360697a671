package unnamed;

/**
 * A panel's access to the installer's user interface.
 */
public class ProxyUiAccess {
}
