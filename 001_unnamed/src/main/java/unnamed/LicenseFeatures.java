package unnamed;

/** The features a granted licence carries; none are held until a licence has been granted. */
public class LicenseFeatures {

    public static final String DESIGNER_FEATURE = "designer";

    public static final String RUNTIME_FEATURE = "runtime";

    public static boolean hasFeature(String feature) {
        return LicenseKeyStore.getGrantedFeatures().contains(feature);
    }
}
