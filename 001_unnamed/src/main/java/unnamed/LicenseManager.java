/*
 * Caches one licensing decision in two static flags. isLicensed runs checkLicense once, and the
 * feature queries combine that cached result with LicenseFeatures. checkLicense does anything only
 * when Beans.isDesignTime() is true; otherwise licensed keeps its initial false. At design time it
 * either asks a license server, when a host preference is set, or checks a local key. The
 * local-key path starts a background check that may later clear the flag through setLicensed.
 */
package unnamed;

import com.zerog.ia.dim.DIMUnitTestBuilder;
import com.zerog.ia.installer.util.Preferences;

import java.beans.Beans;

public class LicenseManager
{
    private static boolean checked;
    private static boolean licensed;
    
    public static boolean isLicensed() {
        // checked is set only after checkLicense returns. Every later call then reuses the cached
        // licensed value, which the background validator may have changed in the meantime.
        if (!LicenseManager.checked) {
            checkLicense();
            LicenseManager.checked = true;
            DebugLog.log("IsLicensed: " + LicenseManager.licensed);
        }
        return LicenseManager.licensed;
    }
    
    /**
     * Standard means licensed while holding neither the runtime nor the designer feature.
     */
    public static boolean isStandardLicensed() {
        return isLicensed() && !isRuntimeLicensed() && !isDesignerLicensed();
    }
    
    /**
     * The designer feature is tested first. A license with both features is judged only by
     * RuntimeFlags.isDesignerModeAllowed.
     */
    public static boolean isLicensedForMode() {
        if (isDesignerLicensed()) {
            return RuntimeFlags.isDesignerModeAllowed();
        }
        if (isRuntimeLicensed()) {
            return DIMUnitTestBuilder.isAvailable();
        }
        return isLicensed();
    }
    
    public static boolean isDesignerLicensed() {
        return isLicensed() && LicenseFeatures.hasFeature(LicenseFeatures.DESIGNER_FEATURE);
    }
    
    public static boolean isRuntimeLicensed() {
        return isLicensed() && LicenseFeatures.hasFeature(LicenseFeatures.RUNTIME_FEATURE);
    }
    
    public static void checkLicense() {
        if (Beans.isDesignTime()) {
            if (hasLicenseServerHost()) {
                LicenseKeyStore.requestServerLicense();
                LicenseStatus status = LicenseKeyStore.getServerLicenseStatus();
                LicenseManager.checked = true;
                // A server status code of 0 is the only one treated as licensed.
                if (status.getCode() == 0) {
                    LicenseManager.licensed = true;
                }
                else {
                    LicenseManager.licensed = false;
                    final Preferences preferences = Preferences.getInstance();
                    final String host = preferences.get("designer.license.server.host", null);
                    final String port = preferences.get("designer.license.server.port", "");
                    LicenseServerHandler.handleFailure(status, port, host, true);
                    // licensed was just set to false. The process exits with status -1 unless
                    // licensed is true again by the time handleFailure returns.
                    if (!LicenseManager.licensed) {
                        System.exit(-1);
                    }
                }
            }
            else if (!LicenseKeyStore.keyExists()) {
                LicenseManager.licensed = false;
                DebugLog.log("IsLicensed: key does not exists");
            }
            else if (!LicenseKeyStore.isProductCodeValid()) {
                LicenseManager.licensed = false;
                // A key whose product code does not match is invalidated as well as rejected.
                LicenseKeyStore.invalidateKey();
                DebugLog.log("IsLicensed: product code not valid");
            }
            else {
                // The key is accepted at once, before the background validation finishes. If the
                // message server later rejects it, the thread clears licensed and invalidates the
                // key.
                LicenseManager.licensed = true;
                if (!RuntimeFlags.skipKeyValidation) {
                    // the key is checked against the message server in the background
                    new Thread() {
                        public void run() {
                            if (!MessageServerClient.validateKey(LicenseKeyStore.getKey())) {
                                DebugLog.log("IsLicensed: message server say keys invalid: " + LicenseKeyStore.getKey());
                                LicenseManager.setLicensed(false);
                                LicenseKeyStore.invalidateKey();
                            }
                        }
                    }.start();
                    final String key = LicenseKeyStore.getKey();
                    // Waits 1500 ms only when the stored key is non-blank, giving the validator
                    // thread that long to clear the flag before isLicensed returns.
                    if (key != null && !key.trim().equals("")) {
                        try {
                            Thread.sleep(1500L);
                        }
                        catch (InterruptedException ex) {
                            if (DebugLog.isEnabled()) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * A missing, empty or whitespace-only host preference counts as no license server.
     */
    public static boolean hasLicenseServerHost() {
        final String host = Preferences.getInstance().get("designer.license.server.host", null);
        return host != null && !"".equals(host.trim());
    }
    
    public static void releaseLicenseServer() {
        if (hasLicenseServerHost()) {
            LicenseKeyStore.releaseServerLicense();
        }
    }
    
    /**
     * Returns the value just assigned.
     */
    public static boolean setLicensed(final boolean licensed) {
        return LicenseManager.licensed = licensed;
    }
    
    static {
        LicenseManager.checked = false;
        LicenseManager.licensed = false;
    }
}
