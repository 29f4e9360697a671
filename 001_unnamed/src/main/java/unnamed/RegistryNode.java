/*
 * Anything in the registry that has a name.
 */
package unnamed;

public interface RegistryNode {
	String getName();
}
