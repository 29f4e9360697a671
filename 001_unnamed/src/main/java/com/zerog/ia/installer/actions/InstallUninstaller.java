package com.zerog.ia.installer.actions;

import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.IAStatus;
import com.zerog.ia.installer.IAStatusLog;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Rule;
import com.zerog.ia.installer.context.FileActionResource;
import com.zerog.ia.installer.uninstall.UninstallService;
import com.zerog.ia.installer.util.ExternalPropertyLoader;
import com.zerog.ia.installer.util.InstallFrameConfigurator;
import com.zerog.ia.installer.util.LAXPropertyData;
import com.zerog.ia.installer.util.VariableManager;
import com.zerog.ia.installer.util.VariableSnapshotManager;
import com.zerog.ia.platform.Sys;
import com.zerog.resources.ZGBuildOutputStream;

import java.beans.Beans;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipFile;

import unnamed.ActionIcons;
import unnamed.BuildLog;
import unnamed.BuildResources;
import unnamed.BuildZipEntry;
import unnamed.DebugLog;
import unnamed.DirectoryUninstallRecord;
import unnamed.FeatureSwitches;
import unnamed.FilePermissions;
import unnamed.FileService;
import unnamed.FileServiceException;
import unnamed.FileUninstallRecord;
import unnamed.FileUtil;
import unnamed.Localization;
import unnamed.ManagedFile;
import unnamed.ManagedOutputStream;
import unnamed.NameFormatter;
import unnamed.PlatformInfo;
import unnamed.RegistryException;
import unnamed.RegistryValue;
import unnamed.ResourceLoader;
import unnamed.ScriptSerializer;
import unnamed.SerializedScript;
import unnamed.SortComparison;
import unnamed.StreamResource;
import unnamed.TargetCheck;
import unnamed.TextPadding;
import unnamed.UIModes;
import unnamed.UninstallerAction;
import unnamed.UninstallerHome;
import unnamed.UninstallerJarBuilder;
import unnamed.UninstallerScriptHandler;
import unnamed.VersionFormatter;
import unnamed.WorkingDirectories;

public class InstallUninstaller extends MakeExecutable implements UninstallerAction, UninstallService
{
    public static final String uninstallerVisualName = Localization.getString("Designer.Action.CreateUninstaller.visualName");
    
    public static final String defaultVisualName = uninstallerVisualName + ": " + Localization.getString("Designer.Customizer.noNameSpecified");
    
    private boolean neverRestarts = false;
    
    public static String authenticationPrefix = "IAAuthentication10_";
    
    public static String registryUninstallKey = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall";
    
    public static final String localeCode;
    
    private static boolean installing;
    
    private boolean authenticationFlag = false;
    
    private File macJavaDirectory = null;
    
    private boolean featureUninstallEnabled = FeatureSwitches.isEnabled(FeatureSwitches.featureUninstall);
    
    private int installStage = 0;
    
    private boolean asksUserAboutRestart = true;
    
    public static Class mainClass;
    
    public static Class installerClass;
    
    public static Class zgBuildOutputStreamClass;
    
    public static Class hashtableClass;
    
    public static String[] getSerializableProperties() {
        return new String[] { "unixPermissions", "overrideUnixPermissions", "guiLauncher", "propertyList", "shouldUninstall", "destinationName", "executableIcon", "neverRestarts", "execLevel", "asksUserAboutRestart" };
    }
    
    public static boolean isInstalling() {
        return InstallUninstaller.installing;
    }
    
    public boolean defaultPropertyNames() {
        return this.featureUninstallEnabled;
    }
    
    public void setFeatureUninstallEnabled(final boolean featureUninstallEnabled) {
        this.featureUninstallEnabled = featureUninstallEnabled;
    }
    
    public boolean checkRulesSelf(final Hashtable hashtable) {
        boolean checkRulesSelf = true;
        if (this.installStage == 0) {
            checkRulesSelf = super.checkRulesSelf(hashtable);
        }
        return checkRulesSelf;
    }
    
    public void setUninstallOtherFiles(final boolean b) {
    }
    
    public InstallUninstaller() {
        this.setDestinationName("Uninstall $PRODUCT_NAME$");
        this.setExecLevel(1);
    }
    
    public InstallUninstaller(final boolean b) {
        this();
    }
    
    public void setInstaller(final Installer installer) {
        super.setInstaller(installer);
        installer.setUninstaller(this);
        if (Beans.isDesignTime() && installer.getBuildSettings() instanceof BuildSettings) {
            this.setShouldAuthenticate(((BuildSettings)installer.getBuildSettings()).getWantAuthenticationMacOSX());
        }
    }
    
    public String getVisualNameSelf() {
        if (Beans.isDesignTime()) {
            String name = InstallUninstaller.defaultVisualName;
            try {
                name = this.getDestinationName();
                if (name == null || name.trim().equals("")) {
                    name = InstallUninstaller.defaultVisualName;
                }
            }
            catch (Exception ex) {
                name = InstallUninstaller.defaultVisualName;
            }
            return name;
        }
        return super.getVisualNameSelf();
    }
    
    private boolean needsLauncherWrapper(final boolean useConsoleLauncher) {
        return this.getGuiLauncher() == !useConsoleLauncher && this.getExecLevel() == 0;
    }
    
    public void addWindowsLauncher(final ZGBuildOutputStream zgBuildOutputStream, final String prefix, final boolean forceConsoleLauncher) {
        if (!this.needsLauncherWrapper(forceConsoleLauncher)) {
            String resourceName = null;
            String entryName = null;
            if (this.getGuiLauncher()) {
                switch (this.getExecLevel()) {
                    case 0: {
                        entryName = prefix + "lax_gui_invoker.exe";
                        resourceName = "makeExecutable/lax_gui_invoker.exe";
                        break;
                    }
                    case 1: {
                        entryName = prefix + "lax_gui_highest.exe";
                        resourceName = "makeExecutable/lax_gui_highest.exe";
                        break;
                    }
                    case 2: {
                        entryName = prefix + "lax_gui_admin.exe";
                        resourceName = "makeExecutable/lax_gui_admin.exe";
                        break;
                    }
                }
            }
            else {
                switch (this.getExecLevel()) {
                    case 0: {
                        entryName = prefix + "lax_console_invoker.exe";
                        resourceName = "makeExecutable/lax_console_invoker.exe";
                        break;
                    }
                    case 1: {
                        entryName = prefix + "lax_console_highest.exe";
                        resourceName = "makeExecutable/lax_console_highest.exe";
                        break;
                    }
                    case 2: {
                        entryName = prefix + "lax_console_admin.exe";
                        resourceName = "makeExecutable/lax_console_admin.exe";
                        break;
                    }
                }
            }
            try {
                zgBuildOutputStream.putEntry(new BuildZipEntry(BuildResources.open(resourceName), 0, -1L, entryName));
            }
            catch (Exception ex) {
                BuildLog.getInstance().addMessage("Could not zip windows launcher wrapper", false);
            }
        }
    }
    
    public int getErrorStatusCode() {
        return 97;
    }
    
    public void installWindowsLauncherFile(final String destination, final long lastModified, final IAStatus iaStatus) {
        this.getInstaller().getBuildSettings();
        final boolean useConsoleLauncher = Boolean.valueOf("com.zerog.ia.build.platform.windows.use.console.laucher");
        if (this.needsLauncherWrapper(useConsoleLauncher)) {
            this.installWindowsWrapper(destination, lastModified, this.getErrorStatusCode(), iaStatus);
        }
        else {
            String launcherResource = null;
            if (this.getGuiLauncher()) {
                switch (this.getExecLevel()) {
                    case 0: {
                        launcherResource = "makeExecutable/lax_gui_invoker.exe";
                        break;
                    }
                    case 1: {
                        launcherResource = "makeExecutable/lax_gui_highest.exe";
                        break;
                    }
                    case 2: {
                        launcherResource = "makeExecutable/lax_gui_admin.exe";
                        break;
                    }
                }
            }
            else {
                switch (this.getExecLevel()) {
                    case 0: {
                        launcherResource = "makeExecutable/lax_console_invoker.exe";
                        break;
                    }
                    case 1: {
                        launcherResource = "makeExecutable/lax_console_highest.exe";
                        break;
                    }
                    case 2: {
                        launcherResource = "makeExecutable/lax_console_admin.exe";
                        break;
                    }
                }
            }
            this.copyWindowsLauncher(launcherResource, destination, this.getErrorStatusCode(), iaStatus);
        }
    }
    
