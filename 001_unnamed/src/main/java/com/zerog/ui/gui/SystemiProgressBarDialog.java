/*
 * Shows install progress for the system-i process subinstaller as a ball icon, a text label and a
 * progress bar inside a dialog. The four-argument constructor creates the dialog, builds the parts
 * in createUI and places them in majorLayout. Most ProgressDisplay methods then forward to the
 * bar, to mainPanel or to the dialog. The two shorter constructors only load localized strings and
 * leave dialog, progress and mainPanel unset, so the forwarding methods need an instance built by
 * the four-argument form. The billboard fields stay null until createAdditionalUI runs.
 */
package com.zerog.ui.gui;

import com.zerog.ia.installer.installpanels.BillboardImagePanel;
import com.zerog.ia.installer.iseries.SystemiProcessSubinstaller;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.util.Vector;

import unnamed.ComponentFactory;
import unnamed.DialogComponent;
import unnamed.GridBagPanel;
import unnamed.ImageComponent;
import unnamed.ImageLoader;
import unnamed.LabelComponent;
import unnamed.LocaleStrings;
import unnamed.ProgressBarComponent;
import unnamed.ProgressBarFactory;
import unnamed.ProgressDisplay;
import unnamed.UIListener;

public class SystemiProgressBarDialog implements ProgressDisplay
{
    private DialogComponent dialog;
    private LabelComponent installLabel;
    private ProgressBarComponent progress;
    private GridBagPanel mainPanel;
    private String fillText, nameText;
    private BillboardImagePanel billboardPanel;
    private final String cancelStr;
    private final String pauseStr;
    private final String resumeStr;
    public static final String ballIconLoc = "com/zerog/ia/installer/images/";
    public static final String ballIconName = "ball.gif";
    private Image ballIcon;
    private SystemiProcessSubinstaller action;
    private static SystemiProgressBarDialog instance;
    
    private UIListener progressListener, aListener1, aListener2;
    private Vector billboards;
    
    public SystemiProgressBarDialog(final SystemiProcessSubinstaller systemiProcessSubinstaller) {
        this(systemiProcessSubinstaller, null);
    }
    
    /**
     * Only the localized cancel, pause and resume strings are set here. Neither the frame nor the
     * subinstaller is stored, and action stays null unless the four-argument constructor assigns
     * it afterwards.
     */
    public SystemiProgressBarDialog(final SystemiProcessSubinstaller systemiProcessSubinstaller, final Frame frame) {
        this.cancelStr = LocaleStrings.getString("SystemiProgressBarDialog.cancelStr");
        this.pauseStr = LocaleStrings.getString("SystemiProgressBarDialog.pauseStr");
        this.resumeStr = LocaleStrings.getString("SystemiProgressBarDialog.resumeStr");
        this.action = null;
    }
    
    /**
     * The fields must be assigned before createUI runs, because createUI reads fillText for the
     * label. createUI must also run before majorLayout, which places the icon, label and bar that
     * createUI creates.
     */
    public SystemiProgressBarDialog(final Frame frame, final String nameText, final String fillText, final SystemiProcessSubinstaller action) {
        this(action, frame);
        this.dialog = ComponentFactory.createDialog(frame, nameText);
        this.action = action;
        this.nameText = nameText;
        this.fillText = fillText;
        this.createUI();
        this.majorLayout();
    }
    
