package unnamed;

/**
 * The run's mode under the name panels use: getMode is the UI type (1 AWT, 2 Swing).
 */
public class InstallMode extends InstallerMode {

    public static int getMode() {
        return getUiType();
    }
}
