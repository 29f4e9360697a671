/*
 * A named registry value that is detached, holding its data in memory, or bound to a RegistryKey
 * whose handle it reads and writes. getValue reads the type and then the data through the parent
 * handle and caches the result. setValue writes according to the Java class of its argument and
 * clears the cache. A third form holds a key path and writes itself through RegistryManager.
 */
package unnamed;

import com.zerog.util.nativelib.win32.Registry;
import com.zerog.util.nativelib.win32.Win32Exception;

public class RegistryValue implements RegistryEntry {

	private byte[] cachedBytes = null;
	private int valueType = 0;
	private Object value = null;
	private RegistryKey parentKey = null;
	private String name = null;

	/**
	 * Detached; saveEntry later binds it with setParentKey and writes the held value.
	 */
	public RegistryValue(String valueName, Object value) {
		this(null, valueName, value);
	}

	/**
	 * Constructor used for viewing existing registry values
	 */
	public RegistryValue(RegistryKey subKey, String valueName) {
		this(subKey, valueName, null);
	}

	public RegistryValue(RegistryKey subKey, String valueName, Object data) {
		this.value = data;
		this.cachedBytes = null;
		this.valueType = 0;
		this.parentKey = subKey;
		this.name = valueName;
	}

	// The install-time form: the value under a key path, written by write(component), which makes the key when missing.
	private String keyPath = null;

	/**
	 * Keeps keyPath for write and type for toString; getValue on a bound value replaces the type
	 * with the one read.
	 */
	public RegistryValue(String keyPath, String valueName, int flags, Object data, int type, boolean expand) {
		this(null, valueName, data);
		this.keyPath = keyPath;
		this.valueType = type;
	}

	public void write(Object component) throws RegistryException {
		// The key is created first so it exists. The || short-circuits, so a failed create skips
		// the set and both failures throw.
		if (!RegistryManager.getInstance().createRegistryKey(keyPath) || !RegistryManager.getInstance().setRegistryKeyValue(keyPath, name, value)) throw new RegistryException("cannot write " + keyPath + "\\" + name);
	}

	public void setParentKey(RegistryKey key) {
		parentKey = key;
	}

	public Object getValue() throws RegistryException {
		Object result = null;

		if (parentKey != null) {
			try {
				// The type decides which reader to use; if it cannot be read, null is returned and
				// the cache is left untouched.
				valueType = Registry.getValueType(parentKey.handle, name);
			} catch (Exception ex) {
				System.err.println("Couldn't get the value type for: " + parentKey + " name: " + name + ". Returning null");
				System.err.println(ex.getMessage());
				ex.printStackTrace();
				return null;
			}
			try {
				// Codes 1 and 2 read as String, 3 as byte[], and 4 as Integer (e.g. type 4 gives
				// an Integer); any other code is printed and read as bytes.
				switch (valueType) {
					case 1 : //REG_SZ:
					case 2 : //REG_EXPAND_SZ:
						result = Registry.getStringValue(parentKey.handle, name);
						break;
					case 3 : //REG_BINARY:
						result = Registry.getBinaryValue(parentKey.handle, name);
						break;
					case 4 : //REG_DWORD:
						result = new Integer(Registry.getIntValue(parentKey.handle, name));
						break;
					default :
						System.err.println("Reg Type " + valueType + " is unknown");
						result = Registry.getBinaryValue(parentKey.handle, name);
				}
			} catch (Exception ex) {
				System.err.println("Couldn't get the value for: " + parentKey + " name: " + name + ". Returning null");
				System.err.println(ex.getMessage());
				ex.printStackTrace();
				return null;
			}
		} else {
			// A detached value just returns what it holds in memory.
			result = value;
		}
		// Caches whatever was read, so toString and later detached reads see it.
		value = result;
		return result;
	}

	public boolean setValue(Object valueToInsert) throws RegistryException {
		try {
			// Exact class match: Integer, String and byte[] are written; any other class, e.g.
			// Long, throws UnsupportedValueTypeException. A null argument throws
			// NullPointerException.
			Class valueClass = valueToInsert.getClass();
			// Each class is resolved on first use and kept in a static field for later calls.
			if (valueClass.equals(intClass != null ? intClass : (intClass = RegistryValue.classForName("java.lang.Integer")))) {
				Registry.setValue(parentKey.handle, name, ((Integer)valueToInsert).intValue());
				// Clears the cache after a successful write, so the next bound getValue reads
				// again from the registry.
				this.value = null;
				return true;
			}
			if (valueClass.equals(stringClass != null ? stringClass : (stringClass = RegistryValue.classForName("java.lang.String")))) {
				Registry.setValue(parentKey.handle, name, (String)valueToInsert);
				this.value = null;
				return true;
			}
			if (valueClass.equals(byteArrayClass != null ? byteArrayClass : (byteArrayClass = RegistryValue.classForName("[B")))) {
				Registry.setValue(parentKey.handle, name, (byte[])valueToInsert);
				this.value = null;
				return true;
			}
			throw new UnsupportedValueTypeException( "Data type: " + valueClass + " not supported by RegValueWin32Type");
		}catch (Win32Exception e) {
			// Code 5 becomes RegistryAccessDeniedException, and any other native error returns
			// false.
			if (e.getErrorCode() == 5) {
				throw new RegistryAccessDeniedException();
			}
			if (e.getErrorCode() == 13) {
			  return false;
			}
			return false;
		}
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return "Value: " + getName() + " of type: " + this.valueType;
	}

  public void save() throws RegistryException {
  	// Writes the held value through parentKey, so the value must be bound first, as saveEntry
  	// does.
  	setValue(value);
  }

  // Classes resolved lazily by name for the value type checks in setValue
  public static Class intClass;
  public static Class stringClass;
  public static Class byteArrayClass;

  public static Class classForName(String className) {
    try {
      return Class.forName(className);
    }catch(ClassNotFoundException cnfe) {
      // A missing class becomes an error rather than a checked exception, so callers need no
      // throws clause.
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