    /**
     * Each part gets a 5-pixel Insets margin on every side, and the finished panel becomes the
     * dialog's content. This is what gives add, remove and the other mainPanel forwarders their
     * target.
     */
    private void majorLayout() {
        this.mainPanel = ComponentFactory.createGridBagPanel();
        final ImageComponent ballImage = new ImageComponent();
        ballImage.setImage(this.ballIcon);
        this.mainPanel.addComponent(ballImage, 0, 0, 1, 2, 0, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
        this.mainPanel.addComponent((Component)this.installLabel, 1, 0, 0, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 1.0, 0.0);
        this.mainPanel.addComponent(this.progress, 1, 1, 2, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.CENTER, 1.0, 0.0);
        this.dialog.setContent(this.mainPanel);
    }
    
    private void createUI() {
        // The resource path is the two constants joined, so the loaded image is
        // com/zerog/ia/installer/images/ball.gif.
        this.ballIcon = ImageLoader.loadImage(ballIconLoc + ballIconName);
        this.installLabel = ComponentFactory.createLabel(this.fillText);
        this.progress = ProgressBarFactory.createProgressBar(1);
    }
    
    public int getMinValue() {
        return this.progress.getMinimum();
    }
    
    public int getValue() {
        return this.progress.getValue();
    }
    
    public int getMaxValue() {
        return this.progress.getMaximum();
    }
    
    public void incrementValue(final int n) {
        this.progress.incrementValue(n);
    }
    
    public void setMaxValue(final int n) {
        this.progress.setMaximum(n);
    }
    
    /**
     * The bar only moves forward. With the value at 40, setValue(30) is ignored and setValue(55)
     * moves the bar to 55. Use setMinValue or setMaxValue to change the range instead.
     */
    public void setValue(final int n) {
        if (n > this.progress.getValue()) {
            this.progress.setValue(n);
        }
    }
    
    public void setMinValue(final int n) {
        this.progress.setMinimum(n);
    }
    
    public void setProgressText(final String text) {
        this.installLabel.setText(text);
    }
    
    /**
     * Has no effect, so modality is whatever createDialog produced.
     */
    public void setModal(final boolean b) {
    }
    
    public void dispose() {
        this.dialog.dispose();
    }
    
    /**
     * Components go into mainPanel, which exists only after majorLayout, rather than into the
     * dialog itself.
     */
    public Component add(final Component component) {
        return this.mainPanel.add(component);
    }
    
    public void remove(final Component component) {
        this.mainPanel.remove(component);
    }
    
    public void doLayout() {
        this.mainPanel.doLayout();
    }
    
    public Color getBackground() {
        return this.mainPanel.getBackground();
    }
    
    public Font getFont() {
        return this.mainPanel.getFont();
    }
    
    public Color getForeground() {
        return this.mainPanel.getForeground();
    }
    
    public String getName() {
        return this.mainPanel.getName();
    }
    
    public Container getParent() {
        return this.mainPanel.getParent();
    }
    
    /**
     * Size is read from and written to the dialog. The other getters and setters, including
     * setLocation, act on mainPanel.
     */
    public Dimension getSize() {
        return this.dialog.getSize();
    }
    
    public Component getCentralComponent() {
        return this.billboardPanel;
    }
    
    /**
     * Returns resource keys, not display text, and the caller looks the text up. The same keys are
     * returned whatever is being processed.
     */
    public String getProcessingTextResourceKey() {
        return "InstallProgressUI.installingStr";
    }
    
    public String getCancellingTextResourceKey() {
        return "InstallProgressUI.cancellingString";
    }
    
    /**
     * Repaints the billboard panel, so createAdditionalUI must have run first.
     */
    public void displayAdditionalUI() {
        this.billboardPanel.repaint();
    }
    
    public void createAdditionalUI() {
        this.billboards = new Vector();
        this.billboardPanel = new BillboardImagePanel();
    }
    
    public boolean isEnabled() {
        return this.mainPanel.isEnabled();
    }
    
    /**
     * isShowing and isVisible both report the dialog's visibility flag.
     */
    public boolean isShowing() {
        return this.dialog.isVisible();
    }
    
    public boolean isVisible() {
        return this.dialog.isVisible();
    }
    
    public void repaint() {
        this.dialog.repaint();
    }
    
    /**
     * Has no effect; focus is not moved.
     */
    public void requestFocus() {
    }
    
    public void setBackground(final Color background) {
        this.mainPanel.setBackground(background);
    }
    
    public void setCursor(final Cursor cursor) {
        this.mainPanel.setCursor(cursor);
    }
    
    public void setEnabled(final boolean enabled) {
        this.mainPanel.setEnabled(enabled);
    }
    
    public void setFont(final Font font) {
        this.mainPanel.setFont(font);
    }
    
    public void setForeground(final Color foreground) {
        this.mainPanel.setForeground(foreground);
    }
    
    public void setLocation(final int x, final int y) {
        this.mainPanel.setLocation(x, y);
    }
    
    public void setName(final String name) {
        this.mainPanel.setName(name);
    }
    
    public void setSize(final Dimension dimension) {
        this.dialog.setSize(dimension.width, dimension.height);
    }
    
    public void setSize(final int width, final int height) {
        this.dialog.setSize(width, height);
    }
    
    public void setVisible(final boolean visible) {
        this.dialog.setVisible(visible);
    }
    
    /**
     * The dialog is packed on the calling thread and shown on a new thread. As a result, show
     * returns without waiting for the dialog's own show call to finish.
     */
    public void show() {
        this.dialog.pack();
        new Thread() {
            public void run() {
                SystemiProgressBarDialog.this.dialog.show();
            }
        }.start();
    }
    
    public void transferFocus() {
        this.mainPanel.transferFocus();
    }
    
    public void validate() {
        this.mainPanel.validate();
    }
    
    static {
        SystemiProgressBarDialog.instance = null;
    }
}
