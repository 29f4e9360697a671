package unnamed;

/**
 * Thrown when a key handle lacks the access an operation needs (native error 5).
 */
public class RegistryAccessDeniedException extends RegistryException {
	public RegistryAccessDeniedException() {
		super("Access denied");
	}
}
