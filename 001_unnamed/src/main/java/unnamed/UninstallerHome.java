package unnamed;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.LifeCycleManager;

import java.io.File;

/** Where the running installer installs its uninstaller. */
public class UninstallerHome {

    private static final UninstallerHome INSTANCE = new UninstallerHome();

    public static UninstallerHome getInstance() {
        return INSTANCE;
    }

    /** The uninstaller's folder; null when the installer has no uninstaller. */
    public String getUninstallerPath() {
        Installer i = LifeCycleManager.getActiveInstaller();
        return i == null || i.getUninstaller() == null ? null : new File(i.getUninstaller().getDestinationPath()).getAbsolutePath();
    }
}
