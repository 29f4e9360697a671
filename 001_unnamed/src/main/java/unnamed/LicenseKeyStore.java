package unnamed;

import com.zerog.ia.installer.util.Preferences;

import java.util.Collections;
import java.util.Set;

/**
 * The designer's licence key, kept in its settings (designer.license.key), and the licence granted
 * by a licence server (designer.license.server.host and .port). Keys are checked by the key
 * validator and licences asked of the licence server (stand-ins in stubs/, which refuse).
 */
public class LicenseKeyStore {

    static final String KEY = "designer.license.key";

    private static LicenseStatus serverStatus;

    private static Set<String> grantedFeatures = Collections.emptySet();

    public static String getKey() {
        return Preferences.getInstance().get(KEY, null);
    }

    public static boolean keyExists() {
        String key = getKey();
        return key != null && !key.trim().isEmpty();
    }

    public static boolean isProductCodeValid() {
        return LicenseKeyValidator.isProductCodeValid(getKey());
    }

    public static void invalidateKey() {
        Preferences.getInstance().remove(KEY);
        grantedFeatures = Collections.emptySet();
    }

    public static void requestServerLicense() {
        Preferences preferences = Preferences.getInstance();
        LicenseServerClient.Answer answer = LicenseServerClient.request(
                preferences.get("designer.license.server.host", null), preferences.get("designer.license.server.port", ""));
        serverStatus = new LicenseStatus(answer.code, answer.message);
        grantedFeatures = answer.code == 0 ? answer.features : Collections.emptySet();
    }

    public static LicenseStatus getServerLicenseStatus() {
        return serverStatus;
    }

    public static void releaseServerLicense() {
        Preferences preferences = Preferences.getInstance();
        LicenseServerClient.release(preferences.get("designer.license.server.host", null),
                preferences.get("designer.license.server.port", ""));
        grantedFeatures = Collections.emptySet();
    }

    static Set<String> getGrantedFeatures() {
        return grantedFeatures;
    }
}
