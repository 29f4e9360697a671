package com.zerog.ia.installer;

import static com.zerog.ia.installer.StageDriver.*;
import static com.zerog.ia.installer.WizardDriver.*;
import static org.junit.Assert.*;

import com.zerog.ia.installer.util.ExitDialog;

import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import org.junit.Test;

import unnamed.QuitApprover;

/**
 * Exit, closing the window and Escape ask whether to quit, and Quit ends the installer
 * (1000); a quit request goes past the registered approvers first; on a Done panel quitting
 * finishes as Next does.
 */
public class QuitTest {

    @Test
    public void asksBeforeQuittingAndApproversMayRefuse() throws Exception {
        start(installer("Quit", panel("A"), panel("B")));
        AAMgr mgr = AAMgr.getInstance();

        EventQueue.invokeLater(() -> nav().getExitButton().doClick());
        ExitDialog dialog = awaitWindow(ExitDialog.class);
        assertTrue(texts(dialog).contains("Are you sure you want to quit the installation?"));
        click(dialog, "Resume");
        assertEquals("A", state().get(0));
        assertFalse(dialog.isShowing());

        EventQueue.invokeLater(() -> mgr.getAAFrame().dispatchEvent(new WindowEvent(mgr.getAAFrame(), WindowEvent.WINDOW_CLOSING)));
        click(awaitWindow(ExitDialog.class), "Resume");
        assertEquals(-1, exitStatus.get());

        QuitApprover refuse = () -> false;
        mgr.addQuitApprover(refuse);
        EventQueue.invokeLater(mgr::handleQuitRequest);
        assertNull(showing(ExitDialog.class));
        mgr.removeQuitApprover(refuse);
        mgr.addQuitApprover(() -> true);
        EventQueue.invokeLater(mgr::handleQuitRequest);
        click(awaitWindow(ExitDialog.class), "Resume");

        EventQueue.invokeLater(() -> nav().getNextButton().dispatchEvent(new KeyEvent(nav().getNextButton(),
                KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
        click(awaitWindow(ExitDialog.class), "Quit");
        state();
        assertEquals(1000, exitStatus.getAndSet(-1));

        next();
        assertEquals("Done", state().get(2));
        onEdt(() -> { mgr.getAAFrame().dispatchEvent(new WindowEvent(mgr.getAAFrame(), WindowEvent.WINDOW_CLOSING)); return null; });
        assertEquals(0, exitStatus.get());
    }
}
