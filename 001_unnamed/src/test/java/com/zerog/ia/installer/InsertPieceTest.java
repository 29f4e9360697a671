/*
 * Defines InsertAction, a piece that inserts a new panel after an anchor piece when it is
 * installed, and runs it twice. One runs inside a pre-install group with no anchor; the other runs
 * as the install's host, anchored on a post-install panel. The panel order, texts and button
 * labels seen on each Next show where each insertion landed.
 */
package com.zerog.ia.installer;

import static com.zerog.ia.installer.StageDriver.*;
import static com.zerog.ia.installer.WizardDriver.*;
import static org.junit.Assert.*;

import com.zerog.ia.installer.actions.InstallPanelAction;

import java.util.Arrays;

import org.junit.Test;

/**
 * Pieces change the run: a new panel goes straight after another piece (in its group, in
 * pre-install or, from the install, in post-install).
 */
public class InsertPieceTest {

    /** Inserts a panel of the given title after the anchor (itself when none). */
    public static class InsertAction extends MarkAction {
        private InstallPiece anchor;
        private String title;

        public InstallPiece getAnchor() { return anchor; }
        public void setAnchor(InstallPiece anchor) { this.anchor = anchor; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }

        public IAStatus installSelf(boolean showDialog) {
            // With no anchor, the new panel follows this action itself, so inside the group it
            // comes before B.
            AAMgr.getInstance().insertPieceAfter(anchor == null ? this : anchor, panel(title));
            return new IAStatus(this, IAStatus.SUCCESS);
        }
    }

    @Test
    public void insertsPanelsAfterTheirAnchors() throws Exception {
        // The same post object serves both as the anchor and as the post-install panel.
        InstallPanelAction post = panel("Post");
        Installer installer = withHost(installer("Insert", panel("A"), group(insert(null, "Inserted"), panel("B"))),
                insert(post, "Post inserted"));
        installer.getPostInstallActions().add(post);
        start(installer);
        next();
        assertEquals(Arrays.asList("Inserted", "content of Inserted", "Next", true), state());
        next();
        assertEquals(Arrays.asList("B", "content of B", "Install", true), state());
        next();
        await("Post");
        assertEquals(Arrays.asList("Post", "content of Post", "Next", false), state());
        next();
        // The post-install insert lands after Post, making it the last panel, hence the Done
        // label.
        assertEquals(Arrays.asList("Post inserted", "content of Post inserted", "Done", true), state());

    }

    private static InsertAction insert(InstallPiece anchor, String title) {
        InsertAction a = new InsertAction();
        a.setAnchor(anchor);
        a.setTitle(title);
        return a;
    }
}
