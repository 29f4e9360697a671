/*
 * Wraps a panel proxy's content panel in a bordered BorderLayout panel and answers the manager's
 * InstallPanelView calls by forwarding them to the proxy. Setup becomes finishPanel, display
 * becomes onPanelShown, and the continue and back checks return the proxy's answers. The title and
 * accessible description pass through the active variable manager so that variables in them are
 * replaced.
 */
package unnamed;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.util.VariableManager;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The component that shows a panel proxy in the wizard and passes the manager's calls to it.
 */
public class InstallPanelWrapper extends JPanel implements InstallPanelView {

    private final ZGInstallPanelProxy proxy;

    public InstallPanelWrapper(ZGInstallPanelProxy proxy) {
        super(new BorderLayout());
        this.proxy = proxy;
        // Names the wrapper after the proxy's class and identity hash, giving a name like
        // "SomeProxy@1b6d3586", so wrappers of different proxies of one class usually differ while
        // one proxy always gives the same name.
        setName(proxy.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(proxy)));
        setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 8));
        add(proxy.getContentPanel(), BorderLayout.CENTER);
    }

    public ZGInstallPanelProxy getProxy() {
        return proxy;
    }

    public boolean setupUI(CustomCodePanelProxy customCodePanelProxy) {
        return proxy.finishPanel(customCodePanelProxy);
    }

    public void panelIsDisplayed() {
        proxy.onPanelShown();
    }

    public boolean okToContinue() {
        return proxy.okToContinue();
    }

    public boolean okToGoPrevious() {
        return proxy.okToGoPrevious();
    }

    public String getTitle() {
        return VariableManager.ACTIVE.substitute(proxy.getTitleProxy());
    }

    public String getAccessibleDescription() {
        return VariableManager.ACTIVE.substitute(proxy.getAccessibleDescriptionProxy());
    }

    public void setBackground(Color color) {
        super.setBackground(color);
        // JPanel's constructor already calls setBackground while proxy is still unassigned, so the
        // null check keeps construction from failing. Afterwards the content panel takes the same
        // colour so it matches the wrapper.
        if (proxy != null) proxy.getContentPanel().setBackground(color);
    }
}
