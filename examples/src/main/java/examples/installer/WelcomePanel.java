package examples.installer;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.InstallPanelAction;

import javax.swing.JTextArea;

/**
 * The demo installer's first panel, written as an installer author writes a custom panel.
 */
public class WelcomePanel extends ZGInstallPanelProxy {

    private final JTextArea text = new JTextArea();

    public WelcomePanel(InstallPanelAction action) {
        super(action);
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        contentPanel.add(text);
    }

    public boolean finishPanel(CustomCodePanelProxy proxy) {
        text.setText(proxy.substitute(message()));
        return true;
    }

    /** The panel's text, before its variables are substituted. */
    protected String message() {
        return "This installer will guide you through the installation of $PRODUCT_NAME$.\n\n"
                + "Click Next to go on, or Exit to quit.";
    }
}
