package com.zerog.ia.installer.util;

import java.awt.Color;

/**
 * How the wizard window is decorated: 0 nothing beside the panels, 1 a side image, 2 the list of
 * install step labels; and the background colour of the panels.
 */
public class InstallFrameConfigurator {

    private int decorationType = 1;
    private Color panelColor = Color.white;

    public int getDecorationType() {
        return decorationType;
    }

    public void setDecorationType(int decorationType) {
        this.decorationType = decorationType;
    }

    public Color getPanelColor() {
        return panelColor;
    }

    public void setPanelColor(Color panelColor) {
        this.panelColor = panelColor;
    }
}
