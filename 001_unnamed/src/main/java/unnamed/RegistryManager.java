/*
 * Singleton that carries out registry operations named by backslash-separated key path strings.
 * Each method splits the path, opens or creates the key through RegistryKeys with access flags,
 * works on it through RegistryKeyContainer, and closes it. Failures come back as false or null
 * rather than exceptions, except in createRegistryKeyWithOptions, which lets RegistryException
 * propagate. Each WithOptions variant takes a caller-supplied access mask where its plain version
 * uses fixed KEY_READ/KEY_WRITE flags.
 */
package unnamed;

import com.zerog.ia.api.pub.SimpleRegistryManager;

import java.util.StringTokenizer;
import java.util.Vector;

public class RegistryManager implements SimpleRegistryManager {

	private static String SEPARATOR = "\\";

	private static char SEPARATOR_CHAR = '\\';

	/**
	 * Created eagerly; the private constructor leaves this as the only instance.
	 */
	private static RegistryManager INSTANCE = new RegistryManager();

    private RegistryManager() {
    }

	public static RegistryManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Opens the key for read and write, creating the value if absent or overwriting it otherwise;
	 * a failed write or any exception, including an unsupported value type, yields false.
	 */
	public boolean setRegistryKeyValue(String keyName, String valueName, Object valueToSet) {
		RegistryEntry regEntry;
 		// The split runs outside the try, so a null keyName throws NullPointerException from the
 		// tokenizer instead of returning false.
 		String[] keyNames = splitKeyPath(keyName);
		RegistryKeyContainer regKey = null;
		try {
			regKey = RegistryKeys.openKey(
					keyNames,
					new RegistryAccessFlags[] {
							RegistryAccessFlags.KEY_READ,
							RegistryAccessFlags.KEY_WRITE
					});
	    // An existing value is overwritten and setValue's result returned. A missing one is
	    // created unbound, and saveEntry binds it to this key and writes it.
	    regEntry = regKey.getEntry(valueName);
	    if (regEntry == null) {
		    regEntry = new RegistryValue(valueName, valueToSet);
			regKey.saveEntry(regEntry);
	    } else {
		   	return regEntry.setValue(valueToSet);
	    }
		    return true;
		    	    } catch (Exception e) {
			return false;
		} finally {
			// Runs on every path, including the early return from setValue and the catch.
			if (regKey != null) RegistryKeys.closeKey(regKey);
		}
	}

	public boolean setRegistryKeyValueWithOptions(String keyName, String valueName, Object valueToSet, int flags) {
		RegistryEntry regEntry;
	 	String[] keyNames = splitKeyPath(keyName);
		RegistryKeyContainer regKey = null;
		try {
			regKey = RegistryKeys.openKey(
					keyNames,
					new RegistryAccessFlags[] {
							new RegistryAccessFlags(flags)
					});
	    regEntry = regKey.getEntry(valueName);
	    if (regEntry == null) {
		    regEntry = new RegistryValue(valueName, valueToSet);
			regKey.saveEntry(regEntry);
	    } else {
		    return regEntry.setValue(valueToSet);
	    }
		    return true;
		    	    } catch (Exception e) {
			return false;
		} finally {
			if (regKey != null) RegistryKeys.closeKey(regKey);
		}

	}

	/**
	 * A read failure and a missing value both give null, with failures printed. If openKey fails,
	 * regEntry stays null and the result is null.
	 */
	public Object getRegistryKeyValue(String keyName, String name) {
 		String[] keyNames = splitKeyPath(keyName);
		RegistryKeyContainer regKey = null;
		Object result = null;
		RegistryEntry regEntry = null;
		try {
			regKey = RegistryKeys.openKey(
					keyNames,
					new RegistryAccessFlags[] {
							RegistryAccessFlags.KEY_READ
					});
	    	regEntry = regKey.getEntry(name);
		} catch (RegistryException e) {
			e.printStackTrace();
		}
		try {
			if (regEntry == null) {
				result = null;
			} else {
				result = regEntry.getValue();
			}
		} catch (RegistryException e1) {
			e1.printStackTrace();
				result = null;
		}
		// The key is closed only after the value has been read, because a bound entry reads
		// through the key's handle.
		if (regKey != null) RegistryKeys.closeKey(regKey);
		return result;
	}
	public Object getRegistryKeyValueWithOptions(String keyName, String name, int flags) {
 		String[] keyNames = splitKeyPath(keyName);
		RegistryKeyContainer regKey = null;
		Object result = null;
		RegistryEntry regEntry = null;
		try {
			regKey = RegistryKeys.openKey(
					keyNames,
					new RegistryAccessFlags[] {
							new RegistryAccessFlags(flags)
					});
	    	regEntry = regKey.getEntry(name);
		} catch (RegistryException e) {
			e.printStackTrace();
		}
		try {
			if (regEntry == null) {
				result = null;
			} else {
				result = regEntry.getValue();
			}
		} catch (RegistryException e1) {
			e1.printStackTrace();
				result = null;
		}
		if (regKey != null) RegistryKeys.closeKey(regKey);
		return result;
	}

