/*
 * Builds three panels: A without help, B with help, and C with help whose showHelp is off. It
 * checks which help the Help button opens, first with the installer's own help in use and then
 * with contextual help switched on. $PRODUCT$ in titles and texts is replaced by the PRODUCT
 * variable.
 */
package com.zerog.ia.installer;

import static com.zerog.ia.installer.StageDriver.*;
import static com.zerog.ia.installer.WizardDriver.*;
import static org.junit.Assert.*;

import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.Help;

import java.util.Arrays;

import org.junit.Test;

import unnamed.HelpDialog;

/**
 * Help shows the installer's help, or with contextual help the current panel's; the Help
 * button is off on a panel without help; the dialog's close button hides it.
 */
public class HelpTest {

    @Test
    public void showsTheInstallersOrThePanelsHelp() throws Exception {
        InstallPanelAction withHelp = panel("B"), helpOff = panel("C");
        withHelp.setHelp(help("About B", "B's text for $PRODUCT$"));
        helpOff.setHelp(help("About C", "hidden"));
        helpOff.getHelp().setShowHelp(false);
        Installer installer = installer("Help", panel("A"), withHelp, helpOff);
        installer.getInitialVariables().put("PRODUCT", "Demo");
        installer.setUseInstallerHelp(true);
        installer.setHelp(help("About $PRODUCT$", "The installer's help"));
        start(installer);

        onEdt(() -> { nav().getHelpButton().doClick(); return null; });
        HelpDialog dialog = awaitWindow(HelpDialog.class);
        // On panel A, before contextual help is on, the installer's help shows, with its title
        // expanded to About Demo.
        assertTrue(texts(dialog).containsAll(Arrays.asList("About Demo", "The installer's help")));
        click(dialog, "Close");
        assertNull(showing(HelpDialog.class));

        // From here on, the help shown follows the current panel.
        AAMgr.getInstance().getInstaller().setContextualHelp(true);
        next();
        assertTrue(nav().getHelpButton().isEnabled());
        onEdt(() -> { nav().getHelpButton().doClick(); return null; });
        assertTrue(texts(awaitWindow(HelpDialog.class)).containsAll(Arrays.asList("About B", "B's text for Demo")));
        next();
        assertEquals("C", state().get(0));
        assertFalse(nav().getHelpButton().isEnabled());
        // The test never closes the dialog opened on B, yet it is no longer showing once C is
        // reached.
        assertNull(showing(HelpDialog.class));
    }

    private static Help help(String title, String text) {
        Help h = new Help();
        h.setTitle(title);
        h.setHelpText(text);
        return h;
    }
}
