package com.zerog.ia.installer.actions;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import unnamed.LicenseTextView;
import unnamed.Localizer;

/**
 * Shows a license agreement (LicenseAgrActionPanel): the step prompt above the license, read from
 * the license file (a path; variables are substituted) or, when useMessageText is set, the message
 * text; below it the accept and decline choices when a choice is required. Labels mark their
 * mnemonic with '&amp;'. Force scroll keeps the accepting choice off until the text has been
 * scrolled to its end.
 */
public class LicenseAgrAction extends InstallPanelAction {

    private String stepPrompt = Localizer.getString("LicenseAgrUI.prompt");
    private String acceptLabel = Localizer.getString("LicenseAgrUI.accept");
    private String declineLabel = Localizer.getString("LicenseAgrUI.decline");
    private String licenseFile;
    private String messageText;
    private boolean useMessageText;
    private boolean requiresUserChoice = true;
    private boolean agreeWithLicenseByDefault;
    private boolean forceScroll;
    private transient LicenseTextView licenseTextView;

    public LicenseAgrAction() {
        setTitle(Localizer.getString("LicenseAgrUI.title"));
        setPanelClassName("com.zerog.ia.installer.installpanels.LicenseAgrActionPanel");
    }

    /** The license file as a URL; null when none is set. */
    public URL getLicenseURL() {
        String path = licenseFile == null ? "" : variableManager.substitute(licenseFile);
        try {
            return path.length() == 0 ? null : new File(path).toURI().toURL();
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /** The view of the license, made once and loaded with it, so that it is first laid out with its text. */
    public LicenseTextView getLicenseTextView() {
        if (licenseTextView == null) {
            licenseTextView = new LicenseTextView();
            URL u = usesMessageText() ? null : getLicenseURL();
            if (u != null) licenseTextView.setPage(u);
            else licenseTextView.setText(messageText);
        }
        return licenseTextView;
    }

    public boolean usesMessageText() {
        return useMessageText;
    }

    /** Without a choice to make, going on means agreeing. */
    public boolean getAgreeWithLicenseByDefault() {
        return agreeWithLicenseByDefault || !requiresUserChoice;
    }

    public void setAgreeWithLicenseByDefault(boolean b) { agreeWithLicenseByDefault = b; }
    public boolean getUseMessageText() { return useMessageText; }
    public void setUseMessageText(boolean b) { useMessageText = b; }
    public String getStepPrompt() { return stepPrompt; }
    public void setStepPrompt(String s) { stepPrompt = s; }
    public String getAcceptLabel() { return acceptLabel; }
    public void setAcceptLabel(String s) { acceptLabel = s; }
    public String getDeclineLabel() { return declineLabel; }
    public void setDeclineLabel(String s) { declineLabel = s; }
    public String getLicenseFile() { return licenseFile; }
    public void setLicenseFile(String s) { licenseFile = s; }
    public String getMessageText() { return messageText; }
    public void setMessageText(String s) { messageText = s; }
    public boolean getRequiresUserChoice() { return requiresUserChoice; }
    public void setRequiresUserChoice(boolean b) { requiresUserChoice = b; }
    public boolean getForceScroll() { return forceScroll; }
    public void setForceScroll(boolean b) { forceScroll = b; }
}
