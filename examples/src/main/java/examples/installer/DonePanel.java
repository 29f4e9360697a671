package examples.installer;

import com.zerog.ia.installer.actions.InstallPanelAction;

/**
 * The demo installer's last panel: tells where the product went and how the install ended.
 */
public class DonePanel extends WelcomePanel {

    public DonePanel(InstallPanelAction action) {
        super(action);
    }

    protected String message() {
        return "$PRODUCT_NAME$ has been installed to:\n$USER_INSTALL_DIR$\n\nResult: $INSTALL_SUCCESS$\n\n"
                + "Click Done to quit the installer.";
    }
}
