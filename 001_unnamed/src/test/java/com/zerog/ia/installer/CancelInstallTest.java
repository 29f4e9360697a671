/*
 * Starts an install whose host piece is a gate and sends a quit request while the gate holds the
 * install open. It then checks that the installer ends with status 1000 and never installs the
 * directory piece that follows.
 */
package com.zerog.ia.installer;

import static com.zerog.ia.installer.StageDriver.*;
import static com.zerog.ia.installer.WizardDriver.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** A quit request during the install cancels it: the rest is not installed and the installer ends (1000). */
public class CancelInstallTest {

    @Test
    public void quitDuringTheInstallCancelsIt() throws Exception {
        File target = Files.createTempDirectory("cancel").toFile();
        Installer installer = withHost(installer("Cancel", panel("Only")), new GateAction(), InstallStageTest.directory("late"));
        installer.getInitialVariables().put("USER_INSTALL_DIR", target.getPath());
        installer.getPostInstallActions().add(panel("After"));
        start(installer);
        next();
        assertTrue(entered.await(10, TimeUnit.SECONDS));
        // The quit is requested before the gate is released, so the cancel is already pending when
        // the install moves on to the next piece.
        onEdt(() -> { AAMgr.getInstance().handleQuitRequest(); return null; });
        release.countDown();
        await("After");
        assertEquals(1000, exitStatus.get());
        assertEquals("Installing...", state().get(0));
        assertFalse(new File(target, "late").exists());
    }
}
