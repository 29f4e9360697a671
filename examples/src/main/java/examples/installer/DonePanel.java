package examples.installer;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.InstallPanelAction;

/**
 * The demo installer's last panel: tells where the product went, how the install ended and what a
 * merge module passed back, when there was one.
 */
public class DonePanel extends WelcomePanel {

    private boolean merged;

    public DonePanel(InstallPanelAction action) {
        super(action);
    }

    public boolean finishPanel(CustomCodePanelProxy proxy) {
        merged = proxy.getVariable("MERGE_MODULE_RESULT") != null;
        return super.finishPanel(proxy);
    }

    protected String message() {
        return "$PRODUCT_NAME$ has been installed to:\n$USER_INSTALL_DIR$\n\nResult: $INSTALL_SUCCESS$\n\n"
                + (merged ? "From the merge module: $MERGE_MODULE_RESULT$\n\n" : "") + "Click Done to quit the installer.";
    }
}
