package com.zerog.ia.installer;

import static com.zerog.ia.installer.WizardDriver.*;
import static org.junit.Assert.*;

import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.rules.OS400Rule;
import com.zerog.ia.installer.util.PleaseWaitPanelUser;
import com.zerog.ia.installer.util.VariableManager;
import com.zerog.ia.installer.util.iJumpAction;

import java.util.Arrays;

import org.junit.Test;

import unnamed.JumpLabel;

/**
 * Next and Previous step through the enabled panels, into groups, past pieces whose rules
 * fail, running actions without panels between panels, and back over a jump action to the panel
 * before its label; a refusing panel keeps its place; after the disk check (room enough) the
 * install ends.
 */
public class WizardSequenceTest {

    /** A jump action that does not jump; going back over it goes back from its label. */
    public static class Jump extends Action implements iJumpAction, PleaseWaitPanelUser {
        private JumpLabel label;

        public JumpLabel getPreviousJumpLabel() { return label; }
        public void setPreviousJumpLabel(JumpLabel label) { this.label = label; }
        public boolean getShowPleaseWaitPanel() { return false; }
    }

    @Test
    public void stepsThroughEnabledPanels() throws Exception {
        InstallPanelAction folder = panel("Folder");
        Jump jump = new Jump();
        jump.setPreviousJumpLabel(new JumpLabel());
        Installer installer = installer("Sequence",
                panel("A"),
                group(withRules(panel("skipped by rule"), new OS400Rule()), mark("x", false), folder),
                withRules(group(panel("in a skipped group")), new OS400Rule()),
                mark("y", true),
                group(),
                jump.getPreviousJumpLabel(),
                jump,
                panel("C"));
        start(installer);
        VariableManager vm = VariableManager.getInstance();
        assertEquals("A", state().get(0));
        assertNotNull(((javax.swing.JLabel) AAMgr.getInstance().getAAFrame().getImageComponent()).getIcon());

        next();
        assertEquals(Arrays.asList("Folder", "content of Folder", "Next", true), state());
        assertEquals("x", vm.getVariable("RAN"));

        vm.setVariable("REFUSE", "yes");
        next();
        assertEquals("Folder", state().get(0));
        assertTrue(nav().getNextButton().isEnabled());
        vm.setVariable("REFUSE", null);

        vm.setVariable("USER_INSTALL_DIR", System.getProperty("java.io.tmpdir"));
        next();
        await("C");
        assertEquals(Arrays.asList("C", "content of C", "Done", true), state());
        assertEquals("xy", vm.getVariable("RAN"));

        vm.setVariable("REFUSE_PREVIOUS", "yes");
        previous();
        assertEquals("C", state().get(0));
        vm.setVariable("REFUSE_PREVIOUS", null);
        previous();
        assertEquals(Arrays.asList("Folder", "content of Folder", "Next", true), state());
        previous();
        assertEquals(Arrays.asList("A", "content of A", "Next", false), state());
        assertEquals("xy", vm.getVariable("RAN"));

        next();
        next();
        await("C");
        assertEquals("xyxy", vm.getVariable("RAN"));
        next();
        await("never");
        assertEquals(0, exitStatus.get());
    }
}
