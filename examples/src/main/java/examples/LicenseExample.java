package examples;

import java.beans.Beans;

import unnamed.LicenseManager;

/**
 * The designer's licence answers at design time, with the settings file named by
 * -Ddesigner.preferences (default ~/.designer.properties). With designer.license.server.host set,
 * the server's refusal ends the process with -1.
 */
public class LicenseExample {
    public static void main(String[] args) {
        Beans.setDesignTime(true);
        System.out.println("license server host set: " + LicenseManager.hasLicenseServerHost());
        System.out.println("isLicensed:          " + LicenseManager.isLicensed());
        System.out.println("isStandardLicensed:  " + LicenseManager.isStandardLicensed());
        System.out.println("isDesignerLicensed:  " + LicenseManager.isDesignerLicensed());
        System.out.println("isRuntimeLicensed:   " + LicenseManager.isRuntimeLicensed());
        System.out.println("isLicensedForMode:   " + LicenseManager.isLicensedForMode());
        LicenseManager.releaseLicenseServer();
    }
}
