/*
 * A named registry entry whose value can be read and written.
 */
package unnamed;

public interface RegistryEntry extends RegistryNode {
	Object getValue() throws RegistryException;
	boolean setValue(Object value) throws RegistryException;
}
