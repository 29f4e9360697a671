package unnamed;

/** Whether the granted licence allows a feature. */
public class ZeroGPermissionChecker {

    public static boolean hasPermission(String feature) {
        return LicenseFeatures.hasFeature(feature);
    }
}
