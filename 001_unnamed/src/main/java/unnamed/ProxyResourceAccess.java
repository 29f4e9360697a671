package unnamed;

/**
 * A panel's access to the installer's resources.
 */
public class ProxyResourceAccess {
}
