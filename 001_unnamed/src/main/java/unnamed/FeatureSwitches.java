package unnamed;

/** Switches of optional runtime features: on unless the property ia.feature.NAME is false. */
public class FeatureSwitches {

    public static final String featureUninstall = "uninstall.by.feature";

    public static boolean isEnabled(String feature) {
        return !"false".equalsIgnoreCase(System.getProperty("ia.feature." + feature));
    }
}
