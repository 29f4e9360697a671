/*
 * Installs one directory piece with the post-install actions set to null. It then checks that the
 * run exits with 0, sets INSTALL_SUCCESS and leaves the lib directory under the chosen install
 * directory.
 */
package com.zerog.ia.installer;

import static com.zerog.ia.installer.WizardDriver.*;
import static org.junit.Assert.*;

import com.zerog.ia.installer.util.VariableManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Without post-install pieces (a script with no vector of them) the installer ends as soon as the install succeeds. */
public class EmptyPostInstallTest {

    @Test
    public void endsRightAfterTheInstall() throws Exception {
        File target = Files.createTempDirectory("empty").toFile();
        Installer installer = StageDriver.withHost(installer("Empty", panel("Only")), InstallStageTest.directory("lib"));
        installer.getInitialVariables().put("USER_INSTALL_DIR", target.getPath());
        installer.setPostInstallActions(null);
        start(installer);
        next();
        // No panel carries this title; the checks below need the installer to have ended.
        await("never");
        assertEquals(0, exitStatus.get());
        assertEquals("SUCCESS", VariableManager.getInstance().getVariable("INSTALL_SUCCESS"));
        assertTrue(new File(target, "lib").isDirectory());
    }
}