    public IAStatus installSelf() throws Exception {
        if (!this.checkRules()) {
            return null;
        }
        final IAStatus iaStatus = new IAStatus(this, 94);
        InstallUninstaller.installing = true;
        iaStatus.setActionDescription("Install Uninstaller:      " + InstallPiece.variableManager.substitute("$PRODUCT_NAME$") + " (Install All Uninstaller Components)");
        this.activeInstaller = this.getInstaller();
        // The first pass schedules the uninstaller build, the second pass finishes it.
        if (this.installStage == 1) {
            ++this.installStage;
            iaStatus.setReportLevel(-2);
            this.finishUninstallerInstall(iaStatus);
            InstallUninstaller.installing = false;
            return iaStatus;
        }
        if (this.installStage == 0) {
            IAStatusLog.getInstance().addStatus(iaStatus);
            ++this.installStage;
            this.scheduleUninstallerBuild(iaStatus);
            InstallUninstaller.installing = false;
            return iaStatus;
        }
        InstallUninstaller.installing = false;
        return null;
    }
    
    public String getLogDescription() {
        return TextPadding.pad(Localization.getString("Installer.installLog.installUninstaller.description"), 26) + InstallPiece.variableManager.substitute("$PRODUCT_NAME$") + " " + Localization.getString("Installer.installLog.installUninstaller.note");
    }
    
    private void finishUninstallerInstall(final IAStatus iaStatus) {
        try {
            this.copyLauncherHelpers();
        }
        catch (Exception ex) {
            DebugLog.logError("InstallUninstaller: couldn't copy native uninstaller resources!");
            DebugLog.logError("InstallUninstaller: some native action will fail to uninstall.");
            iaStatus.addMessage("Error copying native uninstaller resources. Some native actions may fail to uninstall.", 97);
        }
        this.addFileRecord(new FileUninstallRecord(this.getInstallComponent(), UninstallerHome.getInstance().getUninstallerPath(), true));
        this.getInstaller().postinstallUninstaller();
    }
    
    private Properties buildUninstallerProperties(final IAStatus iaStatus) {
        final Properties properties = new Properties();
        properties.put("defaultlocale", Localization.getDefaultLocale().toString());
        properties.put("uninstallerDirDepth", Integer.toString(this.getUninstallerDirDepth()));
        properties.put("locale", ExternalPropertyLoader.getActiveLocale().toString());
        properties.put("featureUninstallEnabled", new Boolean(this.featureUninstallEnabled).toString());
        properties.put("neverRestarts", new Boolean(this.neverRestarts).toString());
        properties.put("asksUserAboutRestart", new Boolean(this.asksUserAboutRestart).toString());
        properties.put("uninstallerComponentId", this.getUninstallerComponentId());
        this.putJrePath(properties);
        this.putInstallerInfo(properties);
        return properties;
    }
    
    private String getUninstallerComponentId() {
        return this.getInstallComponent().getUniqueId().toString();
    }
    
    private void putJrePath(final Properties properties) {
        String key = "jrePath";
        if (this.getInstaller().getIsMergeModule()) {
            key = "mergeModuleJrePath";
        }
        if (this.getInstaller().getUninstallJRE()) {
            final String bundledJREDestPathRoot = this.getInstaller().getBundledJREDestPathRoot();
            if (bundledJREDestPathRoot != null) {
                final String jrePath = FileUtil.resolve(new File(bundledJREDestPathRoot)).toString();
                properties.put(key, jrePath);
            }
        }
    }
    
    private void putInstallerInfo(final Properties properties) {
        final Installer installer = this.getInstaller();
        properties.put("product_id", installer.getInstallerInfoData().getProductID().toString());
        properties.put("version", VersionFormatter.format(installer.getInstallerInfoData()));
        properties.put("userInstallDir", InstallPiece.variableManager.substitute("$USER_INSTALL_DIR$"));
        int uiMode = UIModes.getCurrentMode();
        if (!installer.getIsMergeModule()) {
            if (uiMode == 1 || uiMode == 2) {
                uiMode = UIModes.getGuiMode();
            }
        }
        else if (installer.getPreferredGUIMode() == 2 && installer.getSupportsSwingUI()) {
            uiMode = 2;
        }
        else if (installer.getPreferredGUIMode() == 1 && installer.getSupportsAWTUI()) {
            uiMode = 1;
        }
        else if (installer.getSupportsConsoleUI()) {
            uiMode = 3;
        }
        else if (installer.getSupportsSilentUI()) {
            uiMode = 4;
        }
        else {
            uiMode = 0;
        }
        properties.put("preferredUIMode", Integer.toString(uiMode));
        if (installer.getSupportsAWTUI() || installer.getSupportsSwingUI()) {
            properties.put("defaultUserSplashPath", installer.getUserSplashPath());
            properties.put("defaultUserSplashName", installer.getUserSplashName());
        }
    }
    
    private void copyLauncherHelpers() throws IOException, FileServiceException {
        final String tempDir = WorkingDirectories.getTempDirectory().getAbsolutePath() + File.separator;
        final String resourceDir = this.getDestinationPath() + "resource" + File.separator;
        final String helperPath = PlatformInfo.getNativeResourceDirectory().getAbsolutePath() + File.separator + "ZGWin32LaunchHelper.exe";
        if (new File(helperPath).exists()) {
            final File file = new File(resourceDir, "ZGWin32LaunchHelper.exe");
            final TargetCheck helperCheck = this.createTargetCheck();
            helperCheck.setTargetPath(file.getAbsolutePath());
            helperCheck.check();
            if (helperCheck.isWritable()) {
                CopyFile.copyFile(new File(helperPath), file, this.activeInstaller, true);
                this.addFileRecord(new FileUninstallRecord(this.getInstallComponent(), file.getAbsolutePath(), true));
            }
            else {
                final IAStatus helperStatus = helperCheck.getStatus();
                IAStatusLog.getInstance().addStatus(helperStatus);
            }
        }
        else {
            DebugLog.log("ZGWin32LaunchHelper.exe does not exist at path:");
            DebugLog.log(" " + helperPath);
            DebugLog.log(" Resource may not have been needed for this installation.");
        }
        final String invokerName = "invoker.exe";
        if (new File(tempDir + invokerName).exists()) {
            final TargetCheck invokerCheck = this.createTargetCheck();
            invokerCheck.setTargetPath(new File(tempDir + invokerName).getAbsolutePath());
            invokerCheck.check();
            if (invokerCheck.isWritable()) {
                CopyFile.copyFile(new File(tempDir + invokerName), new File(resourceDir + invokerName), this.activeInstaller, true);
                this.addFileRecord(new FileUninstallRecord(this.getInstallComponent(), resourceDir + invokerName, true));
            }
            else {
                final IAStatus invokerStatus = invokerCheck.getStatus();
                IAStatusLog.getInstance().addStatus(invokerStatus);
            }
        }
    }
    
