package com.zerog.ia.installer;

import com.zerog.ia.installer.util.Help;
import com.zerog.ia.installer.util.InstallFrameConfigurator;
import com.zerog.ia.installer.util.VariableManager;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.function.IntConsumer;

import unnamed.DebugLog;

/**
 * The root of an install script: the pre-install, post-install and install-host pieces, the
 * install sets and the settings of the wizard window.
 */
public class Installer extends InstallPiece {

    public static final String defaultPanelImagePath = "com/zerog/ia/installer/images/";
    public static final String defaultPanelImageName = "Install.png";

    /** Where {@link #exit(int)} ends the program; a test may put its own handler here. */
    public static IntConsumer exitHandler = System::exit;

    private static final Properties buildInfo = new Properties();

    static {
        try (InputStream in = Installer.class.getResourceAsStream("build.properties")) {
            if (in != null) buildInfo.load(in);
        } catch (Exception e) {
            DebugLog.error("Installer: cannot read build.properties: " + e);
        }
    }

    Vector installSets = new Vector();
    Vector installBundles = new Vector();
    Vector billboards = new Vector();

    private Vector preInstallActions = new Vector();
    private Vector postInstallActions = new Vector();
    private Vector installHosts = new Vector();
    private Vector orderedInstallLabels = new Vector();
    private Vector advertisedVariables = new Vector();
    private Hashtable initialVariables = new Hashtable();
    private InstallerInfoData installerInfoData = new InstallerInfoData();
    private InstallFrameConfigurator installFrameConfigurator = new InstallFrameConfigurator();
    private Help help = new Help();
    private boolean useInstallerHelp;
    private boolean contextualHelp;
    private boolean htmlHelp;
    private boolean responseFileEnabled;
    private int bundledJREInstall;
    private long bundledJRESize;
    private String panelImagePath = defaultPanelImagePath;
    private String panelImageName = defaultPanelImageName;
    private int installProgressImageOption = 1;
    private String installProgressImagePath;
    private String installProgressImageName;
    private int installProgressLabelOption;
    private int installProgressLabelIndex = -1;
    private String projectLocation;
    private transient InstallSet setToInstall;
    private transient VariableManager ownVariables;

    public static String getBuildProperty(String key) {
        return buildInfo.getProperty(key, "");
    }

    public static String getIACopyright() {
        return getBuildProperty("copyright");
    }

    public static String getScriptBuildInfo() {
        return getBuildProperty("build");
    }

    public static String getDateString() {
        return getBuildProperty("date");
    }

    public Installer getInstaller() {
        return this;
    }

    /** Links every piece of the script to this installer and each child to its visual parent. */
    public void adoptPieces() {
        Vector[] all = {preInstallActions, postInstallActions, installHosts, installSets};
        for (int v = 0; v < all.length; v++) {
            for (int i = 0; all[v] != null && i < all[v].size(); i++) {
                ((InstallPiece) all[v].elementAt(i)).setInstaller(this);
            }
        }
    }

    /** Ends the installer with the given status. */
    public void exit(int status) {
        exitHandler.accept(status);
    }

    /** An installer whose own rules fail cannot run on this system and ends. */
    public void checkInstallerRules() {
        if (!checkRulesSelf(null)) {
            DebugLog.error("The installer's rules do not allow it to run on this system.");
            exit(1);
        }
    }

    /** Chooses the first install set whose rules pass and records its name in CHOSEN_INSTALL_SET. */
    public void checkRulesAndSetDefaultInstallSet() {
        setToInstall = null;
        for (Enumeration e = installSets.elements(); e.hasMoreElements();) {
            InstallSet set = (InstallSet) e.nextElement();
            if (set.checkRulesSelf(null)) {
                setToInstall = set;
                variableManager.setVariable("CHOSEN_INSTALL_SET", set.getInstallSetName());
                break;
            }
        }
    }

    public InstallSet getSetToInstall() {
        return setToInstall;
    }

    /** The disk space the bundled VM needs when it is installed. */
    public long vmSize() {
        return bundledJREInstall == 1 ? bundledJRESize : 0;
    }

