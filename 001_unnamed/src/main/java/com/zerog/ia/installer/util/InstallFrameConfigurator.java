/*
 * Holds the wizard window's look as plain settable values: the decoration type, the panel colour,
 * whether and how a background image fits, and several images, each given as a folder path and a
 * file name. Nothing is checked or derived here. Each setter stores what it gets, so a decoration
 * type outside 0 to 2 or a null colour is kept as given. A new instance has a side image (type 1),
 * white panels, no background image, both fit flags off and every image path and name null.
 */
package com.zerog.ia.installer.util;

import java.awt.Color;

/**
 * How the wizard window is decorated: 0 nothing beside the panels, 1 a side image, 2 the list of
 * install step labels; the background colour of the panels; and the images the Mac OS X and
 * uninstaller windows are given (background, label background, label icons).
 */
public class InstallFrameConfigurator {

    /**
     * The default is 1, the side image. The class comment also describes 0 and 2.
     */
    private int decorationType = 1;
    private Color panelColor = Color.white;
    /**
     * This is off by default, and the two fit flags below also start false.
     */
    private boolean useBackgroundImage;
    private boolean fitBackgroundImageHorizontally;
    private boolean fitBackgroundImageVertically;
    /**
     * Each image is kept as a folder path and a file name in two separate fields, both null until
     * set.
     */
    private String backgroundImagePath, backgroundImageName;
    private String labelBackgroundImagePath, labelBackgroundImageName;
    /**
     * These are the current, previous and future label icons, each again a path and a name pair.
     */
    private String currentLabelIconPath, currentLabelIconName;
    private String previousLabelIconPath, previousLabelIconName;
    private String futureLabelIconPath, futureLabelIconName;

    public boolean getUseBackgroundImage() { return useBackgroundImage; }
    public void setUseBackgroundImage(boolean b) { useBackgroundImage = b; }
    public boolean getFitBackgroundImageHorizontally() { return fitBackgroundImageHorizontally; }
    public void setFitBackgroundImageHorizontally(boolean b) { fitBackgroundImageHorizontally = b; }
    public boolean getFitBackgroundImageVertically() { return fitBackgroundImageVertically; }
    public void setFitBackgroundImageVertically(boolean b) { fitBackgroundImageVertically = b; }
    public String getBackgroundImagePath() { return backgroundImagePath; }
    public void setBackgroundImagePath(String s) { backgroundImagePath = s; }
    public String getBackgroundImageName() { return backgroundImageName; }
    public void setBackgroundImageName(String s) { backgroundImageName = s; }
    public String getLabelBackgroundImagePath() { return labelBackgroundImagePath; }
    public void setLabelBackgroundImagePath(String s) { labelBackgroundImagePath = s; }
    public String getLabelBackgroundImageName() { return labelBackgroundImageName; }
    public void setLabelBackgroundImageName(String s) { labelBackgroundImageName = s; }
    public String getCurrentLabelIconPath() { return currentLabelIconPath; }
    public void setCurrentLabelIconPath(String s) { currentLabelIconPath = s; }
    public String getCurrentLabelIconName() { return currentLabelIconName; }
    public void setCurrentLabelIconName(String s) { currentLabelIconName = s; }
    public String getPreviousLabelIconPath() { return previousLabelIconPath; }
    public void setPreviousLabelIconPath(String s) { previousLabelIconPath = s; }
    public String getPreviousLabelIconName() { return previousLabelIconName; }
    public void setPreviousLabelIconName(String s) { previousLabelIconName = s; }
    public String getFutureLabelIconPath() { return futureLabelIconPath; }
    public void setFutureLabelIconPath(String s) { futureLabelIconPath = s; }
    public String getFutureLabelIconName() { return futureLabelIconName; }
    public void setFutureLabelIconName(String s) { futureLabelIconName = s; }

    public int getDecorationType() {
        return decorationType;
    }

    /**
     * Any int is stored, with no range check against the three described types.
     */
    public void setDecorationType(int decorationType) {
        this.decorationType = decorationType;
    }

    public Color getPanelColor() {
        return panelColor;
    }

    /**
     * A null colour is stored as it is.
     */
    public void setPanelColor(Color panelColor) {
        this.panelColor = panelColor;
    }
}
