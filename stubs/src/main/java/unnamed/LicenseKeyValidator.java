/*
 * Stand-in for the validation of a designer licence key's product code, which cannot be had here.
 * It always refuses.
 */
package unnamed;

public class LicenseKeyValidator {

    public static boolean isProductCodeValid(String key) {
        return false;
    }
}
