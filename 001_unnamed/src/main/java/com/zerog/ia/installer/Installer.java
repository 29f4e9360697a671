/*
 * Holds what the root of an install script carries, plus the steps the runtime calls on it between
 * pieces. adoptPieces links the pre-install, post-install, host, install-set and uninstall vectors
 * to this installer. After that, the rule checks in checkInstallerRules,
 * checkRulesAndSetDefaultInstallSet and each piece can reach their installer. Most runtime methods
 * here read and write the static variableManager shared with every piece; useVariableManager only
 * changes what getVariableManager returns. Build facts come from a build.properties resource read
 * once when the class loads, and the rest are script settings kept in fields with getters and
 * setters.
 */
package com.zerog.ia.installer;

import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.installer.actions.InstallUninstaller;
import com.zerog.ia.installer.uninstall.UninstallLog;
import com.zerog.ia.installer.util.ExternalPropertyLoader;
import com.zerog.ia.installer.util.Help;
import com.zerog.ia.installer.util.InstallFrameConfigurator;
import com.zerog.ia.installer.util.VariableManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.function.IntConsumer;

import unnamed.DebugLog;
import unnamed.ZeroGVmInfo;

/**
 * The root of an install script: the pre-install, post-install and install-host pieces, the
 * install sets and the settings of the wizard window.
 */
public class Installer extends InstallPiece {

    public static final String defaultPanelImagePath = "com/zerog/ia/installer/images/";
    public static final String defaultPanelImageName = "Install.png";

    /** Where {@link #exit(int)} ends the program; a test may put its own handler here. */
    public static IntConsumer exitHandler = new IntConsumer() {
        public void accept(int status) {
            System.exit(status);
        }
    };

    /**
     * Filled once by the static block below and never written again afterwards, so every
     * getBuildProperty call reads the same table.
     */
    private static final Properties buildInfo = new Properties();

    static {
        // A missing resource leaves the table empty. A read error is caught and logged rather than
        // thrown, so class loading does not fail on it and every build property then reads as an
        // empty string.
        try (InputStream in = Installer.class.getResourceAsStream("build.properties")) {
            if (in != null) buildInfo.load(in);
        } catch (Exception e) {
            DebugLog.error("Installer: cannot read build.properties: " + e);
        }
    }

    /**
     * Package-private so classes of this package can reach them directly. The order of installSets
     * is the order in which checkRulesAndSetDefaultInstallSet tries the sets.
     */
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
    private Vector classpathEntries = new Vector();
    private String bundledJREDestPath = "jre";
    private int jreInstallDirectory;
    private int fileModificationTimestampBehavior;
    private long fileModificationTimestamp = -1;
    private transient BuildSettings buildSettings = new BuildSettings();
    private transient ZeroGVmInfo vm;
    /** True once the bundled VM has been installed by this run. */
    public transient boolean installedVMAlready;
    private Vector preUninstallActions = new Vector();
    private Vector postUninstallActions = new Vector();
    private Vector uninstallerCustomCode = new Vector();
    private Vector replayVariablesExcluded = new Vector();
    private boolean isMergeModule;
    private boolean uninstallJRE;
    private boolean isPreSerializedInstallerForUninstaller;
    private boolean notUpdateGlobalRegistry;
    private boolean useJCEEncryption;
    private String encryptionAlgorithm;
    private String inputLanguage;
    private int preferredGUIMode = 2;
    private boolean supportsAWTUI, supportsSwingUI = true, supportsConsoleUI, supportsSilentUI;
    /**
     * The splash image defaults to the same path and name as the panel image until a setter
     * changes it.
     */
    private String userSplashPath = defaultPanelImagePath, userSplashName = defaultPanelImageName;
    private transient ExternalPropertyLoader externalPropertyLoader = new ExternalPropertyLoader();
    private transient InstallUninstaller uninstaller;
    /**
     * Null until checkRulesAndSetDefaultInstallSet finds a set whose rules pass, and null again
     * after a call that finds none.
     */
    private transient InstallSet setToInstall;
    /**
     * Written only by useVariableManager and read only by getVariableManager; the other methods of
     * this class use the static variableManager instead.
     */
    private transient VariableManager ownVariables;

    /**
     * Missing keys, like a missing resource, give an empty string rather than null, so callers can
     * show the result as is.
     */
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
        // Only these six vectors are walked; installBundles, billboards and the label and variable
        // vectors are left as they are.
        Vector[] all = {preInstallActions, postInstallActions, installHosts, installSets, preUninstallActions, postUninstallActions};
        for (int v = 0; v < all.length; v++) {
            // The null test skips a vector that a setter replaced with null. setInstaller on each
            // piece also sets the installer of its rules and, through adoptChildren, of its visual
            // children, so the whole tree under each entry is linked.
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
        // The context is null because checkRulesSelf does not read it; a rule without an installer
        // gets this one before it is evaluated.
        if (!checkRulesSelf(null)) {
            DebugLog.error("The installer's rules do not allow it to run on this system.");
            // Status 1 goes to exitHandler; with a handler that returns, this method simply ends.
            exit(1);
        }
    }

