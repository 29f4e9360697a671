/*
 * Runs an installer through its whole life in one test. It builds one pre-install panel "Folder"
 * and a host that holds two install directories and a blocking gate action. It points
 * USER_INSTALL_DIR at a temporary folder and records every event the dispatcher sends. It then
 * steps with next() and checks each panel through state(). While the gate holds the install on the
 * progress panel, it checks the target folder, then releases the gate. The status-log checks run
 * last and reuse the finished installer.
 */
package com.zerog.ia.installer;

import static com.zerog.ia.installer.StageDriver.*;
import static com.zerog.ia.installer.WizardDriver.*;
import static org.junit.Assert.*;

import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.rules.OS400Rule;
import com.zerog.ia.installer.util.VariableManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import unnamed.InstallEvents;

/**
 * After the last pre-install panel the progress panel installs the hosts' content, the
 * install's status becomes INSTALL_SUCCESS, the post-install panels run, and Done ends the
 * installer. Then the rule that maps the worst status to INSTALL_SUCCESS.
 */
public class InstallStageTest {

    @Test
    public void installsThenRunsPostInstallToDone() throws Exception {
        File target = Files.createTempDirectory("stage").toFile();
        // The OS400Rule stops "skipped" from being installed in this run, as the target check
        // below expects.
        InstallDirectory docs = directory("docs"), skipped = withRules(directory("skipped"), new OS400Rule());
        docs.addVisualChild(directory("api"));
        GateAction gate = new GateAction();
        gate.setStatus(98);
        Installer installer = withHost(installer("Stage", panel("Folder")), docs, skipped, gate);
        installer.getInitialVariables().put("USER_INSTALL_DIR", target.getPath());
        installer.getPostInstallActions().addAll(Arrays.asList(panel("Summary"), panel("Finish")));
        Vector<Integer> events = new Vector<>();
        // The listener is added before start, so the expected event list covers the whole run.
        InstallEvents.dispatcher.addListener(events::add);
        start(installer);
        assertEquals(Arrays.asList("Folder", "content of Folder", "Install", false), state());

        next();
        // While the gate blocks, the install stops part way, and the progress panel and its
        // disabled navigation can be checked. The wait is capped at ten seconds so a stuck install
        // fails the test.
        assertTrue(entered.await(10, TimeUnit.SECONDS));
        assertEquals("Installing...", state().get(0));
        assertEquals(Arrays.asList("Cancel", false, false), onEdt(() -> Arrays.asList(nav().getExitButton().getLabel(),
                nav().getNextButton().isEnabled(), nav().getPreviousButton().isEnabled())));
        // Folders installed before the gate already exist, including the nested api folder under
        // docs.
        assertTrue(new File(target, "docs/api").isDirectory());
        assertFalse(new File(target, "skipped").exists());

        // Releasing the latch lets the gate return, so the install finishes and the post-install
        // panels follow.
        release.countDown();
        await("Summary");
        assertEquals(Arrays.asList("Summary", "content of Summary", "Next", false), state());
        assertEquals("WARNING", VariableManager.getInstance().getVariable("INSTALL_SUCCESS"));
        next();
        assertEquals(Arrays.asList("Finish", "content of Finish", "Done", true), state());
        next();
        assertEquals(0, exitStatus.get());
        assertFalse(onEdt(() -> AAMgr.getInstance().getAAFrame().isDisplayable()));
        assertEquals(Arrays.asList(4, 3, 6, 2, 5), events);

        // the worst status recorded decides: a non-fatal error over a warning, a fatal one over both
        for (Object[] c : new Object[][] {{97, "NONFATAL_ERROR"}, {96, "FATAL_ERROR"}}) {
            IAStatusLog.getInstance().addStatus(new IAStatus(null, (Integer) c[0]));
            // Statuses build up in the log, so the second pass holds both 97 and 96. Each
            // finishInstall call sets INSTALL_SUCCESS again.
            onEdt(() -> { AAMgr.getInstance().finishInstall(); return null; });
            assertEquals(c[1], VariableManager.getInstance().getVariable("INSTALL_SUCCESS"));
        }
    }

    static InstallDirectory directory(String name) {
        InstallDirectory d = new InstallDirectory();
        d.setDestinationName(name);
        return d;
    }
}
