/*
 * Exercises the registry manager against the live Windows registry, under a test key of the
 * current user and one of the local machine. Each test creates its keys first. It then checks that
 * calls report results as booleans or null, that the access mask given to the WithOptions calls
 * limits the handle, and that every opened key is closed again.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class RegistryManagerTest {

	private static final int KEY_READ = 0x20019, KEY_SET_VALUE = 2, KEY_ALL_ACCESS = 0xF003F;
	private final RegistryManager rm = RegistryManager.getInstance();

	/**
	 * Creates the key and returns its full path. Creating a key that already exists also succeeds,
	 * as the createKeys test shows.
	 */
	private String key(String name) {
		String key = "HKEY_CURRENT_USER\\Software\\RegistryManagerTest\\" + name;
		assertTrue(rm.createRegistryKey(key));
		return key;
	}

	@Test
	public void setCreatesOrOverwritesAValue() {
		String k = key("set");
		assertTrue(rm.setRegistryKeyValue(k, "v", "text"));
		// Writing an int over a string replaces it, and the read gives back the int 7.
		assertTrue(rm.setRegistryKeyValue(k, "v", 7));
		assertEquals(7, rm.getRegistryKeyValue(k, "v"));
		assertTrue(rm.setRegistryKeyValueWithOptions(k, "b", new byte[] {1, 2}, KEY_ALL_ACCESS));
		assertArrayEquals(new byte[] {1, 2}, (byte[])rm.getRegistryKeyValue(k, "b"));
		assertFalse(rm.setRegistryKeyValue(k + "\\missing", "v", "text"));
	}

	@Test
	public void getReadsValueWithItsTypeOrNull() {
		String k = key("get");
		rm.setRegistryKeyValue(k, "s", "text");
		// The value name "S" finds the value stored as "s", so value names match regardless of
		// case.
		assertEquals("text", rm.getRegistryKeyValueWithOptions(k, "S", KEY_READ));
		assertNull(rm.getRegistryKeyValue(k, "absent"));
		assertNull(rm.getRegistryKeyValue(k + "\\absent", "s"));
		assertNull(rm.getRegistryKeyValue("HKEY_NOWHERE\\x", "s"));
	}

	@Test
	public void deleteValuesAndKeys() {
		String k = key("del");
		rm.setRegistryKeyValue(k, "v", 1);
		assertTrue(rm.deleteRegistryKeyValue(k, "v"));
		assertNull(rm.getRegistryKeyValue(k, "v"));
		assertTrue(rm.deleteRegistryKeyValueWithOptions(k, "v", KEY_ALL_ACCESS));
		assertTrue(rm.deleteRegistryKey(k));
		assertFalse(rm.deleteRegistryKey(k));
		k = key("del2");
		rm.setRegistryKeyValue(k, "v", 1);
		key("del2\\sub");
		// With false, a key that holds a value and a subkey is still deleted.
		assertTrue(rm.deleteRegistryKeyChecked(k, false, KEY_ALL_ACCESS));
		assertNull(rm.getRegistryKeyValue(k, "v"));
	}

	@Test
	public void checkedDeleteKeepsAKeyWithSubkeys() {
		boolean[][] cases = {{false, false}, {true, false}, {false, true}, {true, true}};
		for (boolean[] c : cases) {
			String k = key("checked");
			if (c[0]) rm.setRegistryKeyValue(k, "v", 1);
			if (c[1]) key("checked\\sub");
			// Over the four mixes of value and subkey, the checked delete succeeds only when there
			// is no subkey. Afterwards a write succeeds only if the key was kept.
			assertEquals(!c[1], rm.deleteRegistryKeyChecked(k, true, KEY_ALL_ACCESS));
			assertEquals(c[1], rm.setRegistryKeyValue(k, "w", 1));
			rm.deleteRegistryKey(k);
		}
	}

	@Test
	public void createKeys() throws RegistryException {
		String k = "HKEY_LOCAL_MACHINE\\Software\\RegistryManagerTest\\created\\deep";
		assertTrue(rm.createRegistryKeyWithOptions(k, KEY_ALL_ACCESS));
		assertTrue(rm.setRegistryKeyValue(k, "v", "x"));
		assertTrue(rm.createRegistryKey(k));
		assertEquals("x", rm.getRegistryKeyValue(k, "v"));
		// An unknown root gives false from the plain call but a RegistryException from the
		// WithOptions call.
		assertFalse(rm.createRegistryKey("HKEY_NOWHERE\\x"));
		try {
			rm.createRegistryKeyWithOptions("HKEY_NOWHERE\\x", KEY_ALL_ACCESS);
			fail();
		} catch (RegistryException expected) {
		}
	}

	@Test
	public void accessDeniedWhenHandleLacksAccess() {
		String k = key("denied");
		// A read-only handle cannot write, and a set-value-only handle cannot read, so the mask
		// applies to the key as it is opened.
		assertFalse(rm.setRegistryKeyValueWithOptions(k, "v", "x", KEY_READ));
		assertTrue(rm.setRegistryKeyValue(k, "v", "x"));
		assertNull(rm.getRegistryKeyValueWithOptions(k, "v", KEY_SET_VALUE));
		assertFalse(rm.deleteRegistryKeyValueWithOptions(k, "v", KEY_READ));
		assertEquals("x", rm.getRegistryKeyValue(k, "v"));
	}

	@Test
	public void unsupportedTypeFailsForNewAndExistingValue() {
		String k = key("type");
		// Long and Double are refused, and a refused write leaves an existing value as it was.
		assertFalse(rm.setRegistryKeyValue(k, "v", 1L));
		assertNull(rm.getRegistryKeyValue(k, "v"));
		rm.setRegistryKeyValue(k, "v", "x");
		assertFalse(rm.setRegistryKeyValue(k, "v", 1.5));
		assertEquals("x", rm.getRegistryKeyValue(k, "v"));
	}

	@Test
	public void readsAndWritesCloseTheKeysTheyOpen() throws Exception {
		String k = key("closed");
		java.lang.reflect.Field handles = com.zerog.util.nativelib.win32.Registry.class.getDeclaredField("handles");
		handles.setAccessible(true);
		// handles is a static map in the native class. Its size before and after shows whether any
		// key stayed open, including after the calls that failed for lack of access.
		int open = ((java.util.Map) handles.get(null)).size();
		rm.setRegistryKeyValue(k, "v", "x");
		rm.getRegistryKeyValue(k, "v");
		rm.getRegistryKeyValueWithOptions(k, "v", KEY_SET_VALUE);
		rm.setRegistryKeyValueWithOptions(k, "v", "y", KEY_READ);
		assertEquals(open, ((java.util.Map) handles.get(null)).size());
	}

	@Test
	public void pathSplittingDropsEmptySegments() {
		// Leading, trailing and doubled backslashes are ignored, so all three spellings name the
		// same key.
		assertTrue(rm.createRegistryKey("\\HKEY_CURRENT_USER\\\\Software\\RegistryManagerTest\\split\\"));
		assertTrue(rm.setRegistryKeyValue("HKEY_CURRENT_USER\\Software\\\\RegistryManagerTest\\split", "v", 3));
		assertEquals(3, rm.getRegistryKeyValue("HKEY_CURRENT_USER\\Software\\RegistryManagerTest\\split\\", "v"));
	}
}
