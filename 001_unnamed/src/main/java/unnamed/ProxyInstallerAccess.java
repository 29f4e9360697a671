package unnamed;

import com.zerog.ia.installer.Installer;

/**
 * A panel's access to the installer being run.
 */
public class ProxyInstallerAccess {

    private final Installer installer;

    public ProxyInstallerAccess(Installer installer) {
        this.installer = installer;
    }
}
