package com.zerog.ia.installer.util;

/**
 * Help of the installer or of one panel: a title and a text, shown when showHelp is on.
 */
public class Help {

    private String title = "";
    private String helpText = "";
    private boolean showHelp = true;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHelpText() {
        return helpText;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    public boolean getShowHelp() {
        return showHelp;
    }

    public void setShowHelp(boolean showHelp) {
        this.showHelp = showHelp;
    }
}
