/*
 * Each test gets a new temporary folder and log, since JUnit makes a new instance per test.
 * Records are added with an owner object, saved as UninstallLog.RECORDS_FILE in that folder, and
 * read back as String[] rows whose element 4 is the path; they are then undone row by row where a
 * test needs it.
 */
package com.zerog.ia.installer.uninstall;

import static org.junit.Assert.*;

import com.zerog.ia.installer.LifeCycleManager;
import com.zerog.ia.installer.actions.InstallUninstaller;
import com.zerog.ia.installer.actions.MakeExecutable;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

import unnamed.DirectoryUninstallRecord;
import unnamed.FileUninstallRecord;

/**
 * The install records as the uninstaller reads them back and undoes them: the order, the records
 * kept, and the records an UninstallService owner undoes itself.
 */
public class UninstallLogTest {

    final File dir;
    final UninstallLog log = new UninstallLog();

    public UninstallLogTest() throws Exception {
        dir = Files.createTempDirectory("records").toFile();
    }

    File file(String name) throws Exception {
        // Parents are created and the file gets its own name as content, so the file exists and
        // can be recorded.
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        Files.writeString(f.toPath(), name);
        return f;
    }

    Vector saveAndRead() throws Exception {
        log.save(dir);
        return UninstallLog.read(new FileInputStream(new File(dir, UninstallLog.RECORDS_FILE)));
    }

    @Test
    public void filesGoByTheRunningActionsSequenceUninstallerLastThenFoldersDeepestFirst() throws Exception {
        // The folders are added first and outer first, yet they must come back last and deepest
        // first.
        log.add(this, new DirectoryUninstallRecord(null, new File(dir, "a").getPath(), true, false));
        log.add(this, new DirectoryUninstallRecord(null, new File(dir, "a/b").getPath(), true, false));
        log.add(new MakeExecutable(), new FileUninstallRecord(null, file("a/b/launcher").getPath(), true));
        log.add(this, new FileUninstallRecord(null, file("a/b/readme").getPath(), true));
        // Records added while InstallUninstaller is the running piece must come after every other
        // file.
        LifeCycleManager.setRunningPiece(new InstallUninstaller());
        log.add(this, new FileUninstallRecord(null, file("a/uninstaller.jar").getPath(), true));
        List<String> order = new ArrayList<String>();
        for (Object r : saveAndRead()) order.add(dir.toPath().relativize(new File(((String[]) r)[4]).toPath()).toString());
        // Reset only after the rows are read, so later tests do not inherit the running piece.
        LifeCycleManager.setRunningPiece(null);
        // The expected order is the plain file, then the launcher owned by MakeExecutable, then
        // the uninstaller jar, then the records file itself, then a/b before a.
        assertEquals(List.of("a/b/readme", "a/b/launcher", "a/uninstaller.jar", UninstallLog.RECORDS_FILE, "a/b", "a"), order);
    }

    @Test
    public void aRecordNotToBeUninstalledStaysWithItsFolder() throws Exception {
        log.add(this, new DirectoryUninstallRecord(null, new File(dir, "docs").getPath(), true, false));
        // The false flag marks a record that is not to be uninstalled.
        log.add(this, new FileUninstallRecord(null, file("docs/kept").getPath(), false));
        log.add(this, new FileUninstallRecord(null, file("docs/gone").getPath(), true));
        for (Object r : saveAndRead()) UninstallLog.undo((String[]) r);
        // "kept" survives, so "docs" is not empty and stays although its own record is undone.
        assertEquals(List.of("kept"), List.of(new File(dir, "docs").list()));
        // Only "docs" is left, so undoing also removed the records file.
        assertEquals(List.of("docs"), List.of(dir.list()));
    }

    /** MakeExecutable, asked for its launcher, takes lax.jar beside it too, which is no record of its own. */
    @Test
    public void anUninstallServiceOwnerIsAskedForItsOwnKey() throws Exception {
        File laxJar = file("bin/lax.jar");
        log.add(new MakeExecutable(), new FileUninstallRecord(null, file("bin/hello").getPath(), true));
        for (Object r : saveAndRead()) UninstallLog.undo((String[]) r);
        // lax.jar had no record, yet it is gone after the launcher's record is undone.
        assertFalse(laxJar.exists());
        // "bin" stays because it was never recorded, although the undo left it empty.
        assertEquals(List.of("bin"), List.of(dir.list()));
    }
}
