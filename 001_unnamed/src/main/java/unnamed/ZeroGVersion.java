package unnamed;

import com.zerog.ia.installer.Installer;

/** The version of this runtime, from its build information. */
public class ZeroGVersion {

    public static String getBuildString() {
        return Installer.getBuildProperty("buildId");
    }

    public static String getVersionString() {
        return "Version " + Installer.getBuildProperty("build");
    }
}
