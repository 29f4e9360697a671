package com.zerog.ia.api.pub;

import unnamed.RegistryException;

/**
 * Reads and writes the Windows registry by key path (backslash-separated, starting with a root
 * key such as HKEY_LOCAL_MACHINE); the flags are native access masks.
 */
public interface SimpleRegistryManager {

	boolean setRegistryKeyValue(String keyName, String valueName, Object valueToSet);

	boolean setRegistryKeyValueWithOptions(String keyName, String valueName, Object valueToSet, int flags);

	Object getRegistryKeyValue(String keyName, String name);

	Object getRegistryKeyValueWithOptions(String keyName, String name, int flags);

	boolean deleteRegistryKeyValue(String keyName, String name);

	boolean deleteRegistryKeyValueWithOptions(String keyName, String name, int flags);

	boolean createRegistryKey(String keyName);

	boolean createRegistryKeyWithOptions(String keyName, int flags) throws RegistryException;

	boolean deleteRegistryKeyChecked(String keyName, boolean failOnSubkey, int flags);

	boolean deleteRegistryKey(String keyName);

	boolean deleteRegistryKeyWithOptions(String keyName, int flags);
}