    private void scheduleUninstallerBuild(final IAStatus iaStatus) {
        File sourceFile = null;
        File targetFile = null;
        long timestamp = -1L;
        if (this.getInstaller().getFileModificationTimestampBehavior() == 2) {
            timestamp = this.getInstaller().getFileModificationTimestamp();
        }
        final Vector childActions = new Vector();
        final Vector<String> archivePaths = new Vector<String>();
        File[] source = null;
        final String[] classArchives = { null, null, null, null, null, null };
        classArchives[0] = PlatformInfo.findArchiveFor("com/zerog/ia/uninstaller/UnInstaller.class");
        classArchives[1] = PlatformInfo.findArchiveFor("com/zerog/ia/installer/Main.class");
        classArchives[2] = PlatformInfo.findArchiveFor("i18nresources/custom_" + InstallUninstaller.localeCode);
        classArchives[3] = PlatformInfo.findArchiveFor("com/zerog/ia/installer/images/introImage.png");
        classArchives[4] = PlatformInfo.findArchiveFor("com/zerog/lax/LAX.class");
        classArchives[5] = PlatformInfo.findArchiveFor("com/zerog/ia/platform/SysJD.class");
        for (int i = 0; i < classArchives.length; ++i) {
            if (classArchives[i] != null) {
                if (!archivePaths.contains(classArchives[i])) {
                    archivePaths.addElement(classArchives[i]);
                }
                classArchives[i] = null;
            }
        }
        final int size = archivePaths.size();
        if (size > 0) {
            final File[] sourceFiles = new File[size];
            for (int j = 0; j < size; ++j) {
                DebugLog.log("InstallUninstaller: Retrieving classes from " + archivePaths.elementAt(j));
                sourceFiles[j] = new File(archivePaths.elementAt(j));
            }
            source = sourceFiles;
        }
        else {
            DebugLog.logError("InstallUninstaller: Unable to find zip to retrieve classes from!");
            iaStatus.addMessage("Unable to retrieve uninstaller classes from Installer ZIP", 97);
        }
        InputStream manifestStream = PlatformInfo.getResourceStream("uninstallmanifest.txt");
        InputStream customCodeManifest = PlatformInfo.findResourceStream("cc/manifest", false);
        if (customCodeManifest == null) {
            DebugLog.log("No Custom Code ZIP found");
        }
        File destinationFolder = null;
        final Vector<String> resourcePaths = new Vector<String>();
        final ExternalPropertyLoader externalPropertyLoader = this.activeInstaller.getExternalPropertyLoader();
        final String resourcePath = externalPropertyLoader.getPropertiesPath(false);
        final String localeResourcePath = externalPropertyLoader.getLocalePropertiesPath(false, InstallUninstaller.localeCode, "", "");
        final String customResourcePath = externalPropertyLoader.getPropertiesPath(true);
        final String localeCustomResourcePath = externalPropertyLoader.getLocalePropertiesPath(true, InstallUninstaller.localeCode, "", "");
        if (!externalPropertyLoader.getCurrentLocale().toString().equals(new Locale(InstallUninstaller.localeCode, "").toString())) {
            resourcePaths.addElement(resourcePath);
            resourcePaths.addElement(customResourcePath);
        }
        resourcePaths.addElement(localeResourcePath);
        resourcePaths.addElement(localeCustomResourcePath);
        final InstallFrameConfigurator installFrameConfigurator = this.activeInstaller.getInstallFrameConfigurator();
        resourcePaths.addElement(PlatformInfo.joinResourcePath(installFrameConfigurator.getBackgroundImagePath(), installFrameConfigurator.getBackgroundImageName(), true));
        if (installFrameConfigurator.getDecorationType() == 1) {
            resourcePaths.addElement(PlatformInfo.joinResourcePath(this.activeInstaller.getPanelImagePath(), this.activeInstaller.getPanelImageName(), true));
        }
        else {
            resourcePaths.addElement(PlatformInfo.joinResourcePath(installFrameConfigurator.getLabelBackgroundImagePath(), installFrameConfigurator.getLabelBackgroundImageName(), true));
        }
        resourcePaths.addElement(PlatformInfo.joinResourcePath(installFrameConfigurator.getCurrentLabelIconPath(), installFrameConfigurator.getCurrentLabelIconName(), true));
        resourcePaths.addElement(PlatformInfo.joinResourcePath(installFrameConfigurator.getPreviousLabelIconPath(), installFrameConfigurator.getPreviousLabelIconName(), true));
        resourcePaths.addElement(PlatformInfo.joinResourcePath(installFrameConfigurator.getFutureLabelIconPath(), installFrameConfigurator.getFutureLabelIconName(), true));
        resourcePaths.addElement(PlatformInfo.joinResourcePath(this.activeInstaller.getUserSplashPath(), this.activeInstaller.getUserSplashName(), true));
        resourcePaths.addElement(PlatformInfo.joinResourcePath("com/zerog/ia/installer/images/", "startingLabelIcon.png", true));
        resourcePaths.addElement("licenses/ICU-License.htm");
        final String[] resourcePathArray = new String[resourcePaths.size()];
        resourcePaths.copyInto(resourcePathArray);
        OutputStream outputStream = null;
        File uninstallerJar;
        if (PlatformInfo.isMacOSX && this.getGuiLauncher() && !PlatformInfo.isJarOnlyInstall()) {
            uninstallerJar = this.prepareMacBundleJar(sourceFile, targetFile, timestamp, destinationFolder);
        }
        else {
            uninstallerJar = new File(this.getDestinationPath(), "uninstaller.jar");
        }
        DebugLog.log("Final destination for the \"uninstaller.jar\" is: " + uninstallerJar.getAbsolutePath());
        final TargetCheck jarCheck = this.createTargetCheck();
        jarCheck.setTargetPath(uninstallerJar.getAbsolutePath());
        jarCheck.check();
        UninstallerJarBuilder jarBuilder = null;
        if (!jarCheck.isWritable()) {
            iaStatus.addMessage(jarCheck.getMessage(), 99);
        }
        else {
            final ByteArrayInputStream buildPropertiesStream = this.buildPropertiesStream(iaStatus);
            try {
                outputStream = FileService.getInstance().getFile(uninstallerJar.getAbsolutePath()).getOutputStream();
                final ZipFile openCustomCodeZip = this.openCustomCodeZip();
                ZipFile[] customCodeZips = null;
                if (openCustomCodeZip != null) {
                    customCodeZips = new ZipFile[] { openCustomCodeZip };
                }
                if (customCodeManifest != null) {
                    jarBuilder = new UninstallerJarBuilder(outputStream, source, new InputStream[] { manifestStream, customCodeManifest }, resourcePathArray, customCodeZips, new InputStream[] { buildPropertiesStream }, new String[] { "uninstaller.properties" });
                }
                else {
                    jarBuilder = new UninstallerJarBuilder(outputStream, source, new InputStream[] { manifestStream }, resourcePathArray, customCodeZips, new InputStream[] { buildPropertiesStream }, new String[] { "uninstaller.properties" });
                }
                if (PlatformInfo.isJarOnlyInstall()) {
                    jarBuilder.setEntryPrefix("uninstall");
                }
            }
            catch (Throwable t) {
                System.gc();
                t.printStackTrace();
                iaStatus.addMessage("Error installing uninstaller: " + t.toString(), 97);
            }
        }
        if (!PlatformInfo.isJarOnlyInstall()) {
            this.configureLaxProperties();
        }
        try {
            if (PlatformInfo.isWindows && !PlatformInfo.isJarOnlyInstall()) {
                final InstallDirectory installDirectory = this.createResourceDirectory();
                childActions.addElement(installDirectory);
                this.attachToVisualParent(installDirectory);
                if (PlatformInfo.isWindowsX64()) {
                    final InstallFile installFile = this.createLauncherFile("iawin64_x64.dll", "iawin64_x64.dll");
                    childActions.addElement(installFile);
                    installDirectory.addVisualChild(installFile);
                    installFile.addInstallParents(this.getInstallParents());
                }
                else if (PlatformInfo.isWindows64()) {
                    final InstallFile installFile2 = this.createLauncherFile("iawin64.dll", "iawin64.dll");
                    childActions.addElement(installFile2);
                    installDirectory.addVisualChild(installFile2);
                    installFile2.addInstallParents(this.getInstallParents());
                }
                else {
                    final InstallFile installFile3 = this.createLauncherFile("iawin32.dll", "iawin32.dll");
                    childActions.addElement(installFile3);
                    installDirectory.addVisualChild(installFile3);
                    installFile3.addInstallParents(this.getInstallParents());
                }
                final String nativeArchitecture = Sys.getNativeArchitecture();
                if (nativeArchitecture.equals("IA64") && !PlatformInfo.isWindows64()) {
                    final InstallFile installFile4 = this.createLauncherFile("win64_32.exe", "win64_32.exe");
                    childActions.addElement(installFile4);
                    installDirectory.addVisualChild(installFile4);
                    installFile4.addInstallParents(this.getInstallParents());
                }
                if (nativeArchitecture.equals("AMD64") && !PlatformInfo.isWindows64()) {
                    final InstallFile installFile5 = this.createLauncherFile("win64_32_x64.exe", "win64_32_x64.exe");
                    childActions.addElement(installFile5);
                    installDirectory.addVisualChild(installFile5);
                    installFile5.addInstallParents(this.getInstallParents());
                }
                final InstallFile installFile6 = this.createLauncherFile("remove.exe", "remove.exe");
                childActions.addElement(installFile6);
                installDirectory.addVisualChild(installFile6);
                installFile6.addInstallParents(this.getInstallParents());
                try {
                    if (!VariableManager.getInstance().getVariableValue("$REGISTER_UNINSTALLER_WINDOWS$").toLowerCase().equals("false")) {
                        final MakeRegEntry displayNameEntry = this.createDisplayNameEntry();
                        // Fall back to the per-user uninstall key when the machine key cannot be written.
                        if (!PlatformInfo.isJarOnlyInstall() && !this.applyRegistryValue(displayNameEntry.getKey(), displayNameEntry.getValueName(), displayNameEntry.getValue())) {
                            InstallUninstaller.registryUninstallKey = "HKEY_CURRENT_USER\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall";
                        }
                        this.addRegistryEntry(this.createDisplayNameEntry(), childActions, installDirectory);
                        this.addRegistryEntry(this.createUninstallStringEntry(), childActions, installDirectory);
                        this.addRegistryEntry(this.createPublisherEntry(), childActions, installDirectory);
                        this.addRegistryEntry(this.createUrlInfoEntry(), childActions, installDirectory);
                        this.addRegistryEntry(this.createUpdateInfoEntry(), childActions, installDirectory);
                        this.addRegistryEntry(this.createContactEntry(), childActions, installDirectory);
                        this.addRegistryEntry(this.createProductIdEntry(), childActions, installDirectory);
                        this.addRegistryEntry(this.createInstallLocationEntry(), childActions, installDirectory);
                        this.addRegistryEntry(this.createInstallDateEntry(), childActions, installDirectory);
                        this.addRegistryEntry(this.createHelpLinkEntry(), childActions, installDirectory);
                        this.addRegistryEntry(this.createDisplayVersionEntry(), childActions, installDirectory);
                        this.addRegistryEntry(this.createCommentsEntry(), childActions, installDirectory);
                    }
                }
                catch (Throwable t2) {
                    iaStatus.addMessage("Error adding Windows registry entries (Uninstaller may not show up in Add/Remove Programs): " + t2.toString(), 98);
                }
            }
        }
        catch (ClassCastException ex) {
            DebugLog.logError("InstallUninstaller: couldn't schedule actions!");
            DebugLog.logError("InstallUninstaller: can't install uninstaller.");
            iaStatus.addMessage("Unable to schedule Uninstaller components for installation", 97);
        }
        if (PlatformInfo.isMacOSX && PlatformInfo.isAuthenticationWanted()) {
            final File appBundle = new File(PlatformInfo.getSourceAppBundlePath());
            this.addDirectoryRecord(new DirectoryUninstallRecord(this.getInstallComponent(), FileUtil.resolve(appBundle), true, true));
        }
        if (!PlatformInfo.isMacOSX || !this.getGuiLauncher()) {
            this.addFileRecord(new FileUninstallRecord(this.getInstallComponent(), uninstallerJar.getAbsolutePath(), true));
        }
        if (!PlatformInfo.isJarOnlyInstall()) {
            try {
                this.setShouldUninstall(true);
                iaStatus.addStatus(super.installSelf());
            }
            catch (Exception ex2) {
                DebugLog.logError("Failure to install Uninstaller executable");
                if (DebugLog.isStackTraceEnabled()) {
                    ex2.printStackTrace();
                }
                iaStatus.addMessage("Failure to install Uninstaller executable: " + ex2.toString(), 97);
            }
            this.installChildActions(childActions);
        }
        iaStatus.addStatus(this.embedInstallScript(jarBuilder));
        VariableSnapshotManager.getInstance().setSerializationLocation(this.getDestinationPath());
        try {
            if (jarBuilder != null) {
                try {
                    jarBuilder.build();
                    this.applyModificationTimestamp(timestamp, uninstallerJar, outputStream);
                }
                finally {
                    try {
                        if (outputStream != null) {
                            outputStream.flush();
                            outputStream.close();
                        }
                        if (manifestStream != null) {
                            manifestStream.close();
                        }
                        if (customCodeManifest != null) {
                            customCodeManifest.close();
                        }
                    }
                    catch (Exception ex3) {}
                }
            }
        }
        catch (Throwable t4) {
            t4.printStackTrace();
            iaStatus.addMessage("Error installing uninstaller: " + t4.toString(), 97);
        }
        InputStream resourceAsStream = null;
        try {
            resourceAsStream = ResourceLoader.getInstance().openResource("uninstallerResources.zip");
            iaStatus.addStatus(this.installResourcesZip(resourceAsStream));
        }
        catch (IOException ex4) {
            DebugLog.logNote("uninstallerResources.zip not being included with uninstaller, probably because there were no such resources");
        }
        finally {
            if (resourceAsStream != null) {
                try {
                    resourceAsStream.close();
                }
                catch (Exception ex5) {}
            }
        }
    }
    
