/*
 * Starts one wizard in startWizard with license panels A, B and C and an "End" panel; the step
 * methods then run in name order on that one wizard, each starting where the last left it. shown()
 * reaches the real panel behind a pre-install piece's wrapper, click() presses a button on the
 * Swing event thread, and button() searches a container tree for a button by its text.
 * state().get(0) is compared with the current panel's title. The field declineRadio carries the
 * agree label and acceptRadio the refuse label, and the assertions go by the labels.
 */
package com.zerog.ia.installer.installpanels;

import static com.zerog.ia.installer.WizardDriver.*;
import static org.junit.Assert.*;

import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.actions.LicenseAgrAction;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.InstallPanelWrapper;
import unnamed.LocaleStrings;

/**
 * The license panel in the wizard started as Main starts it: panel A reads a license file, B has
 * message text (used before its file) and agrees by default, C has neither and asks no choice.
 * The tests run in order on one wizard.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LicenseAgrPanelTest {

    /**
     * Two lines, compared exactly with the panel's text and found again inside the accessible name
     * in step3.
     */
    static final String TEXT = "Terms of A\nline 2\n";

    static LicenseAgrAction license(String title) {
        LicenseAgrAction a = new LicenseAgrAction();
        a.setTitle(title);
        a.setStepPrompt("Read " + title);
        a.setAcceptLabel("I &agree");
        a.setDeclineLabel("I &refuse");
        return a;
    }

    /** The panel of the index-th pre-install piece of the running wizard. */
    static LicenseAgrActionPanel shown(int index) {
        // index counts pre-install pieces: 0 is A, 1 is B, 2 is C.
        InstallPanelAction a = (InstallPanelAction) AAMgr.getInstance().getInstaller().getPreInstallActions().get(index);
        return (LicenseAgrActionPanel) ((InstallPanelWrapper) a.getInstallPanel()).getProxy();
    }

    static void click(Component c) throws Exception {
        // doClick goes through onEdt so that the button's listeners run on the event thread, as
        // they would for a real press.
        onEdt(() -> { ((javax.swing.AbstractButton) c).doClick(); return null; });
    }

    static JButton button(Container c, String text) {
        for (Component k : c.getComponents()) {
            if (k instanceof JButton && text.equals(((JButton) k).getText())) return (JButton) k;
            // Depth-first search; on a hit in a nested container the subtree is searched a second
            // time to return the button. The method gives null when no button has that text.
            if (k instanceof Container && button((Container) k, text) != null) return button((Container) k, text);
        }
        return null;
    }

    @BeforeClass
    public static void startWizard() throws Exception {
        File file = File.createTempFile("license", ".txt");
        file.deleteOnExit();
        // Written as UTF-8 so the panel's text can be compared with TEXT.
        Files.write(file.toPath(), TEXT.getBytes("UTF-8"));
        LicenseAgrAction a = license("A");
        a.setLicenseFile(file.getPath());
        LicenseAgrAction b = license("B");
        b.setLicenseFile(file.getPath());
        // B has both a file and message text; with useMessageText set, step4 expects the message,
        // not the file.
        b.setUseMessageText(true);
        b.setMessageText("message of B");
        b.setAgreeWithLicenseByDefault(true);
        LicenseAgrAction c = license("C");
        // C has no license file and asks no choice; step4 checks that its radios are left out of
        // the content panel.
        c.setRequiresUserChoice(false);
        start(installer("Licenses", a, b, c, panel("End")));
        state();
    }

    @Test
    public void step1_showsPromptLicenseAndChoicesAgreeingOnTop() throws Exception {
        LicenseAgrActionPanel p = shown(0);
        assertEquals("A", state().get(0));
        assertEquals("Read A", p.promptLabel.getText());
        assertEquals(TEXT, p.licenseText.getText());
        // The first two entries belong to declineRadio, the next two to acceptRadio, and the last
        // checks that acceptRadio is on screen.
        assertEquals(Arrays.asList("I agree", (int) 'A', "I refuse", (int) 'R', true),
                Arrays.asList(p.declineRadio.getText(), p.declineRadio.getMnemonic(), p.acceptRadio.getText(),
                        p.acceptRadio.getMnemonic(), p.acceptRadio.isShowing()));
        // The agree-labelled choice sits above the refuse-labelled one.
        assertTrue(p.declineRadio.getLocationOnScreen().y < p.acceptRadio.getLocationOnScreen().y);
    }

    @Test
    public void step2_choiceDrivesNextAndDecliningWarns() throws Exception {
        LicenseAgrActionPanel p = shown(0);
        // No choice is made yet, so Next starts disabled.
        assertFalse(nav().getNextButton().isEnabled());
        click(p.declineRadio);
        assertTrue(nav().getNextButton().isEnabled());
        // Choosing refuse disables Next again and opens the warning dialog.
        click(p.acceptRadio);
        assertFalse(nav().getNextButton().isEnabled());
        Container dialog = (Container) p.warningDialog;
        assertTrue(dialog.isShowing());
        click(button(dialog, LocaleStrings.get("LicenseAgrUI.dialog.okButton")));
        assertFalse(dialog.isShowing());
        // OK only closes the warning: exitStatus stays -1 and the wizard remains on A.
        assertEquals(-1, exitStatus.get());
        assertEquals("A", state().get(0));

        click(p.declineRadio);
        next();
        assertEquals("B", state().get(0));
        // B agrees by default, so its agree-labelled choice is already selected and Next is
        // enabled.
        assertTrue(shown(1).declineRadio.isSelected());
        assertTrue(nav().getNextButton().isEnabled());
        // Goes back to A, so step3 starts on the panel it expects.
        previous();
        assertEquals("A", state().get(0));
    }

    @Test
    public void step3_accessibleNameOfFirstChoiceAndCollectedComponents() throws Exception {
        LicenseAgrActionPanel p = shown(0);
        click(p.acceptRadio);
        click(button((Container) p.warningDialog, LocaleStrings.get("LicenseAgrUI.dialog.okButton")));
        // After refusing and pressing OK, the first choice's accessible name is title, prompt,
        // license text and its own label joined by spaces; after the next click it is the label
        // alone.
        assertEquals("A Read A " + TEXT + " I refuse", p.acceptRadio.getAccessibleContext().getAccessibleName());
        click(p.declineRadio);
        assertEquals("I refuse", p.acceptRadio.getAccessibleContext().getAccessibleName());
        List<Object> collected = new ArrayList<>();
        p.collectComponents(collected);
        assertEquals(Arrays.asList(p.acceptRadio, p.declineRadio), collected);
    }

    @Test
    public void step4_messageTextBeforeFileAndNoFileWithoutChoice() throws Exception {
        // step3 ended with the agree-labelled choice selected, so Next can leave A.
        next();
        assertEquals("B", state().get(0));
        assertEquals("message of B", shown(1).licenseText.getText());
        next();
        assertEquals("C", state().get(0));
        LicenseAgrActionPanel c = shown(2);
        assertEquals(LocaleStrings.get("LicenseAgrUI.noFileSelected"), c.licenseText.getText());
        assertFalse(SwingUtilities.isDescendingFrom(c.declineRadio, c.getContentPanel()));
        // With no choice required, Next is enabled without any click.
        assertTrue(nav().getNextButton().isEnabled());
        next();
        assertEquals("End", state().get(0));
    }
}
