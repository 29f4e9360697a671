package unnamed;

/** The action that installs the uninstaller; it tells how the uninstaller handles a restart. */
public interface UninstallerAction {

    boolean getNeverRestarts();

    boolean getAsksUserAboutRestart();
}