    private boolean applyRegistryValue(final String key, final String valueName, final String value) {
        boolean written = true;
        final RegistryValue registryValue = new RegistryValue(key, valueName, 0, value, 1, false);
        try {
            registryValue.write(this.getInstallComponent());
        }
        catch (RegistryException ex) {
            written = false;
        }
        return written;
    }
    
    private void applyModificationTimestamp(final long timestamp, final File file, final OutputStream outputStream) {
        File writtenFile = null;
        if (outputStream instanceof ManagedOutputStream && outputStream != null) {
            writtenFile = new File(((ManagedOutputStream)outputStream).getTarget().getFilePath());
        }
        else {
            writtenFile = file;
        }
        this.setFileModificationTimestamp(file, timestamp);
    }
    
    private ByteArrayInputStream buildPropertiesStream(final IAStatus iaStatus) {
        final Properties uninstallerProperties = this.buildUninstallerProperties(iaStatus);
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        uninstallerProperties.save(out, "InstallAnywhere Uninstaller Properties. DO NOT EDIT");
        return new ByteArrayInputStream(out.toByteArray());
    }
    
    private ZipFile openCustomCodeZip() throws IOException, FileServiceException {
        final String tempDir = WorkingDirectories.getTempDirectory().getAbsolutePath() + File.separator;
        final String jarName = "uninstallerCustomCode.jar";
        final String absolutePath = new File(tempDir, jarName).getAbsolutePath();
        final FileActionResource fileActionResource = this.getFileActionContext().getFileActionResource(jarName);
        if (fileActionResource.getSize() == 0L) {
            return null;
        }
        final InputStream resourceStream = fileActionResource.getInputStream();
        final ManagedFile customCodeFile = FileService.getInstance().getFile(absolutePath);
        customCodeFile.setTracked(false);
        customCodeFile.putStream(resourceStream, true);
        return new ZipFile(absolutePath);
    }
    
