package unnamed;

/**
 * A registry key that holds named entries and reports its child counts.
 */
public interface RegistryKeyContainer extends RegistryNode {

	int getSubKeyCount() throws RegistryException;
	
	int getValueCount() throws RegistryException;

	/**
	 * Saves a registry entry under this key.
	 */
	void saveEntry(RegistryEntry entry) throws RegistryException;

	/**
	 * Retrieve entry from the registry with the given name
	 * @param name - String
	 * @return RegistryEntry - newly constructed entry, or null if the value is not present
	 */
	RegistryEntry getEntry(String name) throws RegistryException;
	void deleteEntry(RegistryEntry entry) throws RegistryException;

}
