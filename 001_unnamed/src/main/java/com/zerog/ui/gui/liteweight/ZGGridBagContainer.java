package com.zerog.ui.gui.liteweight;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * A panel laid out by a GridBagLayout. A component added without grid constraints fills it.
 */
public class ZGGridBagContainer extends JPanel {

    public ZGGridBagContainer() {
        super(new GridBagLayout());
        setOpaque(false);
    }

    /** Adds c at cell (x, y) spanning w by h cells (0: the rest of the row or column). */
    public void addComponent(Component c, int x, int y, int w, int h, int fill, Insets insets, int anchor, double wx, double wy) {
        add(c, new GridBagConstraints(x, y, w, h, wx, wy, anchor, fill, insets, 0, 0));
    }

    protected void addImpl(Component c, Object constraints, int index) {
        super.addImpl(c, constraints != null ? constraints : new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0), index);
    }
}
