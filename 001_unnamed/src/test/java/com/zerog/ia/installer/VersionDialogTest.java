package com.zerog.ia.installer;

import static com.zerog.ia.installer.StageDriver.*;
import static com.zerog.ia.installer.WizardDriver.*;
import static org.junit.Assert.*;

import com.zerog.ia.installer.util.ProgressMonitor;
import com.zerog.ui.gui.iStandardDialog;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import org.junit.Test;

/**
 * With Ctrl (or Alt) and Shift held on a navigation button, moving the mouse into Exit
 * shows the version dialog once, until it is closed.
 */
public class VersionDialogTest {

    @Test
    public void showsTheVersionOnceUntilClosed() throws Exception {
        start(installer("Version", panel("A")));
        hold(KeyEvent.VK_CONTROL);
        enterExit();
        Window dialog = (Window) awaitWindow(iStandardDialog.class);
        String text = String.join("\n", texts(dialog));
        for (String s : Arrays.asList(Installer.getScriptBuildInfo(), Installer.getDateString(),
                ProgressMonitor.getScriptIdentifier(), ProgressMonitor.getBuildIdentifier())) {
            assertTrue(s, text.contains(s));
        }
        enterExit();
        assertEquals(1, onEdt(() -> Arrays.stream(Window.getWindows()).filter(w -> w instanceof iStandardDialog && w.isShowing()).count()).intValue());

        click(dialog, "OK");
        assertNull(showing(iStandardDialog.class));
        enterExit();
        assertNull(showing(iStandardDialog.class));
        hold(KeyEvent.VK_ALT);
        enterExit();
        assertNotNull(awaitWindow(iStandardDialog.class));
    }

    private static void hold(int modifierKey) throws Exception {
        Component next = nav().getNextButton();
        for (int key : new int[] {modifierKey, KeyEvent.VK_SHIFT}) {
            onEdt(() -> { next.dispatchEvent(new KeyEvent(next, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED)); return null; });
        }
    }

    private static void enterExit() throws Exception {
        Component exit = nav().getExitButton();
        onEdt(() -> { exit.dispatchEvent(new MouseEvent(exit, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false)); return null; });
    }
}