    /** A restart the install asks for is passed on to the uninstaller. */
    public void maybeInformUninstallerOfNeedToRestart() {
        if ("YES".equalsIgnoreCase(variableManager.getVariableValue("RESTART_NEEDED"))) {
            variableManager.setVariable("UNINSTALL_RESTART_NEEDED", "YES");
        }
    }

    /** The variables of this installer: its own for a sub-installer, else the shared ones. */
    public VariableManager getVariableManager() {
        return ownVariables != null ? ownVariables : VariableManager.getInstance();
    }

    public void useVariableManager(VariableManager variables) {
        ownVariables = variables;
    }

    public Vector getInstallSets() { return installSets; }
    public void setInstallSets(Vector v) { installSets = v; }
    public Vector getPreInstallActions() { return preInstallActions; }
    public void setPreInstallActions(Vector v) { preInstallActions = v; }
    public Vector getPostInstallActions() { return postInstallActions; }
    public void setPostInstallActions(Vector v) { postInstallActions = v; }
    public Vector getInstallHosts() { return installHosts; }
    public void setInstallHosts(Vector v) { installHosts = v; }
    public Vector getOrderedInstallLabels() { return orderedInstallLabels; }
    public void setOrderedInstallLabels(Vector v) { orderedInstallLabels = v; }
    public Vector getAdvertisedVariables() { return advertisedVariables; }
    public void setAdvertisedVariables(Vector v) { advertisedVariables = v; }
    public Hashtable getInitialVariables() { return initialVariables; }
    public void setInitialVariables(Hashtable h) { initialVariables = h; }
    public InstallerInfoData getInstallerInfoData() { return installerInfoData; }
    public void setInstallerInfoData(InstallerInfoData d) { installerInfoData = d; }
    public InstallFrameConfigurator getInstallFrameConfigurator() { return installFrameConfigurator; }
    public void setInstallFrameConfigurator(InstallFrameConfigurator c) { installFrameConfigurator = c; }
    public Help getHelp() { return help; }
    public void setHelp(Help h) { help = h; }
    public boolean getUseInstallerHelp() { return useInstallerHelp; }
    public void setUseInstallerHelp(boolean b) { useInstallerHelp = b; }
    public boolean getContextualHelp() { return contextualHelp; }
    public void setContextualHelp(boolean b) { contextualHelp = b; }
    public boolean getHtmlHelp() { return htmlHelp; }
    public void setHtmlHelp(boolean b) { htmlHelp = b; }
    public boolean getResponseFileEnabled() { return responseFileEnabled; }
    public void setResponseFileEnabled(boolean b) { responseFileEnabled = b; }
    public int getBundledJREInstall() { return bundledJREInstall; }
    public void setBundledJREInstall(int i) { bundledJREInstall = i; }
    public long getBundledJRESize() { return bundledJRESize; }
    public void setBundledJRESize(long l) { bundledJRESize = l; }
    public String getPanelImagePath() { return panelImagePath; }
    public void setPanelImagePath(String s) { panelImagePath = s; }
    public String getPanelImageName() { return panelImageName; }
    public void setPanelImageName(String s) { panelImageName = s; }
    public int getInstallProgressImageOption() { return installProgressImageOption; }
    public void setInstallProgressImageOption(int i) { installProgressImageOption = i; }
    public String getInstallProgressImagePath() { return installProgressImagePath; }
    public void setInstallProgressImagePath(String s) { installProgressImagePath = s; }
    public String getInstallProgressImageName() { return installProgressImageName; }
    public void setInstallProgressImageName(String s) { installProgressImageName = s; }
    public int getInstallProgressLabelOption() { return installProgressLabelOption; }
    public void setInstallProgressLabelOption(int i) { installProgressLabelOption = i; }
    public int getInstallProgressLabelIndex() { return installProgressLabelIndex; }
    public void setInstallProgressLabelIndex(int i) { installProgressLabelIndex = i; }
    public String getProjectLocation() { return projectLocation; }
    public void setProjectLocation(String s) { projectLocation = s; }
}