    private IAStatus embedInstallScript(final UninstallerJarBuilder jarBuilder) {
        ScriptSerializer.handler = new UninstallerScriptHandler();
        final IAStatus iaStatus = new IAStatus(this, IAStatus.SUCCESS);
        final ManagedFile scriptFile = FileService.getInstance().getFile(new File(this.getDestinationPath(), "InstallScript.iap_xml").getAbsolutePath());
        scriptFile.setTracked(true);
        final TargetCheck scriptCheck = this.createTargetCheck();
        scriptCheck.setTargetPath(scriptFile.getPath());
        scriptCheck.check();
        final Installer secondaryInstaller = Installer.createSecondaryInstaller();
        secondaryInstaller.setIsPreSerializedInstallerForUninstaller(true);
        secondaryInstaller.setPreUninstallActions(this.activeInstaller.getPreUninstallActions());
        secondaryInstaller.setPostUninstallActions(this.activeInstaller.getPostUninstallActions());
        secondaryInstaller.setInputLanguage(this.activeInstaller.getInputLanguage());
        secondaryInstaller.setInstallFrameConfigurator(this.activeInstaller.getInstallFrameConfigurator());
        secondaryInstaller.setPanelImagePath(this.activeInstaller.getPanelImagePath());
        secondaryInstaller.setPanelImageName(this.activeInstaller.getPanelImageName());
        secondaryInstaller.setInstallProgressImageOption(this.activeInstaller.getInstallProgressImageOption());
        secondaryInstaller.setInstallProgressImagePath(this.activeInstaller.getInstallProgressImagePath());
        secondaryInstaller.setInstallProgressImageName(this.activeInstaller.getInstallProgressImageName());
        secondaryInstaller.setSupportsAWTUI(this.activeInstaller.getSupportsAWTUI());
        secondaryInstaller.setSupportsSwingUI(this.activeInstaller.getSupportsSwingUI());
        secondaryInstaller.setSupportsConsoleUI(this.activeInstaller.getSupportsConsoleUI());
        secondaryInstaller.setSupportsSilentUI(this.activeInstaller.getSupportsSilentUI());
        secondaryInstaller.setUseJCEEncryption(this.activeInstaller.getUseJCEEncryption());
        secondaryInstaller.setEncryptionAlgorithm(this.activeInstaller.getEncryptionAlgorithm());
        secondaryInstaller.getInstallerInfoData().setProductID(this.activeInstaller.getInstallerInfoData().getProductID());
        secondaryInstaller.getInstallerInfoData().setUninstallerTitle(this.activeInstaller.getInstallerInfoData().getUninstallerTitle());
        secondaryInstaller.setReplayVariablesExcluded(this.activeInstaller.getReplayVariablesExcluded());
        secondaryInstaller.setNotUpdateGlobalRegistry(this.activeInstaller.getNotUpdateGlobalRegistry());
        final Enumeration elements = secondaryInstaller.getAllUninstallActions().elements();
        while (elements.hasMoreElements()) {
            final InstallPiece installPiece = (InstallPiece)elements.nextElement();
            installPiece.setInstaller(secondaryInstaller);
            final Enumeration rules = installPiece.getRules();
            while (rules != null && rules.hasMoreElements()) {
                ((Rule)rules.nextElement()).setInstaller(secondaryInstaller);
            }
        }
        if (scriptCheck.isWritable()) {
            try {
                VariableManager.getInstance().setSubstitutionEnabled(false);
                try {
                    final SerializedScript serializedScript = ScriptSerializer.serialize(new File(scriptFile.getPath()), secondaryInstaller, false);
                    if ((serializedScript != null) & (jarBuilder != null)) {
                        jarBuilder.addScript(serializedScript);
                    }
                }
                finally {
                    VariableManager.getInstance().setSubstitutionEnabled(true);
                }
            }
            catch (IOException ex) {
                iaStatus.addMessage(ex.getMessage(), 97);
                DebugLog.logWarning("Failed to copy script for uninstaller");
            }
        }
        return iaStatus;
    }
    
    private IAStatus installResourcesZip(final InputStream in) {
        final IAStatus iaStatus = new IAStatus(this, IAStatus.SUCCESS);
        final ManagedFile resourcesFile = FileService.getInstance().getFile(new File(this.getDestinationPath(), "uninstallerResources.zip").getAbsolutePath());
        resourcesFile.setTracked(true);
        final TargetCheck resourcesCheck = this.createTargetCheck();
        resourcesCheck.setTargetPath(resourcesFile.getPath());
        resourcesCheck.check();
        try {
            resourcesFile.write(in);
        }
        catch (Exception ex) {
            DebugLog.logError("exception installing uninstaller resources: " + ex);
            iaStatus.addMessage(ex.getMessage(), 97);
        }
        return iaStatus;
    }
    
    private int getUninstallerDirDepth() {
        final GhostDirectory ghostDirectoryParent = this.findGhostDirectoryParent();
        int depth = this.findResourceEntry(this.getDestinationPath()) - this.findResourceEntry(ghostDirectoryParent.getDestinationPath());
        if (ghostDirectoryParent.getDestinationFolder().getId() == 155) {
            ++depth;
        }
        return depth;
    }
    
    public long getSizeSelf() {
        long baseSize = super.getSizeSelf();
        DebugLog.log("#### IU.getSizeSelf(1) = " + baseSize);
        long size = baseSize + 615000L;
        if (PlatformInfo.isWindows) {
            size += 140000L;
        }
        else {
            size += 10000L;
        }
        DebugLog.log(" IU.getSizeSelf(2) = " + size);
        try {
            size += Integer.parseInt((String)InstallPiece.variableManager.getVariable("$IA_CUSTOM_CODE_ZIP_SIZE$"));
        }
        catch (Exception ex) {
            final String customCodeZipSize = (String)InstallPiece.variableManager.getVariable("$IA_CUSTOM_CODE_ZIP_SIZE$");
            final StringBuffer sb = new StringBuffer();
            sb.append("Custom Code Zip Size var was improperly set or not set: not adding this value to set size self in InstallUninstaller. Size was: ");
            sb.append(customCodeZipSize);
            DebugLog.logWarning(sb.toString());
        }
        DebugLog.log(" IU.getSizeSelf(3) = " + size);
        DebugLog.log("Uninstaller.getSize(): " + size + ": " + this.makeSourcePath());
        return size;
    }
    
    private GhostDirectory findGhostDirectoryParent() {
        InstallPiece visualParent;
        for (visualParent = this.getVisualParent(); visualParent != null && !(visualParent instanceof GhostDirectory); visualParent = visualParent.getVisualParent()) {}
        return (GhostDirectory)visualParent;
    }
    
    private int findResourceEntry(final String path) {
        String normalized = path;
        normalized = normalized.replace('\\', '/');
        normalized = PlatformInfo.normalizePath(normalized);
        if (PlatformInfo.isWindows && normalized.length() == 2 && normalized.charAt(1) == ':') {
            normalized = normalized + "/";
        }
        int n = 0;
        for (int i = 0; i < normalized.length(); ++i) {
            if (normalized.charAt(i) == '/') {
                ++n;
            }
        }
        return n;
    }
    
    private void attachToVisualParent(final Action action) throws ClassCastException {
        ((Action)this.getVisualParent()).insertVisualInstallable(action, this);
        action.addInstallParents(this.getInstallParents());
    }
    
    private InstallDirectory createResourceDirectory() {
        final InstallDirectory installDirectory = new InstallDirectory();
        installDirectory.setDestinationName("resource");
        installDirectory.setShouldUninstall(true);
        return installDirectory;
    }
    
    private void addRegistryEntry(final MakeRegEntry makeRegEntry, final Vector vector, final InstallPiece installPiece) {
        if (makeRegEntry != null) {
            vector.addElement(makeRegEntry);
            installPiece.addVisualChild(makeRegEntry);
            makeRegEntry.addInstallParents(this.getInstallParents());
        }
    }
    
    private InstallFile createLauncherFile(final String pathName, final String destinationName) {
        final File file = new File(PlatformInfo.getNativeResourceDirectory(), pathName);
        final InstallFile installFile = new InstallFile();
        installFile.setMacBinary(false);
        try {
            final StreamResource streamResource = new StreamResource(new BufferedInputStream(new FileInputStream(file)));
            streamResource.setName(pathName);
            installFile.setResource(streamResource);
        }
        catch (IOException ex) {
            try {
                final InputStream resourceStream = ResourceLoader.getInstance().openResource(pathName);
                final StreamResource streamResource2 = new StreamResource(resourceStream);
                streamResource2.setName(pathName);
                installFile.setResource(streamResource2);
            }
            catch (IOException ex2) {
                DebugLog.logError("InstallUninstaller: unable to find: " + pathName);
            }
        }
        installFile.setDestinationName(destinationName);
        installFile.setShouldUninstall(true);
        installFile.setInternal(true);
        return installFile;
    }
    
    private MakeRegEntry createDisplayNameEntry() {
        final MakeRegEntry makeRegEntry = new MakeRegEntry();
        final String productName = this.getInstaller().getInstallerInfoData().getProductName();
        makeRegEntry.setKey(InstallUninstaller.registryUninstallKey + "\\" + productName);
        makeRegEntry.setValueName("DisplayName");
        makeRegEntry.setValue(productName);
        return makeRegEntry;
    }
    
    private MakeRegEntry createUninstallStringEntry() {
        final MakeRegEntry makeRegEntry = new MakeRegEntry();
        makeRegEntry.setKey(InstallUninstaller.registryUninstallKey + "\\" + this.getInstaller().getInstallerInfoData().getProductName());
        makeRegEntry.setValueName("UninstallString");
        makeRegEntry.setValue("\"" + this.getDestinationPath() + this.getDestinationName() + "\"");
        return makeRegEntry;
    }
    
    private MakeRegEntry createPublisherEntry() {
        final String vendorName = this.getInstaller().getInstallerInfoData().getVendorName();
        if (vendorName != null && !vendorName.trim().equals("")) {
            final MakeRegEntry makeRegEntry = new MakeRegEntry();
            makeRegEntry.setKey(InstallUninstaller.registryUninstallKey + "\\" + this.getInstaller().getInstallerInfoData().getProductName());
            makeRegEntry.setValueName("Publisher");
            makeRegEntry.setValue(vendorName);
            return makeRegEntry;
        }
        return null;
    }
    