	public boolean deleteRegistryKeyValue(String keyName, String name) {
 		String[] keyNames = splitKeyPath(keyName);
		try {
		RegistryKeyContainer regKey = RegistryKeys.openKey(
				keyNames,
				new RegistryAccessFlags[] {RegistryAccessFlags.KEY_READ,RegistryAccessFlags.KEY_WRITE});
		// A value that is not present counts as success: nothing is deleted and true is returned.
		RegistryEntry regEntry = regKey.getEntry(name);
		if (regEntry != null) {
			regKey.deleteEntry(regEntry);
		}
		RegistryKeys.closeKey(regKey);
		return true;
		} catch (Exception e) {
			e.printStackTrace();
			if(e instanceof NullPointerException){
				return true;
			} else {
			return false;
			}
		}
	}
	public boolean deleteRegistryKeyValueWithOptions(String keyName, String name, int flags) {
 		String[] keyNames = splitKeyPath(keyName);
		try {
		RegistryKeyContainer regKey = RegistryKeys.openKey(
				keyNames,
				new RegistryAccessFlags[] {new RegistryAccessFlags(flags)});
		RegistryEntry regEntry = regKey.getEntry(name);
		if (regEntry != null) {
			regKey.deleteEntry(regEntry);
		}
		RegistryKeys.closeKey(regKey);
		return true;
		} catch (Exception e) {
			e.printStackTrace();
			if(e instanceof NullPointerException){
				return true;
			} else {
			return false;
			}
		}
	}

	public boolean createRegistryKey(String keyName) {
 		String[] keyNames = splitKeyPath(keyName);
		try {
			// The created key is closed at once; true only if creation raised no
			// RegistryException.
			RegistryKeys.closeKey(
				RegistryKeys.createKey(keyNames));
		} catch (RegistryException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	/**
	 * Unlike createRegistryKey, failures propagate here instead of becoming false.
	 */
	public boolean createRegistryKeyWithOptions(String keyName, int flags) throws RegistryException {
 		String[] keyNames = splitKeyPath(keyName);
		RegistryKeys.closeKey(
			RegistryKeys.createKey(keyNames,flags));
		return true;
	}

	/**
	 * With failOnSubkey false this just deletes the key; otherwise a key with subkeys is kept and
	 * false returned.
	 */
	public boolean deleteRegistryKeyChecked(String keyName, boolean failOnSubkey, int flags) {
		boolean result = false;
		if(!failOnSubkey) {
			result = deleteRegistryKeyWithOptions(keyName, flags);
		} else {
 		String[] keyNames = splitKeyPath(keyName);
			try {
				RegistryKeyContainer regKey =
					RegistryKeys.openKey(
							keyNames,
							new RegistryAccessFlags[] {
								new RegistryAccessFlags(flags)
							});
		// A key with any subkeys is closed and left in place.
		if(regKey.getSubKeyCount() != 0 ) {
			RegistryKeys.closeKey(regKey);
			return false;
		}else {
			// The key is closed before deleteKey, which receives the container object.
			RegistryKeys.closeKey(regKey);
			RegistryKeys.deleteKey(regKey, flags);
			}
		      result = true;
			} catch(NullPointerException e){
				result = true;
			} catch (Exception ex) {
				result = false;
			}
		}
		return result;
	}
	public boolean deleteRegistryKey(String keyName) {
 		String[] keyNames = splitKeyPath(keyName);
		RegistryKeyContainer regKey;
		try {
			// Opened with write access only, to obtain the container that deleteKey needs.
			regKey = RegistryKeys.openKey(
					keyNames,
					new RegistryAccessFlags[] {
							RegistryAccessFlags.KEY_WRITE
					});
		RegistryKeys.closeKey(regKey);
		RegistryKeys.deleteKey(regKey);
		return true;
		} catch (Exception e) {
			if(e instanceof NullPointerException){
				return true;
			} else {
			return false;
			}
		}
  }
	public boolean deleteRegistryKeyWithOptions(String keyName, int flags) {
 		String[] keyNames = splitKeyPath(keyName);
		RegistryKeyContainer regKey;
		try {
			regKey = RegistryKeys.openKey(
					keyNames,
					new RegistryAccessFlags[] {
							new RegistryAccessFlags(flags)
					});
		RegistryKeys.closeKey(regKey);
		RegistryKeys.deleteKey(regKey, flags);
		return true;
		} catch (Exception e) {
			if(e instanceof NullPointerException){
				return true;
			} else {
			return false;
			}
		}
  }

	private static String[] splitKeyPath(String path) {
		// StringTokenizer drops empty tokens, so repeated or edge backslashes are ignored:
		// "HKLM\\Software\\\\App\\" gives {"HKLM","Software","App"}. An empty path gives an empty
		// array.
		StringTokenizer t = new StringTokenizer(path, SEPARATOR, false);
		Vector<Object> v = new Vector<Object>(5);
		while(t.hasMoreElements())
			v.addElement(t.nextElement());
		String[] keyNames = new String[v.size()];
		v.copyInto(keyNames);
		return keyNames;
	}
}
