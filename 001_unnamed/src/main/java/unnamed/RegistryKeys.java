/*
 * Maps a key path to native registry calls. The first element is matched to a root handle, and the
 * rest are joined with backslashes into the sub-key path. The handle returned is wrapped in a
 * RegistryKey that keeps the path and the access flags. Native failures become a
 * RegistryException, or a RegistryAccessDeniedException for error 5.
 */
package unnamed;

import com.zerog.util.nativelib.win32.Registry;
import com.zerog.util.nativelib.win32.Win32Exception;

/**
 * Opens, creates, closes and deletes registry keys given as a path of names whose first element
 * is a root key such as HKEY_LOCAL_MACHINE.
 */
public class RegistryKeys {

	/**
	 * Parallel to ROOTS: the name at an index selects the handle at the same index, so both arrays
	 * must keep the same order.
	 */
	private static final String[] ROOT_NAMES = {
		"HKEY_CLASSES_ROOT", "HKEY_CURRENT_USER", "HKEY_LOCAL_MACHINE", "HKEY_USERS", "HKEY_CURRENT_CONFIG"
	};
	private static final int[] ROOTS = {
		Registry.HKEY_CLASSES_ROOT, Registry.HKEY_CURRENT_USER, Registry.HKEY_LOCAL_MACHINE, Registry.HKEY_USERS, Registry.HKEY_CURRENT_CONFIG
	};

	public static RegistryKeyContainer openKey(String[] keyNames, RegistryAccessFlags[] options) throws RegistryException {
		return open(keyNames, options, false);
	}

	/**
	 * Creates the key and any missing key above it, opened with all access.
	 */
	public static RegistryKeyContainer createKey(String[] keyNames) throws RegistryException {
		return open(keyNames, new RegistryAccessFlags[] {RegistryAccessFlags.KEY_ALL_ACCESS}, true);
	}

	public static RegistryKeyContainer createKey(String[] keyNames, int flags) throws RegistryException {
		return open(keyNames, new RegistryAccessFlags[] {new RegistryAccessFlags(flags)}, true);
	}

	/**
	 * Works only on containers made here, which are RegistryKey instances.
	 */
	public static void closeKey(RegistryKeyContainer key) {
		((RegistryKey)key).close();
	}

	/**
	 * Deletes the key with everything under it; works from the key's path, so the key may be closed.
	 */
	public static void deleteKey(RegistryKeyContainer key) throws RegistryException {
		deleteKey(key, 0);
	}

	public static void deleteKey(RegistryKeyContainer key, int flags) throws RegistryException {
		String[] keyNames = ((RegistryKey)key).getPathElements();
		try {
			// flags go to the native delete unchanged; deleteKey(key) passes 0.
			Registry.deleteKey(rootHandle(keyNames), subKeyPath(keyNames), flags);
		} catch (Win32Exception e) {
			throw failure(e, keyNames);
		}
	}

	private static RegistryKeyContainer open(String[] keyNames, RegistryAccessFlags[] options, boolean create) throws RegistryException {
		int root = rootHandle(keyNames);
		// All given access options are merged into one mask for the native call.
		int access = RegistryAccessFlags.combineFlags(options);
		try {
			int handle = create
				? Registry.createKey(root, subKeyPath(keyNames), access)
				: Registry.openKey(root, subKeyPath(keyNames), access);
			return new RegistryKey(handle, keyNames, options);
		} catch (Win32Exception e) {
			throw failure(e, keyNames);
		}
	}

	private static int rootHandle(String[] keyNames) throws RegistryException {
		// Names match case-insensitively; an empty path skips the loop and throws.
		for (int i = 0; keyNames.length > 0 && i < ROOT_NAMES.length; i++) {
			if (ROOT_NAMES[i].equalsIgnoreCase(keyNames[0])) {
				return ROOTS[i];
			}
		}
		throw new RegistryException("No root key in " + String.join("\\", keyNames));
	}

	/**
	 * Example: {"HKEY_LOCAL_MACHINE", "SOFTWARE", "App"} gives SOFTWARE\App; element 0, the root,
	 * is left out.
	 */
	private static String subKeyPath(String[] keyNames) {
		StringBuffer b = new StringBuffer();
		for (int i = 1; i < keyNames.length; i++) {
			if (i > 1) {
				b.append('\\');
			}
			b.append(keyNames[i]);
		}
		return b.toString();
	}

	private static RegistryException failure(Win32Exception e, String[] keyNames) {
		if (e.getErrorCode() == 5) {
			return new RegistryAccessDeniedException();
		}
		return new RegistryException(e.getMessage() + " on " + String.join("\\", keyNames));
	}
}
