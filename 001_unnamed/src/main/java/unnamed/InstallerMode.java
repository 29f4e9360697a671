package unnamed;

/**
 * How this run of the installer works: installing or uninstalling, and its user interface
 * (1 AWT, 2 Swing, other values console or silent).
 */
public class InstallerMode {

    private static boolean uninstaller;
    private static int uiType = 2;

    public static boolean isUninstaller() {
        return uninstaller;
    }

    public static void setUninstaller(boolean b) {
        uninstaller = b;
    }

    public static int getUiType() {
        return uiType;
    }

    public static void setUiType(int type) {
        uiType = type;
    }

    /** 1 when the installer shows a window (an AWT or Swing UI), else 0. */
    public static int getDisplayMode() {
        return uiType == 1 || uiType == 2 ? 1 : 0;
    }
}
