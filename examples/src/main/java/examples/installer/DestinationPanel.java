/*
 * A panel with one text field. finishPanel saves the proxy and fills the field from
 * USER_INSTALL_DIR, and okToContinue writes the trimmed text back to that variable. okToContinue
 * uses the saved proxy, so finishPanel must run first.
 */
package examples.installer;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.InstallPanelAction;

import java.awt.BorderLayout;
import java.awt.Toolkit;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The demo installer's destination panel: sets USER_INSTALL_DIR and refuses an empty folder.
 */
public class DestinationPanel extends ZGInstallPanelProxy {

    private final JTextField folder = new JTextField();
    private CustomCodePanelProxy proxy;

    public DestinationPanel(InstallPanelAction action) {
        super(action);
        // Nesting the label and field in the NORTH of an outer BorderLayout keeps the field at its
        // preferred height.
        JPanel p = new JPanel(new BorderLayout(0, 6));
        p.add(new JLabel("Where would you like to install?"), BorderLayout.NORTH);
        p.add(folder, BorderLayout.CENTER);
        JPanel top = new JPanel(new BorderLayout());
        top.add(p, BorderLayout.NORTH);
        contentPanel.add(top);
    }

    public boolean finishPanel(CustomCodePanelProxy proxy) {
        this.proxy = proxy;
        folder.setText(proxy.substitute("$USER_INSTALL_DIR$"));
        return true;
    }

    public boolean okToContinue() {
        // Whitespace-only text counts as empty: it beeps and returns false, so the user stays on
        // the panel.
        if (folder.getText().trim().length() == 0) {
            Toolkit.getDefaultToolkit().beep();
            return false;
        }
        proxy.setVariable("USER_INSTALL_DIR", folder.getText().trim());
        return true;
    }
}
