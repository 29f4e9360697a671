package unnamed;

/**
 * Thrown when a value of a type the registry cannot store is written.
 */
public class UnsupportedValueTypeException extends RegistryException {
	public UnsupportedValueTypeException(String msg) {
		super(msg);
	}
}
