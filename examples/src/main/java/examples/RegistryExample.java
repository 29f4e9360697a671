/*
 * Takes the SimpleRegistryManager from RegistryManager.getInstance() through one key's life and
 * prints each return value. It creates the key and a subkey, then writes string, integer,
 * byte-array and Double values. It reads them back with and without access masks, deletes a value,
 * then deletes subkeys and the key. The order matters: the first deleteRegistryKeyChecked runs
 * while Sub still exists and the second after Sub is gone. The key is then created again so the
 * results of a first and a repeated deleteRegistryKey can both be seen.
 */
package examples;

import com.zerog.ia.api.pub.SimpleRegistryManager;
import unnamed.RegistryManager;

import java.util.Arrays;

/**
 * Calls the registry manager's public methods on keys of its own (in the in-memory stand-in
 * registry) and prints what comes back. Argument: the key to work under (default below).
 */
public class RegistryExample {

    /**
     * Access masks for the WithOptions and deleteRegistryKeyChecked calls; KEY_READ and
     * KEY_SET_VALUE are each used to try an operation the mask does not name.
     */
    private static final int KEY_READ = 0x20019, KEY_SET_VALUE = 2, KEY_ALL_ACCESS = 0xF003F;

    public static void main(String[] args) throws Exception {
        String key = args.length > 0 ? args[0] : "HKEY_CURRENT_USER\\Software\\RegistryExample";
        SimpleRegistryManager rm = RegistryManager.getInstance();

        System.out.println("createRegistryKey " + key + ": " + rm.createRegistryKey(key));
        System.out.println("createRegistryKeyWithOptions " + key + "\\Sub: " + rm.createRegistryKeyWithOptions(key + "\\Sub", KEY_ALL_ACCESS));
        System.out.println("set Name=\"Demo\": " + rm.setRegistryKeyValue(key, "Name", "Demo"));
        System.out.println("set Count=42: " + rm.setRegistryKeyValue(key, "Count", 42));
        System.out.println("set Data={1,2,3} (all access): " + rm.setRegistryKeyValueWithOptions(key, "Data", new byte[] {1, 2, 3}, KEY_ALL_ACCESS));
        System.out.println("set Ratio=0.5 (a Double): " + rm.setRegistryKeyValue(key, "Ratio", 0.5));
        // The later read of Name shows whether Demo or Other survived this write under a read-only
        // mask.
        System.out.println("set Name with KEY_READ only: " + rm.setRegistryKeyValueWithOptions(key, "Name", "Other", KEY_READ));
        System.out.println("overwrite Count=43: " + rm.setRegistryKeyValue(key, "Count", 43));
        for (String name : new String[] {"Name", "Count", "Data", "Ratio"}) {
            print("get " + name, rm.getRegistryKeyValue(key, name));
        }
        print("get Name with KEY_SET_VALUE only", rm.getRegistryKeyValueWithOptions(key, "Name", KEY_SET_VALUE));
        System.out.println("deleteRegistryKeyValue Name: " + rm.deleteRegistryKeyValue(key, "Name"));
        print("get Name", rm.getRegistryKeyValue(key, "Name"));
        System.out.println("deleteRegistryKeyChecked (subkeys, kept): " + rm.deleteRegistryKeyChecked(key, true, KEY_ALL_ACCESS));
        print("get Count", rm.getRegistryKeyValueWithOptions(key, "Count", KEY_READ));
        System.out.println("deleteRegistryKeyWithOptions " + key + "\\Sub: " + rm.deleteRegistryKeyWithOptions(key + "\\Sub", KEY_ALL_ACCESS));
        System.out.println("deleteRegistryKeyChecked (values only, deleted): " + rm.deleteRegistryKeyChecked(key, true, KEY_ALL_ACCESS));
        print("get Count", rm.getRegistryKeyValue(key, "Count"));
        System.out.println("createRegistryKey " + key + ": " + rm.createRegistryKey(key));
        System.out.println("deleteRegistryKey " + key + ": " + rm.deleteRegistryKey(key));
        System.out.println("deleteRegistryKey again: " + rm.deleteRegistryKey(key));
    }

    /**
     * Appends the value's runtime class so Integer, Double and byte[] can be told apart; null
     * prints as null with no type. For example, new byte[] {1, 2, 3} prints as [1, 2, 3] (byte[])
     * through Arrays.toString.
     */
    private static void print(String what, Object value) {
        String type = value == null ? "" : " (" + value.getClass().getSimpleName() + ")";
        String text = value instanceof byte[] ? Arrays.toString((byte[]) value) : String.valueOf(value);
        System.out.println(what + ": " + text + type);
    }
}