    /** Chooses the first install set whose rules pass and records its name in CHOSEN_INSTALL_SET. */
    public void checkRulesAndSetDefaultInstallSet() {
        // Cleared first so that a call where no set passes leaves no stale choice;
        // CHOSEN_INSTALL_SET then keeps whatever it held before.
        setToInstall = null;
        for (Enumeration e = installSets.elements(); e.hasMoreElements();) {
            InstallSet set = (InstallSet) e.nextElement();
            // Order decides: with sets A (rule fails), B and C (both pass), B is chosen and C's
            // rules are never evaluated.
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
        // Example: bundledJREInstall 1 with bundledJRESize 80000000 gives 80000000; any other
        // option value gives 0 whatever the stored size.
        return bundledJREInstall == 1 ? bundledJRESize : 0;
    }

    /** A restart the install asks for is passed on to the uninstaller. */
    public void maybeInformUninstallerOfNeedToRestart() {
        // equalsIgnoreCase on the literal accepts yes, Yes or YES and gives false for a null
        // value. Nothing in this class sets UNINSTALL_RESTART_NEEDED back to anything other than
        // YES.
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

    /**
     * The class path of the installed application: each entry with its variables substituted, one
     * inside the action's destination made relative to it, joined by the path separator.
     */
    public String getClasspathStringRelativeTo(FileAction action) {
        // The trailing separator keeps a destination of /opt/app from matching
        // /opt/application/x.jar.
        String base = new File(action.getDestinationPath()).getAbsolutePath() + File.separator;
        StringBuffer cp = new StringBuffer();
        for (int i = 0; i < classpathEntries.size(); i++) {
            // Example: destination /opt/app and entry $USER_INSTALL_DIR$/lib/a.jar, substituted to
            // /opt/app/lib/a.jar, becomes lib/a.jar, while /usr/share/b.jar stays absolute. A
            // relative entry is first made absolute against the working directory, so it is
            // shortened only when that directory lies inside the destination.
            String entry = new File(variableManager.substitute((String) classpathEntries.elementAt(i))).getAbsolutePath();
            if (entry.startsWith(base)) entry = entry.substring(base.length());
            // The separator goes only between entries, so an empty list gives an empty string and
            // a single entry gives none.
            if (cp.length() > 0) cp.append(File.pathSeparator);
            cp.append(entry);
        }
        return cp.toString();
    }

    /** An installer made by the runtime, such as the uninstaller's, that shares this run's variables. */
    public static Installer createSecondaryInstaller() {
        // The new installer has no ownVariables, so its pieces reach the same static
        // variableManager as the running one; it starts with empty vectors and default settings.
        return new Installer();
    }

    /** The uninstaller's pieces: its pre- and post-uninstall actions. */
    public Vector getAllUninstallActions() {
        // A fresh vector with the pre-uninstall actions first, then the post-uninstall ones;
        // changing it does not change either field.
        Vector all = new Vector(preUninstallActions);
        all.addAll(postUninstallActions);
        return all;
    }

    /** Called once the uninstaller is complete: UNINSTALLER_INSTALLED names its folder, and the install records are saved in it. */
    public void postinstallUninstaller() {
        // Without an uninstaller given through setUninstaller, there is no folder to name or save
        // into.
        if (uninstaller == null) return;
        // The variable is set before the save, so it stays set even when saving fails; the
        // IOException is only logged.
        variableManager.setVariable("UNINSTALLER_INSTALLED", uninstaller.getDestinationPath());
        try {
            UninstallLog.getInstance().save(new File(uninstaller.getDestinationPath()));
        } catch (IOException e) {
            DebugLog.error("Installer: cannot save the install records for the uninstaller: " + e);
        }
    }

    /** The root the bundled VM is installed under; null when none is installed. */
    public String getBundledJREDestPathRoot() {
        // Null until installBundledJRE has run. The stored path is substituted first, and a
        // relative result such as the default jre resolves against the working directory.
        return installedVMAlready ? new File(getBundledJREDestPath()).getAbsolutePath() : null;
    }

    public InstallUninstaller getUninstaller() { return uninstaller; }
    public void setUninstaller(InstallUninstaller u) { uninstaller = u; }
    public ExternalPropertyLoader getExternalPropertyLoader() { return externalPropertyLoader; }
    public Vector getPreUninstallActions() { return preUninstallActions; }
    public void setPreUninstallActions(Vector v) { preUninstallActions = v; }
    public Vector getPostUninstallActions() { return postUninstallActions; }
    public void setPostUninstallActions(Vector v) { postUninstallActions = v; }
    public Vector getUninstallerCustomCode() { return uninstallerCustomCode; }
    public void setUninstallerCustomCode(Vector v) { uninstallerCustomCode = v; }
    public Vector getReplayVariablesExcluded() { return replayVariablesExcluded; }
    public void setReplayVariablesExcluded(Vector v) { replayVariablesExcluded = v; }
    public boolean getIsMergeModule() { return isMergeModule; }
    public void setIsMergeModule(boolean b) { isMergeModule = b; }
    public boolean getUninstallJRE() { return uninstallJRE; }
    public void setUninstallJRE(boolean b) { uninstallJRE = b; }
    public boolean getIsPreSerializedInstallerForUninstaller() { return isPreSerializedInstallerForUninstaller; }
    public void setIsPreSerializedInstallerForUninstaller(boolean b) { isPreSerializedInstallerForUninstaller = b; }
    public boolean getNotUpdateGlobalRegistry() { return notUpdateGlobalRegistry; }
    public void setNotUpdateGlobalRegistry(boolean b) { notUpdateGlobalRegistry = b; }
    public boolean getUseJCEEncryption() { return useJCEEncryption; }
    public void setUseJCEEncryption(boolean b) { useJCEEncryption = b; }
    public String getEncryptionAlgorithm() { return encryptionAlgorithm; }
    public void setEncryptionAlgorithm(String s) { encryptionAlgorithm = s; }
    public String getInputLanguage() { return inputLanguage; }
    public void setInputLanguage(String s) { inputLanguage = s; }
    public int getPreferredGUIMode() { return preferredGUIMode; }
    public void setPreferredGUIMode(int i) { preferredGUIMode = i; }
    public boolean getSupportsAWTUI() { return supportsAWTUI; }
    public void setSupportsAWTUI(boolean b) { supportsAWTUI = b; }
    public boolean getSupportsSwingUI() { return supportsSwingUI; }
    public void setSupportsSwingUI(boolean b) { supportsSwingUI = b; }
    public boolean getSupportsConsoleUI() { return supportsConsoleUI; }
    public void setSupportsConsoleUI(boolean b) { supportsConsoleUI = b; }
    public boolean getSupportsSilentUI() { return supportsSilentUI; }
    public void setSupportsSilentUI(boolean b) { supportsSilentUI = b; }
    public String getUserSplashPath() { return userSplashPath; }
    public void setUserSplashPath(String s) { userSplashPath = s; }
    public String getUserSplashName() { return userSplashName; }
    public void setUserSplashName(String s) { userSplashName = s; }

    /** The bundled VM is installed once per run, when the installer ships one. */
    public void installBundledJRE() {
        // Logged on the first call only. bundledJREInstall is not consulted here; canInstallVM is
        // the test for it.
        if (!installedVMAlready) DebugLog.log("Installer: the bundled VM is installed to " + getBundledJREDestPath());
        installedVMAlready = true;
    }

    /** A VM can be installed when the installer bundles one to install (1). */
    public boolean canInstallVM() {
        return bundledJREInstall == 1;
    }

    /** Where shared files go: $COMMON_FILES$, else the user's home. */
    public File getCommonDirectory() {
        String common = variableManager.getVariableValue("COMMON_FILES");
        // A value that begins with $ is treated as unset and the user's home is used instead; with
        // COMMON_FILES set to /usr/share the result is /usr/share.
        return new File(common.startsWith("$") ? System.getProperty("user.home") : common);
    }

    public File getInstallDir() {
        // Substituted on each call, so a later change to USER_INSTALL_DIR shows in the next
        // result.
        return new File(variableManager.substitute("$USER_INSTALL_DIR$"));
    }

    public Properties getBuildSettings() { return buildSettings; }
    public ZeroGVmInfo getVm() { return vm; }
    public void setVm(ZeroGVmInfo v) { vm = v; }
    public Vector getClasspathEntries() { return classpathEntries; }
    public void setClasspathEntries(Vector v) { classpathEntries = v; }
    /**
     * The raw text is stored and substituted on each read, so the setter can take a path holding
     * variables such as $USER_INSTALL_DIR$/jre.
     */
    public String getBundledJREDestPath() { return variableManager.substitute(bundledJREDestPath); }
    public void setBundledJREDestPath(String s) { bundledJREDestPath = s; }
    public int getJREInstallDirectory() { return jreInstallDirectory; }
    public void setJREInstallDirectory(int i) { jreInstallDirectory = i; }
    public int getFileModificationTimestampBehavior() { return fileModificationTimestampBehavior; }
    public void setFileModificationTimestampBehavior(int i) { fileModificationTimestampBehavior = i; }
    public long getFileModificationTimestamp() { return fileModificationTimestamp; }
    public void setFileModificationTimestamp(long l) { fileModificationTimestamp = l; }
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
