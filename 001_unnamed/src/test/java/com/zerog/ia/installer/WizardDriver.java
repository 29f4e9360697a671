package com.zerog.ia.installer;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.PleaseWaitPanelUser;
import com.zerog.ia.installer.util.VariableManager;

import java.awt.EventQueue;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JLabel;

import unnamed.CardPanel;
import unnamed.InstallFrame;
import unnamed.InstallPanelWrapper;
import unnamed.NavigationBar;
import unnamed.ScriptSerializer;

/**
 * Builds install scripts for the wizard tests and drives the wizard started as Main starts it:
 * the script is written by ScriptSerializer and Main reads it. Each test class runs one wizard
 * (the manager is one per run), so the tests run in a JVM per class.
 */
public class WizardDriver {

    public static final AtomicInteger exitStatus = new AtomicInteger(-1);

    /** Shows "content of" its title; refuses Next while REFUSE is yes and Previous while REFUSE_PREVIOUS is yes. */
    public static class TextPanel extends ZGInstallPanelProxy {
        public final JLabel content = new JLabel();

        public TextPanel(InstallPanelAction action) {
            super(action);
            contentPanel.add(content);
        }

        public boolean finishPanel(CustomCodePanelProxy proxy) {
            content.setText(proxy.substitute("content of " + action.getTitle()));
            return true;
        }

        public boolean okToContinue() {
            return !"yes".equals(VariableManager.getInstance().getVariable("REFUSE"));
        }

        public boolean okToGoPrevious() {
            return !"yes".equals(VariableManager.getInstance().getVariable("REFUSE_PREVIOUS"));
        }
    }

    /** An action without a panel: appends its name to the variable RAN. */
    public static class MarkAction extends Action implements PleaseWaitPanelUser {
        private String name;
        private boolean showPleaseWaitPanel;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public boolean getShowPleaseWaitPanel() { return showPleaseWaitPanel; }
        public void setShowPleaseWaitPanel(boolean b) { showPleaseWaitPanel = b; }

        public IAStatus installSelf(boolean showDialog) {
            Object ran = VariableManager.getInstance().getVariable("RAN");
            VariableManager.getInstance().setVariable("RAN", (ran == null ? "" : ran) + name);
            return new IAStatus(this, IAStatus.SUCCESS);
        }
    }

    public static InstallPanelAction panel(String title) {
        InstallPanelAction a = new InstallPanelAction();
        a.setTitle(title);
        a.setPanelClassName(TextPanel.class.getName());
        return a;
    }

    public static MarkAction mark(String name, boolean pleaseWait) {
        MarkAction a = new MarkAction();
        a.setName(name);
        a.setShowPleaseWaitPanel(pleaseWait);
        return a;
    }

    public static <T extends InstallPiece> T withRules(T piece, Rule... rules) {
        piece.setRulesVector(new Vector(Arrays.asList(rules)));
        return piece;
    }

    /** Gives the installer install content, so that its last pre-install panel reads Install. */
    public static Installer withContent(Installer installer) {
        com.zerog.ia.installer.hosts.InstallHost host = new com.zerog.ia.installer.hosts.InstallHost();
        host.setVisualChildrenVector(new Vector(Arrays.asList(new Action())));
        installer.getInstallHosts().add(host);
        return installer;
    }

    public static InstallPiece group(InstallPiece... children) {
        InstallPiece g = new com.zerog.ia.installer.actions.ActionGroup();
        g.setVisualChildrenVector(new Vector(Arrays.asList(children)));
        return g;
    }

    public static Installer installer(String title, InstallPiece... pre) {
        Installer i = new Installer();
        i.getInstallerInfoData().setInstallerTitle(title);
        i.getInitialVariables().put("USER_INSTALL_DIR", "$TEMP_DIR$");
        i.getPreInstallActions().addAll(Arrays.asList(pre));
        return i;
    }

    /** Writes the script and starts it through Main (with -u when uninstalling); the installer's exit is recorded in exitStatus. */
    public static AAMgr start(Installer installer, String... uninstall) throws Exception {
        File script = File.createTempFile("wizard", ".iap_xml");
        script.deleteOnExit();
        ScriptSerializer.serialize(script, installer, false);
        Installer.exitHandler = status -> exitStatus.set(status);
        Main.main(uninstall.length > 0 ? new String[] {script.getPath(), uninstall[0]} : new String[] {script.getPath()});
        return AAMgr.getInstance();
    }

    @SuppressWarnings("unchecked")
    public static <T> T onEdt(Callable<T> c) throws Exception {
        Object[] r = new Object[1];
        Exception[] e = new Exception[1];
        EventQueue.invokeAndWait(() -> {
            try {
                r[0] = c.call();
            } catch (Exception x) {
                e[0] = x;
            }
        });
        if (e[0] != null) throw e[0];
        return (T) r[0];
    }

    /** The title the wizard shows above the panel. */
    public static String panelTitle() throws Exception {
        Field title = InstallFrame.class.getDeclaredField("titleLabel");
        title.setAccessible(true);
        return ((JLabel) title.get(AAMgr.getInstance().getAAFrame())).getText();
    }

    public static NavigationBar nav() {
        return AAMgr.getInstance().getAAFrame().getNavigationBar();
    }

    public static void next() throws Exception {
        onEdt(() -> { nav().getNextButton().doClick(); return null; });
    }

    public static void previous() throws Exception {
        onEdt(() -> { nav().getPreviousButton().doClick(); return null; });
    }

    /** The panel title, the shown panel's content and the Next label, Previous enabled, once the events settle. */
    public static List<Object> state() throws Exception {
        EventQueue.invokeAndWait(() -> { });
        return onEdt(() -> {
            Object content = "";
            for (java.awt.Component c : findCards().getComponents()) {
                if (c.isVisible() && c instanceof InstallPanelWrapper && ((InstallPanelWrapper) c).getProxy() instanceof TextPanel) {
                    content = ((TextPanel) ((InstallPanelWrapper) c).getProxy()).content.getText();
                }
            }
            return Arrays.asList(panelTitle(), content,
                    nav().getNextButton().getLabel(), nav().getPreviousButton().isEnabled());
        });
    }

    static CardPanel findCards() {
        return find(AAMgr.getInstance().getAAFrame().getContentPane());
    }

    private static CardPanel find(java.awt.Container c) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof CardPanel) return (CardPanel) k;
            if (k instanceof java.awt.Container && find((java.awt.Container) k) != null) return find((java.awt.Container) k);
        }
        return null;
    }

    /** Waits (up to 10 s) until the wizard shows the panel of this title or the installer exits. */
    public static void await(String title) throws Exception {
        for (int i = 0; i < 200; i++) {
            EventQueue.invokeAndWait(() -> { });
            if (title.equals(panelTitle()) || exitStatus.get() >= 0) return;
            Thread.sleep(50);
        }
    }
}
