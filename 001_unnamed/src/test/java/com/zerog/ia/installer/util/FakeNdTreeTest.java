/*
 * Checks that a checkbox node in the tree puts its checkbox first and a text label second, that
 * the label uses the checkbox's font, and that only the label grows with extra width.
 */
package com.zerog.ia.installer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import org.junit.Test;

import unnamed.TextLabel;

public class FakeNdTreeTest {

    @Test
    public void checkboxNodeSetsItsLabelBesideTheCheckbox() {
        // CheckboxNode is an inner class, so each node needs an enclosing FakeNdTree instance.
        FakeNdTree.CheckboxNode node = new FakeNdTree().new CheckboxNode("Feature A");
        TextLabel label = (TextLabel) node.getComponent(1);
        assertSame(node.getCheckbox(), node.getComponent(0));
        assertEquals("Feature A", label.getText());
        assertEquals("Feature A", node.text);
        assertEquals(node.getCheckbox().getFont(), label.getFont());
        GridBagConstraints c = ((GridBagLayout) node.getLayout()).getConstraints(label);
        assertEquals(1, c.gridx);
        assertEquals("only the label takes the extra width", 1.0, c.weightx, 0);
    }
}
