package com.zerog.ia.installer;

import static com.zerog.ia.installer.WizardDriver.*;
import static org.junit.Assert.*;

import com.zerog.ia.installer.actions.BuildTimeMergeModule;
import com.zerog.ia.installer.actions.MergeModuleTest;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Main -u runs the script as an uninstaller: its pre-uninstall panels, the uninstall stage and its
 * post-uninstall panels, under the uninstaller's title.
 */
public class UninstallModeTest {

    @Test
    public void runsTheUninstallPanelsAroundTheUninstallStage() throws Exception {
        File target = Files.createTempDirectory("uninstall").toFile();
        new File(target, "lib").mkdir();
        // the folder is undone after the merge module in it, with the main installer's variables
        InstallPiece lib = InstallStageTest.directory("lib");
        BuildTimeMergeModule module = MergeModuleTest.module();
        lib.addVisualChild(module);
        Installer installer = StageDriver.withHost(installer("Setup", panel("Install panel")), lib);
        MergeModuleTest.build(installer, module);
        installer.getInitialVariables().put("USER_INSTALL_DIR", target.getPath());
        installer.getInitialVariables().put("PRODUCT_NAME", "Demo");
        installer.getPreUninstallActions().add(panel("Before"));
        installer.getPostUninstallActions().add(panel("After"));
        start(installer, "-u");
        await("Before");
        assertEquals("Before", state().get(0));
        assertEquals("Uninstall Demo", onEdt(() -> AAMgr.getInstance().getFrameTitle()));
        next();
        await("After");
        assertEquals("After", state().get(0));
        assertFalse(new File(target, "lib").exists());
        next();
        await("never");
        assertEquals(0, exitStatus.get());
    }
}
