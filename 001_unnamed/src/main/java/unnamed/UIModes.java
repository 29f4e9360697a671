package unnamed;

/** The installer-time name of {@link InstallerMode}'s user interface modes. */
public class UIModes extends InstallerMode {

    public static int getCurrentMode() {
        return getUiType();
    }

    /** The window mode to run in: the current one when it shows a window, else Swing (2). */
    public static int getGuiMode() {
        return getUiType() == 1 ? 1 : 2;
    }
}
