/*
 * Adds an install set far larger than any disk and checks that Next shows Insufficient Disk Space
 * instead of installing, and stays there on a second Next. After going back and shrinking the set
 * to install to zero, Next is pressed again; the listener records the install events dispatched
 * during the run.
 */
package com.zerog.ia.installer;

import static com.zerog.ia.installer.WizardDriver.*;
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

import unnamed.InstallEvents;

/** The disk check appended to every install holds the install back while the install set does not fit. */
public class DiskSpaceCheckTest {

    @Test
    public void keepsTheInstallBackWhileTheSetDoesNotFit() throws Exception {
        Installer installer = withContent(installer("Disk", panel("Only")));
        Vector<Integer> events = new Vector<>();
        InstallEvents.dispatcher.addListener(events::add);
        InstallSet huge = new InstallSet();
        // Half of Long.MAX_VALUE exceeds any disk, yet it can still be added to another size
        // without overflowing a long.
        huge.setSize(Long.MAX_VALUE / 2);
        installer.getInstallSets().add(huge);
        start(installer);

        next();
        assertEquals(Arrays.asList("Insufficient Disk Space", "", "Install", true), state());
        next();
        assertEquals("Insufficient Disk Space", state().get(0));
        assertEquals(-1, exitStatus.get());

        previous();
        assertEquals(Arrays.asList("Only", "content of Only", "Install", false), state());
        AAMgr.getInstance().getInstaller().getSetToInstall().setSize(0);
        next();
        assertEquals(Arrays.asList(4, 3), events);
    }
}
