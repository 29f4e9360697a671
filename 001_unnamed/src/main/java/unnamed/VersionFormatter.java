/*
 * Joins the installer data's four version numbers with dots, in major-to-subrevision order.
 */
package unnamed;

import com.zerog.ia.installer.InstallerInfoData;

/** The product version as major.minor.revision.subrevision. */
public class VersionFormatter {

    public static String format(InstallerInfoData d) {
        // E.g. 4, 1, 0 and 2 give 4.1.0.2.
        return d.getVersionMajor() + "." + d.getVersionMinor() + "." + d.getVersionRevision() + "." + d.getVersionSubRevision();
    }
}