    private MakeRegEntry createUrlInfoEntry() {
        final String vendorURL = this.getInstaller().getInstallerInfoData().getVendorURL();
        if (vendorURL != null && !vendorURL.trim().equals("")) {
            final MakeRegEntry makeRegEntry = new MakeRegEntry();
            makeRegEntry.setKey(InstallUninstaller.registryUninstallKey + "\\" + this.getInstaller().getInstallerInfoData().getProductName());
            makeRegEntry.setValueName("URLInfoAbout");
            makeRegEntry.setValue(vendorURL);
            return makeRegEntry;
        }
        return null;
    }
    
    private MakeRegEntry createUpdateInfoEntry() {
        final String productURL = this.getInstaller().getInstallerInfoData().getProductURL();
        if (productURL != null && !productURL.trim().equals("")) {
            final MakeRegEntry makeRegEntry = new MakeRegEntry();
            makeRegEntry.setKey(InstallUninstaller.registryUninstallKey + "\\" + this.getInstaller().getInstallerInfoData().getProductName());
            makeRegEntry.setValueName("URLUpdateInfo");
            makeRegEntry.setValue(productURL);
            return makeRegEntry;
        }
        return null;
    }
    
    private MakeRegEntry createContactEntry() {
        final String email = this.getInstaller().getInstallerInfoData().getEmail();
        if (email != null && !email.trim().equals("")) {
            final MakeRegEntry makeRegEntry = new MakeRegEntry();
            makeRegEntry.setKey(InstallUninstaller.registryUninstallKey + "\\" + this.getInstaller().getInstallerInfoData().getProductName());
            makeRegEntry.setValueName("Contact");
            makeRegEntry.setValue(email);
            return makeRegEntry;
        }
        return null;
    }
    
    private MakeRegEntry createProductIdEntry() {
        final MakeRegEntry makeRegEntry = new MakeRegEntry();
        makeRegEntry.setKey(InstallUninstaller.registryUninstallKey + "\\" + this.getInstaller().getInstallerInfoData().getProductName());
        makeRegEntry.setValueName("ProductID");
        makeRegEntry.setValue(this.getInstaller().getInstallerInfoData().getProductID().toString());
        return makeRegEntry;
    }
    
    private MakeRegEntry createInstallLocationEntry() {
        final MakeRegEntry makeRegEntry = new MakeRegEntry();
        makeRegEntry.setKey(InstallUninstaller.registryUninstallKey + "\\" + this.getInstaller().getInstallerInfoData().getProductName());
        makeRegEntry.setValueName("InstallLocation");
        makeRegEntry.setValue(InstallPiece.variableManager.substitute("$USER_INSTALL_DIR$"));
        return makeRegEntry;
    }
    
    private MakeRegEntry createInstallDateEntry() {
        final MakeRegEntry makeRegEntry = new MakeRegEntry();
        makeRegEntry.setKey(InstallUninstaller.registryUninstallKey + "\\" + this.getInstaller().getInstallerInfoData().getProductName());
        makeRegEntry.setValueName("InstallDate");
        makeRegEntry.setValue(new Date().toString());
        return makeRegEntry;
    }
    
    private MakeRegEntry createHelpLinkEntry() {
        final String supportURL = this.getInstaller().getInstallerInfoData().getSupportURL();
        if (supportURL != null && !supportURL.trim().equals("")) {
            final MakeRegEntry makeRegEntry = new MakeRegEntry();
            makeRegEntry.setKey(InstallUninstaller.registryUninstallKey + "\\" + this.getInstaller().getInstallerInfoData().getProductName());
            makeRegEntry.setValueName("HelpLink");
            makeRegEntry.setValue(supportURL);
            return makeRegEntry;
        }
        return null;
    }
    
    private MakeRegEntry createDisplayVersionEntry() {
        final MakeRegEntry makeRegEntry = new MakeRegEntry();
        makeRegEntry.setKey(InstallUninstaller.registryUninstallKey + "\\" + this.getInstaller().getInstallerInfoData().getProductName());
        makeRegEntry.setValueName("DisplayVersion");
        makeRegEntry.setValue(this.getInstaller().getInstallerInfoData().getVersionMajor() + "." + this.getInstaller().getInstallerInfoData().getVersionMinor() + "." + this.getInstaller().getInstallerInfoData().getVersionRevision() + "." + this.getInstaller().getInstallerInfoData().getVersionSubRevision());
        return makeRegEntry;
    }
    
    private MakeRegEntry createCommentsEntry() {
        final String productDescription = this.getInstaller().getInstallerInfoData().getProductDescription();
        if (productDescription != null && !productDescription.trim().equals("")) {
            final MakeRegEntry makeRegEntry = new MakeRegEntry();
            makeRegEntry.setKey(InstallUninstaller.registryUninstallKey + "\\" + this.getInstaller().getInstallerInfoData().getProductName());
            makeRegEntry.setValueName("Comments");
            makeRegEntry.setValue(productDescription);
            return makeRegEntry;
        }
        return null;
    }
    
    private String replaceFirstOccurrence(final String text, final String target, final String replacement) {
        final StringBuffer sb = new StringBuffer(text);
        final int index = text.indexOf(target);
        final int end = index + target.length();
        if (index != -1 && end < sb.length()) {
            sb.replace(index, end, replacement);
        }
        return sb.toString();
    }
    
    private void configureLaxProperties() {
        this.setMainClass("com.zerog.ia.installer.Main");
        DebugLog.log("InstallUninstaller: getDestinationName(): " + this.getDestinationName());
        DebugLog.log("InstallUninstaller: getDestinationPath(): " + this.getDestinationPath());
        this.setDestinationName(this.getDestinationName());
        String classPath = "";
        if (PlatformInfo.isMacOSX && this.getGuiLauncher()) {
            classPath += "$JAVAROOT/uninstaller.jar";
        }
        else {
            classPath += "uninstaller.jar";
        }
        String resourceClassPath;
        if (PlatformInfo.isWindows) {
            resourceClassPath = classPath + PlatformInfo.pathSeparator + "resource";
            this.setPropertyList(new LAXPropertyData("lax.nl.win32.microsoftvm.min.version", "3167", ""));
        }
        else {
            resourceClassPath = classPath + PlatformInfo.pathSeparator + ".";
        }
        final String fullClassPath = resourceClassPath + PlatformInfo.pathSeparator + "uninstallerResources.zip";
        this.setPropertyList(new LAXPropertyData("lax.class.path", fullClassPath, ""));
        this.setPropertyList(new LAXPropertyData("lax.installer.unix.ui.default", System.getProperty("lax.installer.unix.ui.default"), ""));
        if (!this.getInstaller().getIsMergeModule()) {
            final String commandLineArgs = this.getPropertyValue("lax.command.line.args") + " -u";
            this.replaceFirstOccurrence(commandLineArgs, "$CMD_LINE_ARGUMENTS$", System.getProperty("lax.command.line.args", "lax.command.line.args"));
            this.setPropertyList(new LAXPropertyData("lax.command.line.args", commandLineArgs, ""));
        }
        else {
            final String property = System.getProperty("lax.command.line.args");
            final StringTokenizer stringTokenizer = new StringTokenizer(" ", property);
            String filteredArgs = "";
            // Drops the "-f <file>" option, including a quoted file name spanning several tokens.
            while (stringTokenizer.hasMoreElements()) {
                final String nextToken = stringTokenizer.nextToken();
                if (nextToken == null || !nextToken.equals("-f")) {
                    filteredArgs += nextToken;
                }
                else if (stringTokenizer.hasMoreElements()) {
                    String quotedToken = stringTokenizer.nextToken();
                    if (quotedToken.startsWith("\"") && !quotedToken.endsWith("\"")) {
                        quotedToken = "";
                        while (quotedToken.indexOf("\"") == -1) {
                            if (!stringTokenizer.hasMoreElements()) {
                                break;
                            }
                            quotedToken = stringTokenizer.nextToken();
                        }
                    }
                }
            }
            final String mergeCommandLineArgs = this.getPropertyValue("lax.command.line.args") + " -u";
            this.replaceFirstOccurrence(mergeCommandLineArgs, "$CMD_LINE_ARGUMENTS$", filteredArgs);
            this.setPropertyList(new LAXPropertyData("lax.command.line.args", mergeCommandLineArgs, ""));
        }
        if (PlatformInfo.isUnix && !PlatformInfo.isMacOSX) {
            this.setPropertyList(new LAXPropertyData("lax.user.dir", WorkingDirectories.getUserDirectory().toString(), ""));
        }
        this.setPropertyList(new LAXPropertyData("lax.nl.java.compiler", "off", ""));
        this.setPropertyList(new LAXPropertyData("lax.nl.java.option.check.source", "off", ""));
        if (!this.getPropertyTable().containsKey("lax.nl.java.option.java.heap.size.initial")) {
            String initialHeap = System.getProperty("lax.nl.java.option.java.heap.size.initial");
            if (initialHeap == null) {
                initialHeap = "16777216";
            }
            this.setPropertyList(new LAXPropertyData("lax.nl.java.option.java.heap.size.initial", initialHeap, ""));
        }
        if (!this.getPropertyTable().containsKey("lax.nl.java.option.java.heap.size.max")) {
            String maxHeap = System.getProperty("lax.nl.java.option.java.heap.size.max");
            if (maxHeap == null) {
                maxHeap = "50331648";
            }
            this.setPropertyList(new LAXPropertyData("lax.nl.java.option.java.heap.size.max", maxHeap, ""));
            if (DebugLog.isDebugEnabled()) {
                this.addLaxProperty("nl.java.option.additional", "-Dlax.debug.all=true -Dlax.debug.level=3");
                if (UIModes.getCurrentMode() == 4) {
                    final File file = new File(this.activeInstaller.getInstallDir().getPath(), "uninstall-output.txt");
                    this.addLaxProperty("stdout.redirect", file);
                    this.addLaxProperty("stderr.redirect", file);
                }
            }
        }
    }
    
