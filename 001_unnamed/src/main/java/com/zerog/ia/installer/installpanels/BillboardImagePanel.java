package com.zerog.ia.installer.installpanels;

import javax.swing.JPanel;

/** The central area of a progress view, where billboards are shown during an install. */
public class BillboardImagePanel extends JPanel {
}
