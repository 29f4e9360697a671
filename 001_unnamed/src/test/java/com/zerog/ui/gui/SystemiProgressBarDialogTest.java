/*
 * Drives the sub-installer's progress dialog from the test thread and inspects the component tree
 * of its window. It checks the title, image, label and bar, that the value never goes down, that
 * showing does not block the caller, that a longer text leaves the image's size alone, and that
 * the extra UI puts a billboard panel in the centre.
 */
package com.zerog.ui.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.installer.installpanels.BillboardImagePanel;
import com.zerog.ia.installer.iseries.SystemiProcessSubinstaller;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

import unnamed.ImageComponent;
import unnamed.ProgressBarComponent;
import unnamed.TextLabel;

/** The sub-installer's progress dialog, as a sub-installer drives it. */
public class SystemiProgressBarDialogTest {

    /**
     * Walks the tree depth first and adds every descendant of the given type to found, in
     * component order. It returns found, so callers can take the first match with get(0). A
     * matching component that is also a container is both added and searched.
     */
    private static <T> List<T> find(Container c, Class<T> type, List<T> found) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) found.add(type.cast(k));
            if (k instanceof Container) find((Container) k, type, found);
        }
        return found;
    }

    @Test
    public void showsImageTextAndBarThatOnlyMovesForward() throws Exception {
        JFrame frame = new JFrame();
        SystemiProgressBarDialog d = new SystemiProgressBarDialog(frame, "Sub-install", "Copying", new SystemiProcessSubinstaller());
        // The window whose title is checked is found as the window ancestor of the dialog's parent
        // component.
        Dialog window = (Dialog) SwingUtilities.getWindowAncestor(d.getParent());
        assertEquals("Sub-install", window.getTitle());
        assertTrue("the ball image is shown", find(window, ImageComponent.class, new ArrayList<>()).get(0).getPreferredSize().width > 0);
        TextLabel label = find(window, TextLabel.class, new ArrayList<>()).get(0);
        ProgressBarComponent bar = find(window, ProgressBarComponent.class, new ArrayList<>()).get(0);
        assertEquals("Copying", label.getText());

        d.setMinValue(0);
        d.setMaxValue(20);
        // The value goes to 8 and then to 5, and the 5 is dropped. The increment of 2 then gives
        // 10 on the bar, not 7.
        d.setValue(8);
        d.setValue(5);
        assertEquals("a lower value is ignored", 8, d.getValue());
        d.incrementValue(2);
        assertEquals(10, bar.getValue());
        d.setProgressText("Registering");
        assertEquals("Registering", label.getText());

        d.show();
        // Polls at most 50 times at 100 ms, about five seconds, because show returns before the
        // window appears.
        for (int i = 0; i < 50 && !d.isShowing(); i++) Thread.sleep(100);
        assertTrue("shown without blocking the caller", d.isShowing());
        ImageComponent image = find(window, ImageComponent.class, new ArrayList<>()).get(0);
        d.setProgressText("Registering the product with a text much longer than the one the dialog was packed for");
        // Validation runs on the event thread and the test waits for it, so the layout for the new
        // text is in place before the sizes are compared.
        EventQueue.invokeAndWait(window::validate);
        assertEquals("a longer text leaves the image its size", image.getPreferredSize(), image.getSize());

        d.createAdditionalUI();
        d.displayAdditionalUI();
        assertTrue(d.getCentralComponent() instanceof BillboardImagePanel);

        // Disposal runs on the event thread and the test waits for it to finish, so isShowing is
        // already false on the next line.
        EventQueue.invokeAndWait(d::dispose);
        assertFalse(d.isShowing());
        frame.dispose();
    }
}