    private void addLaxProperty(final String name, final Object value) {
        this.setPropertyList(new LAXPropertyData("lax." + name, value.toString(), ""));
    }
    
    public void setIsDefault(final boolean b) {
    }
    
    public void setShouldAuthenticate(final boolean b) {
    }
    
    public boolean evalInstallRules(final Hashtable hashtable) {
        final boolean checkRulesSelf = this.checkRulesSelf(hashtable);
        DebugLog.log(this.getClass() + " " + this.getVisualName() + ": evaluated to " + checkRulesSelf);
        if (checkRulesSelf) {
            final Enumeration installParents = this.getInstallParents();
            if (installParents == null) {
                return false;
            }
            while (installParents.hasMoreElements()) {
                final InstallPiece installPiece = (InstallPiece)installParents.nextElement();
                if (installPiece instanceof Installer || installPiece.evalInstallRules(hashtable)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public boolean isCopyable() {
        return false;
    }
    
    public int getUninstallSequenceNum() {
        return 1;
    }
    
    public String getUninstallDisplayName(final String s) {
        return null;
    }
    
    public String[] uninstall(final String s) {
        return null;
    }
    
    public int getUninstallSortType() {
        return 0;
    }
    
    public SortComparison createSortComparisonObject() {
        return null;
    }
    
    public String getUninstallFilePath(final String s) {
        return null;
    }
    
    // Builds the uninstaller .app bundle (authenticator, localizations, nib, images) and returns the jar location inside it.
    private File prepareMacBundleJar(final File sourceFile, final File targetFile, final long timestamp, final File destinationFolder) {
        if (DebugLog.isDebugEnabled()) {
            final Properties buildSettings = this.getInstaller().getBuildSettings();
            DebugLog.log("The following property is: " + buildSettings.getProperty("com.zerog.ia.installer.options.platform.macosx.authentication"));
        }
        if (PlatformInfo.isAuthenticationWanted() || System.getProperty("OSX_AUTH_RC") != null) {
            DebugLog.log("Authentication Wanted in Uninstaller");
            String sourceDotAppDirectory = null;
            if (System.getProperty("OSX_AUTH_RC") != null) {
                sourceDotAppDirectory = System.getProperty("OSX_AUTH_RC");
            }
            else {
                sourceDotAppDirectory = PlatformInfo.getSourceAppBundlePath();
            }
            if (sourceDotAppDirectory != null) {
                try {
                    showGui = true;
                    final File sourceDotApp = new File(sourceDotAppDirectory);
                    DebugLog.log("sourceDotAppDirectory: " + sourceDotAppDirectory);
                    final File sourceContents = new File(sourceDotApp, "Contents/");
                    final File sourceMacOS = new File(sourceContents, "MacOS/");
                    final File sourceResources = new File(sourceContents, "Resources/");
                    final File destinationDotApp = new File(this.getDestinationPath(), this.getMacAppName() + ".app");
                    DebugLog.log("destinationDotApp: " + destinationDotApp.getAbsolutePath());
                    final File destinationContents = new File(destinationDotApp, "Contents/");
                    final File destinationMacOS = new File(destinationContents, "MacOS/");
                    final File destination = new File(destinationContents, "Resources/");
                    destinationMacOS.mkdirs();
                    destination.mkdirs();
                    final FilenameFilter lprojFilter = new FilenameFilter() {
                        @Override
                        public boolean accept(final File file, final String name) {
                            return new File(file, name).isDirectory() && name.endsWith(".lproj");
                        }
                    };
                    final FilenameFilter stringsFilter = new FilenameFilter() {
                        @Override
                        public boolean accept(final File file, final String name) {
                            return new File(file, name).isFile() && name.startsWith("Uninstall");
                        }
                    };
                    final String[] lprojNames = sourceResources.list(lprojFilter);
                    if (lprojNames != null) {
                        for (int i = 0; i < lprojNames.length; ++i) {
                            final File sourceLproj = new File(sourceResources, lprojNames[i]);
                            final File destinationLproj = new File(destination, lprojNames[i]);
                            destinationLproj.mkdirs();
                            final String[] stringsNames = sourceLproj.list(stringsFilter);
                            for (int j = 0; j < stringsNames.length; ++j) {
                                final File sourceStrings = new File(sourceLproj, stringsNames[j]);
                                final File destinationStrings = new File(destinationLproj, "Localizable.strings");
                                CopyFile.copy(sourceStrings, destinationStrings);
                                this.setFileModificationTimestamp(destinationStrings, timestamp);
                                DebugLog.log("Copied \"" + stringsNames[j] + "\" from \"" + sourceLproj.getAbsolutePath());
                                DebugLog.log("Copied \"" + stringsNames[j] + "\" to \"" + destinationLproj.getAbsolutePath());
                            }
                        }
                    }
                    final File sourcePkgInfo = new File(sourceContents, "PkgInfo");
                    final File destinationPkgInfo = new File(destinationContents, "PkgInfo");
                    CopyFile.copy(sourcePkgInfo, destinationPkgInfo);
                    this.setFileModificationTimestamp(destinationPkgInfo, timestamp);
                    DebugLog.log("Copied \"PkgInfo\" from \"" + sourceContents.getAbsolutePath());
                    DebugLog.log("Copied \"PkgInfo\" to \"" + destinationContents.getAbsolutePath());
                    final String[] macOSNames = sourceMacOS.list();
                    String launcherName = null;
                    for (int k = 0; k < macOSNames.length; ++k) {
                        if (macOSNames[k].startsWith(InstallUninstaller.authenticationPrefix)) {
                            final File sourceAuthFile = new File(sourceMacOS, macOSNames[k]);
                            final File destinationAuthFile = new File(destinationMacOS, macOSNames[k]);
                            CopyFile.copy(sourceAuthFile, destinationAuthFile);
                            this.setFileModificationTimestamp(destinationAuthFile, timestamp);
                        }
                        else {
                            launcherName = macOSNames[k];
                        }
                    }
                    final File sourceLauncher = new File(sourceMacOS, launcherName);
                    final File destinationLauncher = new File(destinationMacOS, this.getMacAppName());
                    CopyFile.copy(sourceLauncher, destinationLauncher);
                    this.setFileModificationTimestamp(destinationLauncher, timestamp);
                    DebugLog.log("Copied \"" + launcherName + "\" from \"" + sourceMacOS.getAbsolutePath());
                    DebugLog.log("Copied \"" + NameFormatter.format(this.getMacAppName()) + "\" to \"" + destinationMacOS.getAbsolutePath());
                    final File infoPlist = new File(destinationContents, "Info.plist");
                    this.writeInfoPlist(new FileOutputStream(infoPlist), true);
                    this.setFileModificationTimestamp(infoPlist, timestamp);
                    this.loadResourceArchive();
                    this.copyResourceTo("Contents" + FileAction.sep + "LaunchAnywhere.icns", destination.getAbsolutePath() + FileAction.sep + "Authenticator.icns");
                    this.setFileModificationTimestamp(destination.getAbsolutePath() + FileAction.sep + "Authenticator.icns", timestamp);
                    final File sourceNib = new File(sourceResources, "MainMenu.nib");
                    final File destinationNib = new File(destination, "MainMenu.nib");
                    destinationNib.mkdirs();
                    final String[] nibNames = sourceNib.list();
                    for (int l = 0; l < nibNames.length; ++l) {
                        final File sourceNibEntry = new File(sourceNib, nibNames[l]);
                        final File destinationNibEntry = new File(destinationNib, nibNames[l]);
                        CopyFile.copy(sourceNibEntry, destinationNibEntry);
                        this.setFileModificationTimestamp(destinationNibEntry, timestamp);
                        DebugLog.log("Copied \"" + nibNames[l] + "\" from \"" + sourceNib.getAbsolutePath());
                        DebugLog.log("Copied \"" + nibNames[l] + "\" to \"" + destinationNib.getAbsolutePath());
                    }
                    final String[] imageNames = sourceResources.list(new FilenameFilter() {
                        @Override
                        public boolean accept(final File file, final String name) {
                            if (new File(file, name).isFile()) {
                                final String lowerCase = name.toLowerCase();
                                if (lowerCase.endsWith(".tif") || lowerCase.endsWith(".tiff") || lowerCase.endsWith(".png") || lowerCase.endsWith(".jpg") || lowerCase.endsWith(".jpeg") || lowerCase.endsWith(".gif")) {
                                    return true;
                                }
                            }
                            return false;
                        }
                    });
                    int n;
                    for (n = 0; n < imageNames.length; ++n) {
                        final File sourceImage = new File(sourceResources, imageNames[n]);
                        final File destinationImage = new File(destination, imageNames[n]);
                        CopyFile.copy(sourceImage, destinationImage);
                        this.setFileModificationTimestamp(destinationImage, timestamp);
                        DebugLog.log("Copied \"" + imageNames[n] + "\" from \"" + sourceResources.getAbsolutePath());
                        DebugLog.log("Copied \"" + imageNames[n] + "\" to \"" + destination.getAbsolutePath());
                    }
                    if (n > 2) {
                        showGui = true;
                    }
                    this.setMacBundleDir(this.getDestinationPath() + FileAction.sep + this.getDestinationName() + "/Contents/Resources/");
                    DebugLog.log("prepend: " + this.getMacBundleDir());
                    DebugLog.log("getDestinationName: " + this.getDestinationName());
                    if (this.getOverrideUnixPermissions()) {
                        FilePermissions.getInstance().apply(FileUtil.resolve(destinationDotApp), new int[] { 0, 1 }, new String[] { this.getUnixPermissions(), PlatformInfo.getOwnerName() }, true);
                    }
                    else {
                        FilePermissions.getInstance().apply(FileUtil.resolve(destinationDotApp), new int[] { 0, 1 }, new String[] { "775", PlatformInfo.getOwnerName() }, true);
                    }
                }
                catch (IOException ex) {
                    if (DebugLog.isStackTraceEnabled()) {
                        ex.printStackTrace();
                    }
                    DebugLog.logError("Unable to copy the Authenticator to the uninstaller");
                }
                catch (FileServiceException fileServiceException) {
                    if (DebugLog.isStackTraceEnabled()) {
                        fileServiceException.printStackTrace();
                    }
                    DebugLog.logError("Unable to copy the Authenticator to the uninstaller");
                }
            }
        }
        String javaDirectoryPath = null;
        if (PlatformInfo.isAuthenticationWanted()) {
            javaDirectoryPath = this.getMacBundleDir() + this.getDestinationName() + "/Contents/Resources/Java/";
        }
        else {
            javaDirectoryPath = this.getMacBundleDir() + this.getDestinationName() + "/Contents/Resources/Java/";
        }
        DebugLog.log("InstallUninstaller:macVirtualJavaDirBundlePath " + javaDirectoryPath);
        final File javaDirectory = new File(javaDirectoryPath);
        javaDirectory.mkdirs();
        this.macJavaDirectory = javaDirectory;
        return new File(javaDirectory, "uninstaller.jar");
    }
    
    public void setNeverRestarts(final boolean neverRestarts) {
        this.neverRestarts = neverRestarts;
    }
    
    public boolean getNeverRestarts() {
        return this.neverRestarts;
    }
    
    public void setAsksUserAboutRestart(final boolean asksUserAboutRestart) {
        this.asksUserAboutRestart = asksUserAboutRestart;
    }
    
    public boolean getAsksUserAboutRestart() {
        return this.asksUserAboutRestart;
    }
    
    static {
        ActionIcons.register(InstallUninstaller.mainClass = ((InstallUninstaller.mainClass != null) ? InstallUninstaller.mainClass : loadClassByName("com.zerog.ia.installer.actions.InstallUninstaller")), InstallUninstaller.uninstallerVisualName, "com/zerog/ia/designer/images/actions/uninstallerIcon.png");
        localeCode = Localization.getDefaultLocale().toString();
        InstallUninstaller.installing = false;
    }
    
    public void zipTo(final ZGBuildOutputStream zgBuildOutputStream, final Hashtable hashtable) {
        try {
            final Class<?> zipToUtility = Class.forName("com.zerog.ia.designer.build.ZipToUtility");
            final Method customCodeZipTo = zipToUtility.getMethod("uninstallerCustomCodeZipTo", (InstallUninstaller.installerClass != null) ? InstallUninstaller.installerClass : (InstallUninstaller.installerClass = loadClassByName("com.zerog.ia.installer.Installer")), (InstallUninstaller.zgBuildOutputStreamClass != null) ? InstallUninstaller.zgBuildOutputStreamClass : (InstallUninstaller.zgBuildOutputStreamClass = loadClassByName("com.zerog.resources.ZGBuildOutputStream")), (InstallUninstaller.hashtableClass != null) ? InstallUninstaller.hashtableClass : (InstallUninstaller.hashtableClass = loadClassByName("java.util.Hashtable")));
            final Method uninstallerZipTo = zipToUtility.getMethod("uninstallerZipTo", (InstallUninstaller.installerClass != null) ? InstallUninstaller.installerClass : (InstallUninstaller.installerClass = loadClassByName("com.zerog.ia.installer.Installer")), (InstallUninstaller.zgBuildOutputStreamClass != null) ? InstallUninstaller.zgBuildOutputStreamClass : (InstallUninstaller.zgBuildOutputStreamClass = loadClassByName("com.zerog.resources.ZGBuildOutputStream")), (InstallUninstaller.hashtableClass != null) ? InstallUninstaller.hashtableClass : (InstallUninstaller.hashtableClass = loadClassByName("java.util.Hashtable")));
            customCodeZipTo.invoke(null, this.getInstaller(), zgBuildOutputStream, hashtable);
            super.zipTo(zgBuildOutputStream, hashtable);
            uninstallerZipTo.invoke(null, this.getInstaller(), zgBuildOutputStream, hashtable);
        }
        catch (Throwable t) {
            t.printStackTrace();
            BuildLog.getInstance().addError(this.getVisualNameSelf(), null, null, "Zipping of MakeExecutable Resources has failed: " + t.getMessage());
        }
    }
    
    public String computeCurrentVm() {
        File file;
        if (this.getGuiLauncher()) {
            final File appDirectory = new File(this.getDestinationPath(), this.getMacAppName() + ".app");
            final File contentsDirectory = new File(appDirectory, "Contents/");
            final File resourcesDirectory = new File(contentsDirectory, "Resources/");
            file = new File(resourcesDirectory, "Java/");
        }
        else {
            file = new File(this.getDestinationPath());
        }
        return file.getAbsolutePath();
    }
    
    public static Class loadClassByName(final String str) {
        try {
            return Class.forName(str);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
