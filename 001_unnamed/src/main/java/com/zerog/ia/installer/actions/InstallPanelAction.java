package com.zerog.ia.installer.actions;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.util.Help;

import java.util.Vector;

import unnamed.DebugLog;
import unnamed.InstallPanelView;
import unnamed.InstallPanelWrapper;

/**
 * An action that shows a wizard panel: the panel class (a ZGInstallPanelProxy with a constructor
 * taking the action) is named by panelClassName. It also holds the panel's title, help, side image
 * and step label options, and the names of the variables the panel sets.
 * Image options: 0 none, 1 the installer's image, 2 the action's own, 3 the current one.
 * Label options: 2 the action's own index, 3 the index of the nearest earlier panel with its own.
 */
public class InstallPanelAction extends Action {

    private String title = "";
    private String panelClassName;
    private Help help;
    private int imageOption = 1;
    private String imagePath;
    private String imageName;
    private int labelOption;
    private int labelIndex = -1;
    private Vector panelVariables = new Vector();
    private transient InstallPanelView installPanel;

    /** The panel of this action, made on first use; null when it cannot be made. */
    public InstallPanelView getInstallPanel() {
        if (installPanel == null && panelClassName != null) {
            try {
                Class c = Class.forName(panelClassName, true, Thread.currentThread().getContextClassLoader());
                ZGInstallPanelProxy proxy = (ZGInstallPanelProxy) c.getConstructor(InstallPanelAction.class).newInstance(this);
                installPanel = new InstallPanelWrapper(proxy);
            } catch (Exception | LinkageError e) {
                DebugLog.error("InstallPanelAction: cannot make panel " + panelClassName + ": " + e);
            }
        }
        return installPanel;
    }

    public boolean usesPanel() {
        return getInstallPanel() != null;
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPanelClassName() { return panelClassName; }
    public void setPanelClassName(String panelClassName) { this.panelClassName = panelClassName; }
    public Help getHelp() { return help; }
    public void setHelp(Help help) { this.help = help; }
    public int getImageOption() { return imageOption; }
    public void setImageOption(int imageOption) { this.imageOption = imageOption; }
    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public String getImageName() { return imageName; }
    public void setImageName(String imageName) { this.imageName = imageName; }
    public int getLabelOption() { return labelOption; }
    public void setLabelOption(int labelOption) { this.labelOption = labelOption; }
    public int getLabelIndex() { return labelIndex; }
    public void setLabelIndex(int labelIndex) { this.labelIndex = labelIndex; }
    public Vector getPanelVariables() { return panelVariables; }
    public void setPanelVariables(Vector panelVariables) { this.panelVariables = panelVariables; }
}
