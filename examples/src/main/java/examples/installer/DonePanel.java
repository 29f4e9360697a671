package examples.installer;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.InstallPanelAction;

import javax.swing.JTextArea;

/**
 * The demo installer's last panel: tells where the product went and how the install ended.
 */
public class DonePanel extends ZGInstallPanelProxy {

    private final JTextArea text = new JTextArea();

    public DonePanel(InstallPanelAction action) {
        super(action);
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        contentPanel.add(text);
    }

    public boolean finishPanel(CustomCodePanelProxy proxy) {
        text.setText(proxy.substitute("$PRODUCT_NAME$ has been installed to:\n$USER_INSTALL_DIR$\n\n"
                + "Result: $INSTALL_SUCCESS$\n\nClick Done to quit the installer."));
        return true;
    }
}
