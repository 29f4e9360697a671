/*
 * Starts one wizard with a single license panel F that uses force scroll, reusing the helpers of
 * LicenseAgrPanelTest; the two steps run in name order on that wizard, the second ending it.
 */
package com.zerog.ia.installer.installpanels;

import static com.zerog.ia.installer.WizardDriver.*;
import static com.zerog.ia.installer.installpanels.LicenseAgrPanelTest.*;
import static org.junit.Assert.*;

import com.zerog.ia.installer.actions.LicenseAgrAction;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.JEditorPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.text.DefaultEditorKit;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.LocaleStrings;

/**
 * Force scroll keeps the agreeing choice off until the license has been scrolled to its end (here
 * by Ctrl+End in the text); Cancel
 * in the warning marks the install cancelled and ends the installer with 1000.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LicenseForceScrollTest {

    @BeforeClass
    public static void startWizard() throws Exception {
        LicenseAgrAction a = license("F");
        a.setUseMessageText(true);
        // 300 NUL characters, each replaced by "term\n", give 300 lines, long enough that the text
        // must scroll.
        a.setMessageText(new String(new char[300]).replace("\0", "term\n"));
        a.setForceScroll(true);
        start(installer("Scroll", a));
        state();
    }

    @Test
    public void step1_agreeingChoiceWaitsForTheEndOfTheText() throws Exception {
        LicenseAgrActionPanel p = shown(0);
        JScrollBar bar = LicenseAgrActionPanel.getScrollBar(p);
        assertFalse(p.declineRadio.isEnabled());
        // Half way down is not the end, so the agree choice must stay disabled.
        onEdt(() -> { bar.setValue(bar.getMaximum() / 2); return null; });
        assertFalse(p.declineRadio.isEnabled());
        // Ctrl+End in the text
        JEditorPane text = (JEditorPane) ((JScrollPane) bar.getParent()).getViewport().getView();
        onEdt(() -> { text.getActionMap().get(DefaultEditorKit.endAction).actionPerformed(new ActionEvent(text, 0, "")); return null; });
        // An empty second trip to the event thread, so the work queued by the caret move has run
        // before the bottom is checked.
        onEdt(() -> null);
        assertTrue(LicenseAgrActionPanel.isAtBottom(p));
        assertTrue(p.declineRadio.isEnabled());
        click(p.declineRadio);
        assertTrue(nav().getNextButton().isEnabled());
    }

    @Test
    public void step2_cancelInTheWarningEndsTheInstaller() throws Exception {
        LicenseAgrActionPanel p = shown(0);
        click(p.acceptRadio);
        // Cancel, unlike OK in LicenseAgrPanelTest, sets the exit status to 1000.
        click(button((Container) p.warningDialog, LocaleStrings.get("LicenseAgrUI.dialog.cancelButton")));
        assertEquals(1000, exitStatus.get());
    }
}
