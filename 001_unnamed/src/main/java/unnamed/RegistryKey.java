/*
 * Wraps a native registry key handle and its path, and gives value lookup, saving, deletion and
 * counts through the native Registry calls. close releases the handle once and zeroes it, and
 * finalize calls close. A native error with code 5 becomes RegistryAccessDeniedException. Other
 * failures are turned into null, 0 or a printed stack trace.
 */
package unnamed;

import com.zerog.util.nativelib.win32.Registry;
import com.zerog.util.nativelib.win32.Win32Exception;

public class RegistryKey implements RegistryKeyContainer {

	/**
	 * Zero means closed, and close then skips the native call.
	 */
	public int handle = 0;
	private String[] subKeyPath = null;
	private RegistryAccessFlags[] options = null;
	
	public RegistryKey(
		int parentHandle,
		String[] subKeyPath,
		RegistryAccessFlags[] options) {
		this.handle = parentHandle;
		this.subKeyPath = subKeyPath;
		this.options = options;
	}
	
	public String getName() {
		// The last path element; an empty path throws ArrayIndexOutOfBoundsException.
		return subKeyPath[subKeyPath.length-1];
	}
	
	public String[] getPathElements() {
		return subKeyPath;
	}
	
	public void saveEntry(RegistryEntry entry) throws RegistryException {
		// Only RegistryValue entries are saved, and any other entry is ignored. The value is bound
		// to this key first, so its write goes through this handle.
		if (entry instanceof RegistryValue) {
			RegistryValue value = (RegistryValue)entry;
			value.setParentKey(this);
			value.save();
		}
	}

	public RegistryEntry getEntry(String name) throws RegistryException {
		try {
			// Used as an existence probe: if the type can be read, the value exists; any native
			// error other than code 5 gives null.
			Registry.getValueType(handle, name);
		} catch (Win32Exception e) {
			if (e.getErrorCode() == 5) {
				throw new RegistryAccessDeniedException();
			}
			if (e.getErrorCode() == 13) {
				return null;
			}
			return null;
		}
		return new RegistryValue(this, name);
	}

	public void deleteEntry(RegistryEntry entry) throws RegistryException {
		try {
			Registry.deleteKeyValue(handle, entry.getName());
		} catch (Win32Exception e) {
			if (e.getErrorCode() == 5) {
 				throw new RegistryAccessDeniedException();
			}
			e.printStackTrace();
		}
	}

	public int getSubKeyCount() {
		try {
			// Errors fall back to 0, so a failure looks the same as a key with no subkeys.
			return Registry.queryKeySubKeyCnt(handle);
		} catch (Win32Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	public int getValueCount() {
		return countValues();
	}

	private int countValues() {
		try {
			return Registry.queryKeyValueCnt(handle);
		} catch (Win32Exception ex) {
			System.err.println("Could not obtain value count, assuming 0: " + ex);
			return 0;
		}
	}

	public String toString() {
		int pathLength = 0;
		String prefix = "Registry Key ";
		for (int i=0; i<subKeyPath.length; i++)
			pathLength += subKeyPath[i].length() + 1;

		// pathLength + prefix is string concatenation, so this is the StringBuffer(String)
		// constructor and the buffer starts out holding that text. setLength(0) clears it.
		StringBuffer b = new StringBuffer(pathLength + prefix);
		b.setLength(0);
		b.append(prefix);
		int i = 0;
		// Joins the path with backslashes, e.g. {"Software","App"} gives "Registry Key
		// Software\App".
		for (; i<subKeyPath.length-1; i++) {
			b.append(subKeyPath[i]);
			b.append('\\');
		}
		b.append(subKeyPath[i]);
		return b.toString();
	}
	
	public void close() {
		if (handle != 0) {
			try {
				Registry.closeKey(handle);
			} catch (Win32Exception e) {
				System.err.println("Key " + this.getName() + " could not be closed!");
				e.printStackTrace();
			}
			// Zeroed even when closing fails, so a later close or finalize makes no second
			// attempt.
			handle = 0;
		}
	}
	
	public void finalize() {
		close();
	}

}
