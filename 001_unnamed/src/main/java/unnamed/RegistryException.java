/*
 * Checked exception for registry failures, with or without a message.
 */
package unnamed;

public class RegistryException extends Exception {
	public RegistryException() {
		super();
	}
	public RegistryException(String msg) {
		super(msg);
	}
}
