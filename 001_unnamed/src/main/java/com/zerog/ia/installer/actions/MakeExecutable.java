package com.zerog.ia.installer.actions;

import com.apple.mrj.MRJOSType;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.IAStatus;
import com.zerog.ia.installer.IAStatusLog;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.LifeCycleManager;
import com.zerog.ia.installer.uninstall.UninstallService;
import com.zerog.ia.installer.util.BOMEntry;
import com.zerog.ia.installer.util.BindingWin32;
import com.zerog.ia.installer.util.ExternalPropertyLoader;
import com.zerog.ia.installer.util.InstallFrameConfigurator;
import com.zerog.ia.installer.util.LAXPropertyData;
import com.zerog.ia.installer.util.PropertyData;
import com.zerog.ia.script.ScriptObject;
import com.zerog.resources.ZGBuildOutputStream;
import com.zerog.util.expanders.ExpandToDiskJar;
import com.zerog.util.expanders.ExpandToDiskZip;
import com.zerog.util.nativelib.macos.MacFile;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.beans.Beans;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipFile;

import unnamed.ZeroGImageUtil;
import unnamed.ZeroGPermissionChecker;
import unnamed.ZeroGDebug;
import unnamed.ZeroGSortComparator;
import unnamed.ZeroGVirtualFile;
import unnamed.ZeroGVirtualFileFactory;
import unnamed.ZeroGFileNameFilter;
import unnamed.ZeroGVersion;
import unnamed.ZeroGResourceJars;
import unnamed.ZeroGResourceNames;
import unnamed.ZeroGResourceJar;
import unnamed.ZeroGUtil;
import unnamed.ZeroGDirectoryRecord;
import unnamed.ZeroGExpandListener;
import unnamed.ZeroGTextFormat;
import unnamed.ZeroGFile;
import unnamed.ZeroGPermissionSetter;
import unnamed.ZeroGProgress;
import unnamed.ZeroGTargetCheck;
import unnamed.ZeroGIconRegistry;
import unnamed.ZeroGFileRecord;
import unnamed.ZeroGBuildLog;
import unnamed.ZeroGJarMerger;
import unnamed.ZeroGBuildEntry;
import unnamed.ZeroGVirtualOutputStream;
import unnamed.ZeroGBuildState;
import unnamed.ZeroGVmLocator;
import unnamed.ZeroGMacBinaryInstaller;
import unnamed.ZeroGScriptInstaller;
import unnamed.ZeroGMacBinaryReader;
import unnamed.ZeroGVmInfo;
import unnamed.ZeroGInfoPlistWriter;
import unnamed.ZeroGStreamEntry;
import unnamed.ZeroGStrings;

public class MakeExecutable extends PatternMatchingZipper implements UninstallService, ZeroGExpandListener {


    /**
     * Fields
     */
    private static final transient String lineSeparator = System.getProperty("line.separator");

    private boolean guiLauncher = true;

    public static final String visualName = ZeroGStrings.get("Designer.Action.MakeExecutable.visualName");

    public static final String visualNameNotNamed = ZeroGStrings.get("Designer.Action.MakeExecutable.visualNameNotNamed");

    private transient boolean initFlag = false;

    private int execLevel = 0;
    
    private transient Image designerIcon = null;
    

    private String cachedMacBundleDir = null;



    private boolean unixLauncherEnabled = true;
    private boolean hpUxLauncherEnabled = true;
    private boolean solarisLauncherEnabled = true;
    private boolean windowsLauncherEnabled = true;

    public static final transient String userDirDescription = "left blank, this property will cause the native launcher to not" + lineSeparator + "alter the platform default behavior for setting the user dir." + lineSeparator + "To override this you may set this property to a relative or absolute path." + lineSeparator + "Relative paths are relative to the launcher.";
    public static final transient String classPathDescription = "the Java classpath necessary to run this application" + lineSeparator + "Can be separated by colons (Mac OS/Unix) or semicolons (Windows)";

    private String launcherVmName = "";

    public static final transient String stdinDescription = "leave blank for no input, \"console\" to read from the console window," + lineSeparator + "and any path to a file to read from that file";

    public static final transient String stdoutDescription = "leave blank for no output, \"console\" to send to a console window," + lineSeparator + "and any path to a file to save to the file";
    public static final transient String stderrDescription = MakeExecutable.stdoutDescription;

    public static final transient String vmListDescription = "Defines which VMs are valid for your project." + lineSeparator + "If the native launcher cannot find the current vm," + lineSeparator + "it will search for ones in this list";

    public static transient String laxJarName = "lax.jar";
    public static transient String laxJarPath = "makeExecutable/lax.jar";

    public static transient String launchAnywhereDirName = "launchanywheres";

    public static transient String laxMacBinaryName = "laxmrj.bin";
    public static transient String laxMacBinaryPath = "makeExecutable/laxmrj.bin";

    public static transient String laxUnixScriptName = "laxunix.sh";
    public static transient String laxUnixScriptPath = "makeExecutable/laxunix.sh";

    public static final transient String macCreatorComment = "MacOS creator code for this LaunchAnywhere." + lineSeparator + "Changing this will have no effect on your launcher after it hea beean created for the first time.";
    public static final transient String macOsXComment = "Do not edit this property on Mac OS X" + lineSeparator + "See: ";
    public static final transient String noAsyncGcComment = "specifying \"true\" is the same as the \"java -noasyncgc\" command" + lineSeparator + "line option";
    public static final transient String stdoutRedirectComment = "specify \"/dev/null\" for no output, \"$SYSTEM\" to send output to Console.app," + lineSeparator + "\"$CONSOLE\" to send output to a Java console window, or any path to a file" + lineSeparator + "to save to that file";
    public static final transient String stderrAppendComment = "specifying \"true\" will append to the stderr output file." + lineSeparator + "Only useful when stderr is to a file";
    public static final transient String stdoutAppendComment = "specifying \"true\" will append to the stdout output file." + lineSeparator + "Only useful when stdout is to a file";
    public static final transient String stdinRedirectComment = "specify \"/dev/null\" for no input," + lineSeparator + "or any path to a file to read stdin from that file";
    public static final transient String verifyComment = "the same as the \"java -verifyXXXX\" command line option." + lineSeparator + "Legal values include \"remote,\" \"none,\" and \"all.\"";
    public static final transient String verboseComment = "specifying \"true\" is the same as the \"java -verbose\" command" + lineSeparator + "line option";
    public static final transient String stdoutUnicodeComment = "specifying \"true\" will save stdout output as unicode." + lineSeparator + "Only useful when stdout is to a file";
    public static final transient String stderrUnicodeComment = "specifying \"true\" will save stderr output as unicode." + lineSeparator + "Only useful when stderr is to a file";
    public static final transient String stdoutRedirectCommentAlias = MakeExecutable.stdoutRedirectComment;
    public static final transient String stderrCreatorComment = "default creator code for files created when stderr is redirected to a file." + lineSeparator + "Only useful when stderr is to a file.";
    public static final transient String commandLineArgsComment = MakeExecutable.macOsXComment + "lax.command.line.args";
    public static final transient String profComment = "specifying \"true\" is the same as the \"java -prof\" command" + lineSeparator + "line option";
    public static final transient String stdoutCreatorComment = "default creator code for files created when stdout is redirected to a file." + lineSeparator + "Only useful when stdout is to a file.";
    public static final transient String growboxComment = "specifies how the growbox appears in growable windows with" + lineSeparator + "no scrollbars.";


    private Object propertyTable = new Hashtable();

    private ZipFile resourceArchive = null;

    public transient ZeroGVmInfo currentVm;
    public transient String classPathValue;

    public transient String fileSeparator = System.getProperty("file.separator");

    public transient boolean showGui = false;

    private BindingWin32 executableIcon;

    public transient static long cachedGuiLauncherSize = -1L;
    public transient static long cachedConsoleLauncherSize = -1L;


    static{
         ZeroGIconRegistry.register(MakeExecutable.class, MakeExecutable.visualName, "com/zerog/ia/designer/images/createExeAction.png");
    }


    public static String[] getSerializableProperties() {
        return new String[]{"unixPermissions", "overrideUnixPermissions", "guiLauncher", "propertyList", "shouldUninstall", "destinationName", "executableIcon", "mainClass", "execLevel"};
    }

    public int getUninstallSequenceNum() {
        return 6500;
    }

    public String getUninstallDisplayName(String uninstallKey) {
        String filePath = getUninstallFilePath(uninstallKey);
        if (filePath != null) {
            return new ZeroGFile(filePath).getName();
        }
        return "";
    }

    public String getUninstallFilePath(String uninstallKey) {
        return uninstallKey;
    }

    public String[] uninstall(String filePath) {
        File launcherFile = new File(filePath);
        String[] failedFiles = new String[0];
        if (launcherFile.exists() && !deleteFile(filePath)) {
            failedFiles = new String[]{filePath};
        }
        // lax.jar lies next to the launcher
        File laxJarFile = new File(launcherFile.getParent(), "lax.jar");
        if (laxJarFile.exists()) {
            deleteFile(laxJarFile.getAbsolutePath());
        }
        return failedFiles;
    }

    public int getUninstallSortType() {
        return 0;
    }

    public ZeroGSortComparator createSortComparisonObject() {
        return null;
    }


    public MakeExecutable() {
        super();
        setDestinationName("");
    }


    public void setVisualParent(InstallPiece aPiece) {
        super.setVisualParent(aPiece);
        if (Beans.isDesignTime()) addDefaultProperties();
    }

    private Vector defaultPropertyNames() {
        Vector topNames = new Vector();
        topNames.addElement("lax.main.method");
        topNames.addElement("lax.user.dir");
        topNames.addElement("lax.root.install.dir");
        topNames.addElement("lax.command.line.args");
        topNames.addElement("lax.stdout.redirect");
        topNames.addElement("lax.stderr.redirect");
        topNames.addElement("lax.nl.valid.vm.list");
        topNames.addElement("lax.class.path");
        topNames.addElement("lax.version");
        topNames.addElement("lax.nl.win32.microsoftvm.min.version");
        return topNames;
    }

    public void addDefaultProperties() {
        if ((getPropertyValue("lax.main.method")) == null) {
            PropertyData element = new LAXPropertyData("lax.main.method", "main", "the method in the main class that will be invoked");
            setPropertyList(element);
        }
        if ((getPropertyValue("lax.user.dir")) == null) {
            PropertyData element = new LAXPropertyData("lax.user.dir", ".", MakeExecutable.userDirDescription);
            setPropertyList(element);
        }
        if ((getPropertyValue("lax.root.install.dir")) == null) {
            PropertyData element = new LAXPropertyData("lax.root.install.dir", "$USER_INSTALL_DIR$", "path to the installdir magic folder");
            setPropertyList(element);
        }
        if ((getPropertyValue("lax.command.line.args")) == null) {
            PropertyData element = new LAXPropertyData("lax.command.line.args", "$CMD_LINE_ARGUMENTS$", "what will be passed to the main method -- be sure to quote arguments with spaces in them");
            setPropertyList(element);
        }
        if ((getPropertyValue("lax.stdin.redirect")) == null) {
            if (this.getGuiLauncher()) {
                PropertyData element = new LAXPropertyData("lax.stdin.redirect", "", MakeExecutable.stdinDescription);
                setPropertyList(element);
            } else {
                PropertyData element = new LAXPropertyData("lax.stdin.redirect", "console", MakeExecutable.stdinDescription);
                setPropertyList(element);
            }
        }
        if ((getPropertyValue("lax.stdout.redirect")) == null) {
            if (this.getGuiLauncher()) {
                PropertyData element = new LAXPropertyData("lax.stdout.redirect", "", MakeExecutable.stdoutDescription);
                setPropertyList(element);
            } else {
                PropertyData element = new LAXPropertyData("lax.stdout.redirect", "console", MakeExecutable.stdoutDescription);
                setPropertyList(element);
            }
        }
        if ((getPropertyValue("lax.stderr.redirect")) == null) {
            if (this.getGuiLauncher()) {
                PropertyData element = new LAXPropertyData("lax.stderr.redirect", "", MakeExecutable.stderrDescription);
                setPropertyList(element);
            } else {
                PropertyData element = new LAXPropertyData("lax.stderr.redirect", "console", MakeExecutable.stderrDescription);
                setPropertyList(element);
            }
        }
        if ((getPropertyValue("lax.nl.valid.vm.list")) == null) {
            PropertyData element = new LAXPropertyData("lax.nl.valid.vm.list", "1.4+", MakeExecutable.vmListDescription);
            setPropertyList(element);
        }
        if ((getPropertyValue("lax.class.path")) == null) {
            PropertyData element = new LAXPropertyData("lax.class.path", "$IA_CLASSPATH$", MakeExecutable.classPathDescription);
            setPropertyList(element);
        }
        if ((getPropertyValue("lax.version")) == null) {
            PropertyData element = new LAXPropertyData("lax.version", "9.5", "version of LaunchAnywhere that created this properties file");
            setPropertyList(element);
        }
        if ((getPropertyValue("lax.nl.win32.microsoftvm.min.version")) == null) {
            PropertyData element = new LAXPropertyData("lax.nl.win32.microsoftvm.min.version", "2750", "The minimum version of Microsoft's VM this application will run against");
            setPropertyList(element);
        }
    }

    public void addMacOsProperties() {
        if ((getPropertyValue("lax.application.name")) == null) {
            PropertyData element = new LAXPropertyData("lax.application.name", this.getDestinationName(), "the default name of this executable -- do not edit");
            setPropertyList(element);
        }
        if ((getPropertyValue("lax.nl.java.launcher.main.class")) == null) {
            PropertyData element = new LAXPropertyData("lax.nl.java.launcher.main.class", "com.zerog.lax.LAX", "main class of LaunchAnywhere's java launcher -- do not adjust");
            setPropertyList(element);
        }
        if ((getPropertyValue("lax.nl.java.launcher.main.method")) == null) {
            PropertyData element = new LAXPropertyData("lax.nl.java.launcher.main.method", "main", "main method of LaunchAnywhere's java launcher -- do not adjust");
            setPropertyList(element);
        }
        if ((getPropertyValue("lax.dir")) == null) {
            PropertyData element = new LAXPropertyData("lax.dir", getDestinationPath(), "path to directory holding LaunchAnywhere's native launcher");
            setPropertyList(element);
        }
        if ((getPropertyValue("lax.nl.macos.creator")) == null) {
            int nameHash = getPropertyValue("lax.application.name").hashCode();
            char creatorOne = (char) ((((nameHash & 0x0000ffff) % 95) + 32));
            char creatorTwo = (char) ((((((nameHash >> 16) & 0x0000ffff) * (long) (nameHash & 0x0000ffff)) % 95) + 32));
            PropertyData element = new LAXPropertyData("lax.nl.macos.creator", "0" + "G" + creatorTwo + creatorOne, MakeExecutable.macCreatorComment);
            setPropertyList(element);
        }
        setPropertyList(new LAXPropertyData("lax.version", "9.5", "version of LaunchAnywhere that created this properties file"));
        setPropertyList(new LAXPropertyData("lax.nl.current.vm", computeCurrentVm(), "the VM to use for the next launch"));
    }



    private String computeCurrentVm() {
        String oldPathValue = getPropertyValue("lax.nl.current.vm");
        String vmPath = "";
        String bundledJrePath = ZeroGUtil.getResourceDir().getAbsolutePath();
        String tempPath = ZeroGVmLocator.getCurrentVmPath();

        if (!ZeroGUtil.isMacOS) {
            if (oldPathValue == null) {
                if (this.getInstaller().getVm() != null) {
                    vmPath = this.getInstaller().getVm().path;
                }

                else {
                    if (new ZeroGFile(bundledJrePath,"jre").exists()) {
                        if (this.getInstaller().getBundledJREInstall() != 4) {
                            vmPath = this.getInstaller().getBundledJREDestPath();
                            if (this.getInstaller().getJREInstallDirectory() == 155) {
                                String installDir = this.getInstaller().getInstallDir().toString();
                                if (!installDir.endsWith(ZeroGUtil.fileSeparator)) {
                                    installDir += ZeroGUtil.fileSeparator;
                                }
                                String jreDir = installDir + vmPath;
                                vmPath = new ZeroGFile(jreDir).getRelativePath(this.getPropertyValue("lax.dir"));
                            }
                        }
                        else vmPath = "";
                    }
                    else {
                        if ((tempPath.indexOf("tmp") != -1) || (tempPath.indexOf("temp") != -1)) {
                            vmPath = getInstaller().getBundledJREDestPath();
                        }
                        else {
                            vmPath = tempPath;
                        }
                    }
                }

            }
            else {
                if (this.getInstaller().getVm() != null) {
                    vmPath = this.getInstaller().getVm().path;
                }
                else {
                    vmPath = InstallPiece.variableManager.substitute(oldPathValue);
                }
            }
            if (vmPath.equals("")) {
                String vm = "undefined because a VM was bundled, but not installed.";
            }
        }
        return vmPath;
    }



    public void setPropertyList(Object value) {
        int count = 0;
        Vector topNames = defaultPropertyNames();
        Hashtable propTable = getPropertyTable();
        if (value instanceof Vector) {
            Vector values = (Vector) value;
            int size = values.size();
            if ((size != 0) && !(values.elementAt(0) instanceof LAXPropertyData)) {
                Vector laxValues = new Vector(size);
                for (int i = 0; i < size; i++) {
                    PropertyData plainData = (PropertyData) values.elementAt(i);
                    PropertyData laxData = new LAXPropertyData();
                    laxData.setPropertyName(plainData.getPropertyName());
                    laxData.setPropertyValue(plainData.getPropertyValue());
                    laxData.setPropertyComment(plainData.getPropertyComment());
                    laxValues.addElement(laxData);
                }
                values = laxValues;
            }
            propertyTable = new Hashtable();
            for (Enumeration enumerate = values.elements(); enumerate.hasMoreElements(); ) {
                setPropertyList(enumerate.nextElement());
            }

            for (int i = 0; i < values.size(); i++) {
                LAXPropertyData propData = (LAXPropertyData) values.elementAt(i);
                if (topNames.contains(propData.getPropertyName())) count++;
                propTable.put(propData.getPropertyName(), propData);
            }
            if (count != topNames.size()) {
                addDefaultProperties();
            }
        }
        else if (value instanceof LAXPropertyData) {
            LAXPropertyData propData = (LAXPropertyData) value;
            propTable.put(propData.getPropertyName(), propData);
        }
    }


    public Object getPropertyList() {
        Hashtable propTable = getPropertyTable();
        Vector temp = new Vector();
        for (Enumeration e = propTable.elements(); e.hasMoreElements(); ) {
            temp.addElement((LAXPropertyData) e.nextElement());
        }
        return temp;
    }



    public Hashtable getPropertyTable() {
        if (propertyTable == null) propertyTable = new Hashtable();
        return (Hashtable) propertyTable;
    }

    public void updatePieceSelf() {
        // default size 300K
        setTotalSize(300 * 1024);

    }

    @Override
    public void updateReferenceIds(int counterValue) {
        super.updateReferenceIds(counterValue);
        Enumeration e = getPropertyTable().elements();
        while (e.hasMoreElements()) {
            ScriptObject bObj = (ScriptObject) e.nextElement();
            if (counterValue == 0) {
                bObj.resetReferenceID();
            }
            else {
                bObj.releaseReferenceID();
            }
        }
        if (executableIcon != null) {
            if (counterValue == 0) {
                executableIcon.resetReferenceID();
            }
            else {
                executableIcon.releaseReferenceID();
            }
        }
    }




    public void executeZipTo(ZGBuildOutputStream src, Hashtable targetPlatform) {
        BuildSettings settings = (BuildSettings) this.installer.getBuildSettings();
        boolean winPlatform;
        String folderSeparator = System.getProperty("file.separator");
        String launchAnywhereDirPath = ZeroGUtil.getResourceDir().getAbsolutePath() + folderSeparator + MakeExecutable.launchAnywhereDirName + folderSeparator + "windows" + folderSeparator;
        if (targetPlatform == null) {
            winPlatform = (this.getWindowsLauncherEnabled() || (MakeExecutable.wantsMergeOnly(settings)));

        }
        else {
            winPlatform = (targetPlatform.get("Windows") != null);
        }

        if (winPlatform) {
            addWindowsLauncher(src, launchAnywhereDirPath, settings.getUseWindowsConsoleLauncher());
        }


    }

    public void addWindowsLauncher(ZGBuildOutputStream src, String launchAnywhereDirPath, boolean forceConsoleLauncher) {
        String launcherName = null;
        String launcherPath = null;
        if (this.getGuiLauncher()) {
            switch (this.getExecLevel()) {
                case 0:
                    launcherPath = launchAnywhereDirPath + "lax_gui_invoker.exe";
                    launcherName = "makeExecutable/lax_gui_invoker.exe";
                    break;
                case 1:
                    launcherPath = launchAnywhereDirPath + "lax_gui_highest.exe";
                    launcherName = "makeExecutable/lax_gui_highest.exe";
                    break;
                case 2:
                    launcherPath = launchAnywhereDirPath + "lax_gui_admin.exe";
                    launcherName = "makeExecutable/lax_gui_admin.exe";
                    break;
                default:
                    break;
            }

        }

        else {
            switch (this.getExecLevel()) {
                case 0:
                    launcherPath = launchAnywhereDirPath + "lax_console_invoker.exe";
                    launcherName = "makeExecutable/lax_console_invoker.exe";
                    break;
                case 1:
                    launcherPath = launchAnywhereDirPath + "lax_console_highest.exe";
                    launcherName = "makeExecutable/lax_console_highest.exe";
                    break;
                case 2:
                    launcherPath = launchAnywhereDirPath + "lax_console_admin.exe";
                    launcherName = "makeExecutable/lax_console_admin.exe";
                    break;
                default:
                    break;
            }
        }

        if (launcherName != null && launcherPath != null) {
            try {
                src.putEntry(new ZeroGBuildEntry(ZeroGResourceNames.resolve(launcherName), 0, -1L, launcherPath));
            }

            catch (Exception e) {
                ZeroGBuildLog.getInstance().log("Could not zip windows launcher wrapper", false);
            }
        }
    }


    private void addUnixLaunchers(Hashtable targetPlatform) {
        boolean unixPlatform = false;
        boolean macPlatform = false;
        BuildSettings settings = (BuildSettings) this.installer.getBuildSettings();
        if (targetPlatform == null) {
            unixPlatform = (this.getUnixLauncherEnabled() || (this.getHpUxLauncherEnabled()) || (this.getSolarisLauncherEnabled())) || (MakeExecutable.wantsMergeOnly(settings));
            macPlatform = (this.getUnixLauncherEnabled() || (MakeExecutable.wantsMergeOnly(settings)));
        }
        else {
            unixPlatform = (targetPlatform.get("Solaris") != null) || (targetPlatform.get("Aix") != null) || (targetPlatform.get("MacOSX") != null) || (targetPlatform.get("hp") != null || targetPlatform.get("Linux") != null) || (MakeExecutable.wantsMergeOnly(settings));
            macPlatform = (targetPlatform.get("MacOSX") != null || MakeExecutable.wantsMergeOnly(settings));
        }

        Vector vBOMEntry = new Vector();

        String folderSeparator = System.getProperty("file.separator");
        String launchAnywhereDirPath = ZeroGUtil.getResourceDir().getAbsolutePath() + folderSeparator + MakeExecutable.launchAnywhereDirName + folderSeparator;

        if (unixPlatform) {
            String launcherScriptPath = launchAnywhereDirPath + "unix" + folderSeparator + MakeExecutable.laxUnixScriptName;

            vBOMEntry.addElement(new BOMEntry(launcherScriptPath, ZeroGResourceNames.resolve(MakeExecutable.laxUnixScriptPath), false));
        }

        if (macPlatform) {
            String launchAnywhereMacDirPath = ZeroGUtil.getResourceDir() + File.separator + "launchanywheres" + File.separator + "macosx" + File.separator;

            String pkgInfoPath = launchAnywhereMacDirPath + "PkgInfo";
            vBOMEntry.addElement(new BOMEntry(pkgInfoPath, ZeroGResourceNames.resolve("Contents" + folderSeparator + "PkgInfo"), false));

            String launchAnywhereIconPath = launchAnywhereMacDirPath + "LaunchAnywhere.icns";

            vBOMEntry.addElement(new BOMEntry(launchAnywhereIconPath, ZeroGResourceNames.resolve("Contents" + folderSeparator + "LaunchAnywhere.icns"), false));

            String javaAppStubpath = launchAnywhereMacDirPath + "JavaApplicationStub";
            vBOMEntry.addElement(new BOMEntry(javaAppStubpath, ZeroGResourceNames.resolve("Contents" + folderSeparator + "JavaApplicationStub"), false));


        }
        addBOMEntries(vBOMEntry);
    }


    public void zipTo(ZGBuildOutputStream src, Hashtable targetPlatform) {
        addUnixLaunchers(targetPlatform);
        super.zipPatternFiles(src, targetPlatform, true);
        if (this.getExecutableIcon() != null) {
            this.getExecutableIcon().zipIcons(src, targetPlatform);
        }
    }



    private static boolean wantsMergeOnly(BuildSettings settings) {

        return settings.getWantMerge() && !(settings.getWantOptimizationByPlatformMerge());

    }

    private void copyStream(InputStream is, OutputStream os) throws IOException {
        int countIn = 0;
        byte b[] = new byte[8192];
        while ((countIn = is.read(b)) != -1) {
            os.write(b, 0, countIn);
        }
        is.close();
    }

    /**
     * A MakeX action shouldn't require any sub-actions
     */
    public Vector getUnexpectedPieces(Installer installer) {
        System.out.println("THIS SHOULD NOT HAPPEN!!!!");
        Thread.dumpStack();
        return new Vector();
    }

    /**
     * The name of the jar for InstallFiles
     */
    public String getActionJarName() {
        StringBuffer buf = new StringBuffer();
        buf.append("MakeExecutableAction");
        buf.append("_zg_ia_sf.jar");
        return buf.toString();
    }

    /**
     * The name of the directory for InstallFiles
     */
    public String getActionDirName() {
        return "MakeExecutableDir" + File.separator;
    }

    public boolean isRelocatable() {
        return true;
    }


    public static void writePropertiesFile(Hashtable propTable, OutputStream os, String fileComment) {
        Enumeration e = propTable.keys();
        Vector allProperties = new Vector();
        while (e.hasMoreElements()) {
            allProperties.addElement(e.nextElement());
        }
        //alphabetize and write report in order of key

        String[] mapKeys = new String[allProperties.size()];
        for (int i = allProperties.size(); i-- > 0;) {
            mapKeys[i] = (String) allProperties.elementAt(i);
        }

        // SORT THEM UP!
        ZeroGUtil.sort(mapKeys, 0, mapKeys.length - 1);

        allProperties.removeAllElements();
        for (int i = 0; i < mapKeys.length; i++) {
            allProperties.addElement(mapKeys[i]);
        }


        PrintStream outStream = new PrintStream(os);

        writeComment(outStream, fileComment, null);
        outStream.println("");

        for (Enumeration allKeys = allProperties.elements(); allKeys.hasMoreElements(); ) {
            String key = (String) allKeys.nextElement();
            if (!key.equals("lax.nl.macos.creator")) {
                Object pValue = propTable.get(key);
                PropertyData pData = null;
                if (pValue instanceof LAXPropertyData) {
                    pData = (LAXPropertyData) propTable.get(key);
                    writeComment(outStream, pData.getPropertyComment(), pData.getPropertyName());
                    outStream.println("");
                }
                outStream.print(key + "=");
                writeEscapedValue(outStream, InstallPiece.variableManager.substitute(pData.getPropertyValue()));
                outStream.println("");
                outStream.println("");
            }
        }
    }

    /**
     * Write the given string to the stream in properties-file escaped form,
     * followed by a line break.
     */

    public static void writeEscapedValue(PrintStream output, String aString) {
        boolean escapeSpace = false;
        int length = aString.length();
        char aChar;
        for (int i = 0; i < length; i++) {
            switch (aChar = aString.charAt(i)) {
                case '\t':
                    output.write('\\');
                    output.write('t');
                    break;
                case '\n':
                    output.write('\\');
                    output.write('n');
                    break;
                case '\r':
                    output.write('\\');
                    output.write('r');
                    break;

                case '\\':
                    output.write('\\');
                    output.write('\\');
                    break;
                default:
                    if (((aChar < 0x20)) || escapeSpace && (aChar == ' ') || (aChar > 0x7e)) {
                        output.write('\\');
                        output.write('u');
                        output.write(ZeroGUtil.toHexChar((aChar >> 12)));
                        output.write(ZeroGUtil.toHexChar((aChar >> 8)));
                        output.write(ZeroGUtil.toHexChar((aChar >> 4)));
                        output.write(ZeroGUtil.toHexChar((aChar >> 0)));
                    }
                    else {
                        output.write(aChar);
                    }
                    break;
            }
            escapeSpace = false;
        }
        output.println("");
    }



    public static void writeComment(PrintStream output, String comment, String propName) {
        if (comment == null) {
            return;
        }
        if (propName != null) {
            output.println("#   " + propName.toUpperCase());
            output.print("#   ");
            for (int i = 0; i < propName.length(); i++) {
                output.print("-");
            }
            output.println("");

        }
        comment = ZeroGUtil.normalizeLineSeparators(comment);
        String ls = System.getProperty("line.separator");
        int nlIndex = 0;
        int count = 0;
        while ((nlIndex = comment.indexOf(ls, count)) != -1) {
            output.println("#   " + comment.substring(count, nlIndex));
            count = nlIndex + ls.length();
        }
        if (count < comment.length()) {
            output.println("#   " + comment.substring(count));
        }
    }

    public String getPropertyValue(String key) {
        Hashtable propTable = getPropertyTable();
        if (propTable.containsKey(key)) {
            LAXPropertyData pData = (LAXPropertyData) propTable.get(key);
            return pData.getPropertyValue();
        }
        return null;
    }

    public String getAndRemoveProperty(String key, boolean remove) {
        String returnValue = getPropertyValue(key);
        if (returnValue != null && (remove)) {
            getPropertyTable().remove(key);
        }
        return returnValue;
    }

    public void addPropertiesFileAction(Vector installChildren) {
        final InstallFile propertiesFile = new InstallFile();
        propertiesFile.setMacBinary(false);
        propertiesFile.setGenerated(true);
        propertiesFile.setDestinationName(this.getLaxFileName());
        final IAStatus propStatus = new IAStatus("Install LAX Properties:   " + propertiesFile.getDestinationName(), IAStatus.SUCCESS);
        propStatus.setDestinationPath(propertiesFile.getDestinationPath());
        propStatus.setDestinationName(propertiesFile.getDestinationName());
        propStatus.setReportLevel(-2);
        try {
            PipedInputStream pis = new PipedInputStream();
            final PipedOutputStream pos = new PipedOutputStream(pis);

            Thread propThread = new Thread("PropSaver") {
                private final PipedOutputStream pipe;
                private final IAStatus status;

                {
                    pipe = pos;
                    status = propStatus;
                }

                public void run() {
                    try {
                        MakeExecutable.writePropertiesFile(MakeExecutable.this.getPropertyTable(), pipe, "LaunchAnywhere (tm) Executable Properties File - Example Software Inc.");
                        pipe.flush();
                        pipe.close();
                    }

                    catch (Exception e) {
                        status.setStatus("Failure to write Properties file for LaunchAnywhere: " + MakeExecutable.this.getDestinationName(), MakeExecutable.this.getErrorStatusCode());
                        e.printStackTrace();
                    }
                }
            };
            propThread.setPriority(Thread.NORM_PRIORITY + 2);
            propThread.start();
            ZeroGStreamEntry installEntry = new ZeroGStreamEntry(pis);
            installEntry.setName(propertiesFile.getDestinationName());
            propertiesFile.setSource(installEntry);
        }

            catch (Exception e) {
                propStatus.setStatus("Failure to properly generate Properties file for LaunchAnywhere: " + this.getDestinationName() + ".  Launcher will likely operate incorrectly", 97);
                e.printStackTrace();
            }

        propertiesFile.setShouldUninstall(this.getShouldUninstall());
        InstallPiece visualParent = this.getVisualParent();
        if (visualParent instanceof Action) {
            Action actParent = (Action) visualParent;
            actParent.insertVisualInstallable(propertiesFile, this);
            propertiesFile.addInstallParents(this.getInstallParents());
        }
        else {
            propStatus.setStatus("Failure to install Properties file for LaunchAnywhere: " + this.getDestinationName(), this.getErrorStatusCode());
            System.err.println("MakeExecutable: parent is not an action!  Can't insert child actions.");
        }
        IAStatusLog.getInstance().addStatus(propStatus);
        installChildren.addElement(propertiesFile);
    }


    public String getLogDescription() {
        return ZeroGTextFormat.padRight(ZeroGStrings.get("Installer.installLog.makeExecutable.description"), 26) + this.getVisualNameSelf() + " " + ZeroGStrings.get("Installer.installLog.makeExecutable.note");
    }

    public int getErrorStatusCode() {
        return 96;
    }

    public IAStatus installSelf() throws Exception {
        boolean didInstall = true;
        IAStatus status = new IAStatus(this, IAStatus.SUCCESS);
        if (!(this instanceof InstallUninstaller)) {
            IAStatusLog.getInstance().addStatus(status);
        }
        String classPathString = this.getInstaller().getClasspathStringRelativeTo(this);
        InstallPiece.variableManager.setVariable("IA_CLASSPATH", classPathString);
        ZeroGProgress echoProgress = new ZeroGProgress(this, 0.1f);
        ZeroGFile f = new ZeroGFile(getDestinationPath());
        if (!f.exists()) {
            IAStatus dirStatus = new IAStatus("Install Directory:        " + f.getAbsolutePath());
            dirStatus.setDestinationPath(f.getAbsolutePath());
            if (!f.mkdirs()) {
                dirStatus.setStatus(this.getErrorStatusCode());
            }
            long tsStamp = -1;
            if (this.getInstaller().getFileModificationTimestampBehavior() == 2) {
                tsStamp = this.getInstaller().getFileModificationTimestamp();
            }
            this.setFileModificationTimestamp(f, tsStamp);
            IAStatusLog.getInstance().addStatus(dirStatus);
        }
        try {
            this.loadResourceArchive();
            Vector installChildren = new Vector();
            if (ZeroGUtil.isPureJava()) {
                if ((ZeroGUtil.isUnix) && !ZeroGUtil.isMacOSX) {
                    this.addJavaLaunchFiles(installChildren, null);
                    installPlainLauncher(echoProgress, installChildren);
                    finishInstall();
                }
                else {
                    didInstall = false;
                    status.setStatus("Platform Not Supported for Pure Java installer: LaunchAnywhere executables not installed", 98);
                }
            }
            else if (ZeroGUtil.isWindows) {
                this.addJavaLaunchFiles(installChildren, null);
                installWindowsLauncher(echoProgress, installChildren);
                finishInstall();
            }
            else if (ZeroGUtil.isMacOS) {
                this.addJavaLaunchFiles(installChildren, null);
                installMacLauncher(echoProgress, installChildren);
                finishInstall();
            }
            else if (ZeroGUtil.isMacOSX) {
                if (this.getGuiLauncher()) {
                    File appDir = new File(new File(this.getDestinationPath(), this.getDestinationName()), "Contents/Resources/Java/");
                    this.addJavaLaunchFiles(installChildren, appDir);
                    this.createMacBundle();
                }
                else {
                    this.addJavaLaunchFiles(installChildren, null);
                    this.installPlainLauncher(echoProgress, installChildren);
                    this.finishInstall();
                }
            }
            else if (ZeroGUtil.isSolaris) {
                this.addJavaLaunchFiles(installChildren, null);
                installSunVmLauncher(echoProgress, installChildren);
                finishInstall();
            }
            else if (ZeroGUtil.isHpUx) {
                this.addJavaLaunchFiles(installChildren, null);
                installHpVmLauncher(echoProgress, installChildren);
                finishInstall();
            }
            else if (ZeroGUtil.isIbmVmPlatform) {
                this.addJavaLaunchFiles(installChildren, null);
                installIbmVmLauncher(echoProgress, installChildren);
                finishInstall();
            }
            else if (ZeroGUtil.isAix) {
                this.addJavaLaunchFiles(installChildren, null);
                installAixVmLauncher(echoProgress, installChildren);
                finishInstall();
            }
            else if (ZeroGUtil.isUnix) {
                this.addJavaLaunchFiles(installChildren, null);
                if (this.getInstaller().canInstallVM()) {
                    installSunVmLauncher(echoProgress, installChildren);
                }
                else {
                    installPlainLauncher(echoProgress, installChildren);
                }
                finishInstall();
            }
            else {
                didInstall = false;
                status.setStatus("Unrecognized platform: LaunchAnywhere executables not installed", 98);
            }
            this.installChildActions(installChildren);
        }
            catch (IOException exc) {
                exc.printStackTrace();
                status.setStatus(exc.toString(), this.getErrorStatusCode());
            }
            finally {
                this.closeResourceArchive();

            }
        File checkForExist = new File(getDestinationPath() + getDestinationName());
        if (!checkForExist.exists() && didInstall) {
            if (!checkForExist.getAbsoluteFile().getParentFile().canWrite()) {
                status.setStatus("Error writing LaunchAnywhere components (Access Denied)", this.getErrorStatusCode());
            }
            else {
                status.setStatus("Error generating LaunchAnywhere components", this.getErrorStatusCode());
            }
        }
        return status;
    }

    /**
     * Take the child actions and both install and remove them.
     */
    public void installChildActions(Vector children) {
        int count = children.size();
        for (int i = 0; i < count; i++) {
            Object actObj = children.elementAt(i);
            if (actObj == null) {
                continue;
            }
            IAStatus iaStatus = new IAStatus(actObj, IAStatus.SUCCESS);
            try {
                ((Action) actObj).setInstaller(this.installer);
                iaStatus = ((Action) actObj).installSelf();
            }

            catch (Throwable e) {
                iaStatus.setStatus(e.toString(), this.getErrorStatusCode());
                if (this instanceof InstallUninstaller) {
                    System.err.println("Error installing uninstaller.  The uninstaller may fail to function");
                    iaStatus.setStatus("Error installing uninstaller.  The uninstaller may fail to function", 97);
                }
                else {
                    System.err.println("Error installing LaunchAnywhere executable.  The launcher for one of the Java applications may fail to function");
                    iaStatus.setStatus("Error installing LaunchAnywhere executable.  The launcher for one of the Java applications may fail to function", 96);
                }
            }
            IAStatusLog.getInstance().addStatus(iaStatus);
        }
        for (int i = count - 1; i >= 0; i--) {
            Object actObj = children.elementAt(i);
            if (actObj == null) {
                continue;
            }
            ((Action) actObj).removeFromTrees();
        }
    }

    public void finishInstall() {
        completeExpansion(this);
    }


    /**
     * Install lax.jar into the given directory, or into the destination path when it is null.
     */
    private void addJavaLaunchFiles(Vector installChildren, File installDir) {
        File launchAnyDir;

        if (installDir != null) {
            launchAnyDir = installDir;
        }
        else launchAnyDir = new File(getDestinationPath());
        if (!(this instanceof InstallUninstaller)) {


            if (!launchAnyDir.exists()) {
                IAStatus dirStatus = new IAStatus("Install Directory:        " + launchAnyDir.getAbsolutePath());
                dirStatus.setDestinationPath(launchAnyDir.getAbsolutePath());
                if (!launchAnyDir.mkdirs()) {
                    System.err.println("Did not copy lax.jar.  Could not make the path.");
                    Thread.dumpStack();
                    dirStatus.setStatus(this.getErrorStatusCode());
                }
                IAStatusLog.getInstance().addStatus(dirStatus);
            }

            InputStream laxJarStream = ZeroGUtil.getResourceStream("laxmanifest.txt");
            String classSource = ZeroGUtil.getResourceLocation("com/zerog/ia/installer/Installer.class");

            File fromFile = new File(classSource);

            File toFile = new File(launchAnyDir, "lax.jar");
            ZeroGTargetCheck targetCheck = this.createTargetCheck();
            targetCheck.setTarget(toFile.getAbsolutePath());
            targetCheck.prepare();
            if (!targetCheck.isAllowed()) {
                IAStatusLog.getInstance().addStatus(targetCheck.getStatus());
                try { if (laxJarStream != null) laxJarStream.close(); } catch (IOException e) { }
                return;
            }
            OutputStream outStream = null;
            try {
                ZeroGVirtualFile vfile = ZeroGVirtualFileFactory.getInstance().create(toFile.getAbsolutePath());
                vfile.setOverwrite(true);
                outStream = vfile.getOutputStream();
                File toFileTarget = null;
                if ((outStream instanceof ZeroGVirtualOutputStream) && (outStream != null)) {
                    toFileTarget = new File(((ZeroGVirtualOutputStream) outStream).getVirtualFile().getRealPath());
                }
                else toFileTarget = toFile;
                new ZeroGJarMerger(outStream, fromFile, new InputStream[]{laxJarStream}).merge();
                File absToFile = new File(launchAnyDir.getAbsolutePath(), "lax.jar");
                this.addInstalledEntry(new ZeroGFileRecord(this.getInstallComponent(), absToFile.getAbsolutePath(), this.getShouldUninstall()));
                long tsStamp = -1;
                if (this.getInstaller().getFileModificationTimestampBehavior() == 2) {
                    tsStamp = this.getInstaller().getFileModificationTimestamp();
                }
                else if (this.getInstaller().getFileModificationTimestampBehavior() == 1) {
                    tsStamp = fromFile.lastModified();
                }
                this.setFileModificationTimestamp(toFileTarget, tsStamp);
            }
            catch (Throwable exc) {
                System.gc();
                exc.printStackTrace();
                IAStatus laxJarStatus = new IAStatus("Install Java LAX file:    lax.jar ");
                laxJarStatus.setDestinationPath(launchAnyDir.getAbsolutePath());
                laxJarStatus.setDestinationName("lax.jar");
                laxJarStatus.setStatus("Failure to install Java LAX file for LaunchAnywhere: lax.jar", this.getErrorStatusCode());
                IAStatusLog.getInstance().addStatus(laxJarStatus);
            } finally {
                try {
                    if (outStream != null) {
                        outStream.flush();
                        outStream.close();
                    }
                    if (laxJarStream != null) laxJarStream.close();
                }

                    catch (Exception fnf) {
                    }
            }
        }
    }

    /**
     * Write an Info.plist for a Mac OS X bundle.  When isInstaller is set, the
     * authenticator entries are written instead of the Java launcher entries.
     */
    public void writeInfoPlist(OutputStream outS, boolean isInstaller) throws IOException {
        ZeroGInfoPlistWriter writeMe = new ZeroGInfoPlistWriter(outS);
        writeMe.writeHeader();
        writeMe.setJVMVersion(this.getInstaller().getBuildSettings().getProperty("com.zerog.ia.installer.options.platform.macosx.vm.version"));
        writeMe.setBundleName(this.getMacAppName());
        writeMe.setBundleExecutable(this.getMacAppName());
        writeMe.setBundleVersion(ZeroGVersion.getBuildString());
        writeMe.setGetInfoString(ZeroGVersion.getVersionString() + ", " + Installer.getIACopyright());
        if (isInstaller) {
            writeMe.setIconFile("Authenticator.icns");
            writeMe.setMainNibFile("MainMenu");
            writeMe.setPrincipalClass("NSApplication");
            StringBuffer pathString = new StringBuffer();
            pathString.append("Contents/Resources/");
            pathString.append(getMacAppName());
            pathString.append(".app/Contents/MacOS/");
            pathString.append(getMacAppName());
            writeMe.putString("ZGExecutable", pathString.toString());
            if (showGui) {
                InstallFrameConfigurator ifc = this.getInstaller().getInstallFrameConfigurator();
                if (ifc.getUseBackgroundImage()) {
                    writeMe.putString("ZGBackgroundImage", ZeroGUtil.resolveResourcePath(ifc.getBackgroundImageName(), null));
                    if (ifc.getFitBackgroundImageHorizontally()) {
                        writeMe.putString("ZGBackgroundImageScaleHorizontally", "YES");
                    }
                    else writeMe.putString("ZGBackgroundImageScaleHorizontally", "NO");
                    if (ifc.getFitBackgroundImageVertically()) {
                        writeMe.putString("ZGBackgroundImageScaleVertically", "YES");
                    }
                    else writeMe.putString("ZGBackgroundImageScaleVertically", "NO");
                }
                if (ifc.getDecorationType() == 1) {
                    String imageRef = ZeroGUtil.resolveResourcePath(ifc.getLabelBackgroundImageName(), null);
                    writeMe.putString("ZGPanelImagePreAuthentication", imageRef);
                    writeMe.putString("ZGPanelImagePostAuthentication", imageRef);
                }
                writeMe.putString("ZGShouldShowGUI", "YES");
            }
            else {
                writeMe.putString("ZGShouldShowGUI", "NO");
            }
            writeMe.putString("ZGAuthenticatorMode", "uninstall");
        }
        else {
            writeMe.setIconFile("LaunchAnywhere.icns");
            this.addJavaPlistEntries(writeMe);
        }
        writeMe.finish();
    }






    private void addPlistProperty(ZeroGInfoPlistWriter plistEntry, String propName, String requiredValue, String replaceValue, String defaultValue) {
        String propValue = getAndRemoveProperty(propName, true);
        if ((propValue == null) || (propValue.trim().equals(""))) {
            if (defaultValue != null) {
                plistEntry.putJavaProperty(propName, defaultValue);
            }
            return;
        }
        if ((requiredValue != null) && (propValue.trim().equals(requiredValue))) {
            propValue = replaceValue;
        }
        plistEntry.putJavaProperty(InstallPiece.variableManager.substitute(propName), InstallPiece.variableManager.substitute(propValue));
    }

    public void addJavaPlistEntries(ZeroGInfoPlistWriter plistEntry) {
        Hashtable propertyTable = getPropertyTable();

        String classPathText = this.getAndRemoveProperty("lax.class.path", true);
        classPathText = InstallPiece.variableManager.substitute(classPathText);
        if (!(this instanceof InstallUninstaller)) {
            classPathText += ":$JAVAROOT/" + MakeExecutable.laxJarName;
        }
        classPathText = ZeroGUtil.normalizePath(classPathText);
        StringTokenizer st = new StringTokenizer(classPathText, ":");

        while (st.hasMoreTokens()) {
            plistEntry.addClassPathEntry(st.nextToken());
        }

        plistEntry.setMainClass("com.zerog.lax.LAX");
        addPlistProperty(plistEntry, "lax.stdin.redirect", null, null, "console");
        addPlistProperty(plistEntry, "lax.stdout.redirect", null, null, "console");
        addPlistProperty(plistEntry, "lax.stderr.redirect", null, null, "console");
        addPlistProperty(plistEntry, "com.apple.mrj.application.growbox.intrudes", null, null, "true");

        String initialHeapValue = this.getAndRemoveProperty("lax.nl.java.option.java.heap.size.initial", true);

        if (initialHeapValue != null) {
            int heapSize = 0;
            try {
                heapSize = Integer.parseInt(initialHeapValue);
                heapSize /= (1024 * 1024);
            }

            catch (Exception e) {
            }
            if (heapSize > 0) {
                plistEntry.addVMOption("-Xms" + heapSize + "M");
            }
        }

        else {
            plistEntry.addVMOption("-Xms2M");
        }


        initialHeapValue = this.getAndRemoveProperty("lax.nl.java.option.java.heap.size.max", true);

        if (initialHeapValue != null) {
            int heapSize = 0;
            try {
                heapSize = Integer.parseInt(initialHeapValue);
                heapSize /= (1024 * 1024);
            }

            catch (Exception e) {
            }
            if (heapSize > 0) {
                plistEntry.addVMOption("-Xmx" + heapSize + "M");
            }
        }

        else {
            plistEntry.addVMOption("-Xmx64M");
        }

        initialHeapValue = this.getAndRemoveProperty("lax.nl.java.option.additional", true);
        if (initialHeapValue != null) {
            propertyTable.remove("lax.nl.java.option.additional");
            plistEntry.addVMOption(initialHeapValue);
        }

        propertyTable.remove("lax.nl.java.compiler");
        propertyTable.remove("lax.nl.current.vm");
        propertyTable.remove("lax.nl.win32.microsoftvm.min.version");
        propertyTable.remove("lax.user.dir");
        propertyTable.remove("lax.nl.valid.vm.list");
        propertyTable.remove("lax.installer.unix.ui.default");


        if (ZeroGUtil.isMacOSX && (this instanceof InstallUninstaller) && LifeCycleManager.isUninstallMode()) {
            PropertyData cmdLineProp = new LAXPropertyData("lax.command.line.args", "-u", "");
            cmdLineProp.setInstaller(this.getInstaller());
            propertyTable.put("lax.command.line.args", cmdLineProp);
        }


        for (Enumeration propNames = propertyTable.keys(); propNames.hasMoreElements(); ) {
            String name = (String) propNames.nextElement();
            String rawValue = ((LAXPropertyData) propertyTable.get(name)).getPropertyValue();
            String value = InstallPiece.variableManager.substitute(rawValue);

            plistEntry.putJavaProperty(InstallPiece.variableManager.substitute(name), InstallPiece.variableManager.substitute(value));
        }
    }

    public void createMacBundle() {
        long tsStamp = -1;
        if (this.getInstaller().getFileModificationTimestampBehavior() == 2) {
            tsStamp = this.getInstaller().getFileModificationTimestamp();
        }
        Hashtable propertyTable = getPropertyTable();
        String installDir = this.getMacBundleDir();
        String hfsBundleDirName = installDir + this.getDestinationName();
        File bundleDir = new File(hfsBundleDirName);
        bundleDir.mkdirs();
        this.addDirectoryToInstall(bundleDir);
        File contentsDir = new File(bundleDir, "Contents");
        File macosDir = new File(contentsDir, "MacOS");
        macosDir.mkdirs();
        File resourcesDir = new File(contentsDir, "Resources");
        File javaSubDir = new File(resourcesDir, "Java");
        javaSubDir.mkdirs();


        // create info.plist
        File contFile = new File(bundleDir, "Contents" + FileAction.sep + "Info.plist");

        ZeroGTargetCheck contCheck = this.createTargetCheck();

        try {
            contCheck.prepare();
            contCheck.setTarget(contFile.getAbsolutePath());
            if (contCheck.isAllowed()) {
                FileOutputStream contOS = new FileOutputStream(contFile);
                writeInfoPlist(contOS, false);
                contOS.close();
            }
            else IAStatusLog.getInstance().addStatus(contCheck.getStatus());



            //create pkginfo
            copyResourceTo("Contents" + FileAction.sep + "PkgInfo", bundleDir + FileAction.sep + "Contents" + FileAction.sep + "PkgInfo");

            // create icon file
            BindingWin32 bind = this.getExecutableIcon();
            if ((bind == null) || (bind.getMacOSXIconName() == null)) {
                copyResourceTo("Contents" + FileAction.sep + "LaunchAnywhere.icns", resourcesDir.getAbsolutePath() + FileAction.sep + "LaunchAnywhere.icns");
            }


            else {
                String iconPath = ZeroGUtil.resolveResourcePath(bind.getMacOSXIconPath(), bind.getMacOSXIconName());
                if (iconPath != null) {
                    IAStatus iconStatus = new IAStatus("Create Icon:              " + this.getDestinationPath() + FileAction.sep + getDestinationName());
                    iconStatus.setDestinationPath(this.getDestinationPath());
                    iconStatus.setDestinationName(this.getDestinationName());
                    try {
                        ZeroGTargetCheck iconCheck = this.createTargetCheck();
                        InputStream iconStream = getFileActionContext().getFileActionResource(iconPath).getInputStream();
                        ZeroGVirtualFile vfile = ZeroGVirtualFileFactory.getInstance().create(resourcesDir.getAbsolutePath() + FileAction.sep + "LaunchAnywhere.icns");
                        iconCheck.setTarget(vfile.getPath());
                        iconCheck.prepare();
                        if (iconCheck.isAllowed()) {
                            vfile.writeFrom(iconStream);
                        }
                    }

                    catch (Exception excep) { //Cancel or failure to install iconStream
                        iconStatus.setStatus("Error Generating Launcher Icon", 98, excep.toString());
                        excep.printStackTrace();
                        copyResourceTo("Contents" + FileAction.sep + "LaunchAnywhere.icns", resourcesDir.getAbsolutePath() + FileAction.sep + "LaunchAnywhere.icns");
                    }
                    IAStatusLog.getInstance().addStatus(iconStatus);
                }
            }

            // create applicationStub
            copyResourceTo("Contents" + FileAction.sep + "JavaApplicationStub", macosDir + FileAction.sep + this.getMacAppName());

            if (this instanceof InstallUninstaller) {
                String locString = ExternalPropertyLoader.getInstallerLocale().toString();
                if (!locString.equalsIgnoreCase("en")) {
                    File lprojDir = new File(resourcesDir, locString + ".lproj");
                    lprojDir.mkdirs();
                    this.addDirectoryToInstall(lprojDir);
                }
                File enDir = new File(resourcesDir, "en.lproj");
                enDir.mkdirs();
                this.addDirectoryToInstall(enDir);
            }

            else {
                Locale[] locales = ExternalPropertyLoader.getAvailableLocales();
                for (int i = 0; i < locales.length; i++) {
                    File lprojDir = new File(resourcesDir, locales[i] + ".lproj");
                    lprojDir.mkdirs();
                    this.addDirectoryToInstall(lprojDir);
                }
            }

            if (this.getOverrideUnixPermissions()) {
                if (ZeroGUtil.isMacOSX && ZeroGUtil.isRootUser()) {
                    ZeroGPermissionSetter.getInstance().setAttributes(ZeroGFile.pathOf(bundleDir), new int[]{0, 1}, new String[]{this.getUnixPermissions(), ZeroGUtil.getAdminGroup()}, true);
                }

                else {
                    ZeroGPermissionSetter.getInstance().setPermissions(ZeroGFile.pathOf(bundleDir), this.getUnixPermissions(), true, false);
                }
            }
            else {
                if (ZeroGUtil.isMacOSX && ZeroGUtil.isRootUser()) {
                    ZeroGPermissionSetter.getInstance().setAttributes(ZeroGFile.pathOf(bundleDir), new int[]{0, 1}, new String[]{"775", ZeroGUtil.getAdminGroup()}, true);
                }

                else {
                    ZeroGPermissionSetter.getInstance().setPermissions(ZeroGFile.pathOf(bundleDir), "755", true, false);
                }
            }
            this.setFileModificationTimestamp(resourcesDir.getAbsolutePath() + FileAction.sep + "LaunchAnywhere.icns", tsStamp);
            this.setFileModificationTimestamp(macosDir + FileAction.sep + this.getMacAppName(), tsStamp);
            this.setFileModificationTimestamp(contFile, tsStamp);
            this.setFileModificationTimestamp(javaSubDir, tsStamp);
            this.setFileModificationTimestamp(resourcesDir, tsStamp);
            this.setFileModificationTimestamp(macosDir, tsStamp);
            this.setFileModificationTimestamp(contentsDir, tsStamp);
            this.setFileModificationTimestamp(bundleDir, tsStamp);
        }

        catch (Exception exc) {
            exc.printStackTrace();
            IAStatus bundleStatus = new IAStatus(this, IAStatus.SUCCESS);
            bundleStatus.setStatus("Failure to create the Mac OS X bundle: " + exc, this.getErrorStatusCode());
            IAStatusLog.getInstance().addStatus(bundleStatus);
        }
    }

    public void addDirectoryToInstall(File f) {
        ZeroGDirectoryRecord bundleEntry = new ZeroGDirectoryRecord(this.getInstallComponent(), ZeroGFile.pathOf(f), this.getShouldUninstall(), true);
        this.addInstalledEntry(bundleEntry);
    }


    public void copyResourceTo(String resourceName, String fileName) throws IOException {
        ZeroGTargetCheck setCheck = this.createTargetCheck();
        setCheck.setTarget(fileName);
        setCheck.prepare();
        if (setCheck.isAllowed()) {
            InputStream macStream = findResourceEntry(resourceName);
            File destF = new File(fileName);
            FileOutputStream fos = new FileOutputStream(destF);
            try {
                copyStream(macStream, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        }
        else {
            IAStatusLog.getInstance().addStatus(setCheck.getStatus());
        }
    }


    public void installMacLauncher(ZeroGProgress echoProgress, Vector installChildren) throws IOException {
        classPathValue = getPropertyValue("lax.class.path");
        classPathValue = InstallPiece.variableManager.substitute(classPathValue);
        if (!(this instanceof InstallUninstaller)) {
            classPathValue = classPathValue + ":" + MakeExecutable.laxJarName;
        }
        classPathValue = ZeroGUtil.normalizePath(classPathValue);
        classPathValue = classPathValue.replace('\\', '/');
        classPathValue = classPathValue.replace(';', ':');
        setPropertyList(new LAXPropertyData("lax.class.path", classPathValue, MakeExecutable.classPathDescription));

        launcherVmName = "MRJ";
        addMacOsProperties();

        InputStream macStream = findResourceEntry(MakeExecutable.laxMacBinaryPath);
        ZeroGMacBinaryReader macGetter = new ZeroGMacBinaryReader(macStream, this.getDestinationName());

        try {
            Thread.sleep(1000);
        }

        catch (InterruptedException exc) {
        }
        File checkInstallDir = new File(getDestinationPath());
        if (!checkInstallDir.exists()) {
            IAStatus installDirStatus = new IAStatus("Install Directory:        " + checkInstallDir.getAbsolutePath());
            installDirStatus.setDestinationPath(checkInstallDir.getAbsolutePath());
            if (!checkInstallDir.mkdirs()) {
                installDirStatus.setStatus(this.getErrorStatusCode());
            }
            IAStatusLog.getInstance().addStatus(installDirStatus);
        }
        ZeroGMacBinaryInstaller.install(macGetter, getDestinationPath());

        macStream.close();


        this.addPropertiesFileAction(installChildren);



        BindingWin32 bind = getExecutableIcon();
        // the product can have no icon assigned
        if ((bind != null) && (bind.getLargeIconName() != null) && (bind.getSmallIconName() != null)) {
            String largeIconPath = ZeroGUtil.resolveResourcePath(bind.getLargeIconPath(), bind.getLargeIconName());
            String smallIconPath = ZeroGUtil.resolveResourcePath(bind.getSmallIconPath(), bind.getSmallIconName());
            if ((largeIconPath != null) && (smallIconPath != null)) {
                IAStatus iconStatus = new IAStatus("Create Icon:              " + this.getDestinationPath() + FileAction.sep + getDestinationName());
                iconStatus.setDestinationPath(this.getDestinationPath());
                iconStatus.setDestinationName(this.getDestinationName());

                try {
                    Window w = new Frame();
                    w.addNotify();
                    Image img32 = ZeroGImageUtil.loadImage(largeIconPath, w, 32, 32, null, -1L, false);
                    Image img16 = ZeroGImageUtil.loadImage(smallIconPath, w, 16, 16, null, -1L, false);
                    w.dispose();
                    int[] pixels32;
                    int[] pixels16;
                    pixels32 = ZeroGImageUtil.getPixels(img32);
                    if (img16 == null) {
                        pixels16 = null;
                    }
                    else {
                        pixels16 = ZeroGImageUtil.getPixels(img16);
                    }
                    final String fs = System.getProperty("file.separator");

                    final MacFile file = new MacFile(new ZeroGFile(getDestinationPath() + fs + this.getDestinationName()));

                    // actually set icon
                    if (pixels16 == null) {
                        file.setIcon(pixels32);
                    }
                    else {
                        file.setIcon(pixels32, pixels16);
                    }
                }

                catch (Exception excep) { //Cancel or failure to install iconStream
                    iconStatus.setStatus("Error Generating Launcher Icon", 98, excep.toString());
                    excep.printStackTrace();
                }
                IAStatusLog.getInstance().addStatus(iconStatus);
            }
        }
        try {
            MacFile mfile = new MacFile(this.getDestinationPath() + FileAction.sep + getDestinationName());
            mfile.prepare();
            MRJOSType creator = new MRJOSType(this.getPropertyValue("lax.nl.macos.creator"));
            mfile.setFileCreator(creator.toInt());
            mfile.setCreatorInBNDL(creator.toInt(), 128);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void installWindowsLauncher(ZeroGProgress echoProgress, Vector installChildren) throws IOException {
        long tsStamp = -1;
        if (this.getInstaller().getFileModificationTimestampBehavior() == 2) {
            tsStamp = this.getInstaller().getFileModificationTimestamp();
        }

        String rawExePath = this.getDestinationPath() + getDestinationName();


        //Create the installdir if needed
        ZeroGFile installCheck = new ZeroGFile(this.getDestinationPath());
        if (!installCheck.exists()) {
            IAStatus installDirStatus = new IAStatus("Install Directory:        " + installCheck.getAbsolutePath());
            installDirStatus.setDestinationPath(installCheck.getAbsolutePath());
            if (!installCheck.mkdirs()) {
                installDirStatus.setStatus(this.getErrorStatusCode());
            }

            this.setFileModificationTimestamp(installCheck, tsStamp);
            IAStatusLog.getInstance().addStatus(installDirStatus);
        }

        String commonDirPath = this.getInstaller().getCommonDirectory().getPath();
        String resourceDirPath = commonDirPath + FileAction.sep + "..\\Windows\\resource\\";


        classPathValue = getPropertyValue("lax.class.path");
        classPathValue = InstallPiece.variableManager.substitute(classPathValue);
        if (!(this instanceof InstallUninstaller)) {
            classPathValue = classPathValue + ";" + MakeExecutable.laxJarName;
        }
        classPathValue = ZeroGUtil.normalizePath(classPathValue);
        classPathValue = classPathValue.replace('/', '\\');
        classPathValue.replace(':', ';');
        setPropertyList(new LAXPropertyData("lax.class.path", classPathValue, MakeExecutable.classPathDescription));


        // install the bundled JRE if no VM was chosen
        if (this.getInstaller().getVm() == null) {
            if (!(this.getInstaller().installedVMAlready)) this.getInstaller().installBundledJRE();
            try {
                currentVm = new ZeroGVmInfo(0, this.getInstaller().getBundledJREDestPath(), "Sun JRE 1.1.3");
                launcherVmName = getInstaller().getBundledJREDestPath();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            currentVm = this.getInstaller().getVm();
        }

        addMacOsProperties();
        String destPathString = getDestinationPath() + getDestinationName();
        IAStatus propStatus = new IAStatus("Install File:             " + destPathString);
        propStatus.setDestinationPath(this.getDestinationPath());
        propStatus.setDestinationName(this.getDestinationName());
        if ((!(installCheck.exists()) && !(installCheck.mkdirs())) || !(installCheck.isDirectory())) {
            propStatus.setStatus(this.getErrorStatusCode());
        }
        installWindowsLauncherFile(destPathString, tsStamp, propStatus);
        IAStatusLog.getInstance().addStatus(propStatus);
        this.addPropertiesFileAction(installChildren);
    }


    public void installWindowsLauncherFile(String destPathString, long tsStamp, IAStatus status) {
        String pathSource = null;
        if (this.getGuiLauncher()) {
            switch (this.getExecLevel()) {
                case 0:
                    pathSource = "makeExecutable/lax_gui_invoker.exe";
                    break;
                case 1:
                    pathSource = "makeExecutable/lax_gui_highest.exe";
                    break;
                case 2:
                    pathSource = "makeExecutable/lax_gui_admin.exe";
                    break;
                default:
                    break;
            }

        }
        else {
            switch (this.getExecLevel()) {
                case 0:
                    pathSource = "makeExecutable/lax_console_invoker.exe";
                    break;
                case 1:
                    pathSource = "makeExecutable/lax_console_highest.exe";
                    break;
                case 2:
                    pathSource = "makeExecutable/lax_console_admin.exe";
                    break;
                default:
                    break;
            }
        }
        copyWindowsLauncher(pathSource, destPathString, this.getErrorStatusCode(), status);

    }



    public void copyWindowsLauncher(String vrSrc, String vrDest, int errorCode, IAStatus status) {
        InputStream inStream = null;
        ZeroGVirtualFile record = null;
        try {
            inStream = findResourceEntry(vrSrc);
            record = ZeroGVirtualFileFactory.getInstance().create(vrDest);
            record.setOverwrite(true);
            InstallFile.copyStreamToFile(inStream, record, null, inStream.available());
        }

            catch (Exception excep) {
                status.setStatus("Create LaunchAnywhere: Error installing Windows launcher", errorCode, excep.toString());
            }

    }


    public void installWindowsWrapper(String inVRec, long tsStamp, int errCode, IAStatus status) {
        // the wrapper is looked up next to the running launcher, in the user dir
        String userDirValue = System.getProperty("user.dir");

        String exePathSource = userDirValue + "\\" + System.getProperty("lax.application.name") + ".exe";
        if (!(new File(exePathSource).exists())) {
            status.setStatus("Create LaunchAnywhere: Could not find Windows launcher", errCode);
            System.err.println("MakeExecutable:goForWindows() - Could not find wrapper:  " + exePathSource);
            return;
        }

        ZeroGTargetCheck wrapCheck = this.createTargetCheck();
        wrapCheck.setTarget((new File(inVRec)).getAbsolutePath());
        wrapCheck.prepare();
        if (wrapCheck.isAllowed()) {
            try {
                this.setFileModificationTimestamp(CopyFile.copy(new File(exePathSource), new File(inVRec), true).getRealPath(), tsStamp);
            }
            catch (Exception excep) { //Cancel or failure to install freshExeStream
                status.setStatus("Create LaunchAnywhere: Error installing Windows launcher", errCode, excep.toString());
                excep.printStackTrace();
            }
        }
        else {
            status.setStatus(wrapCheck.getMessage(), 99);
        }

    }


    private void installSunVmLauncher(ZeroGProgress echoProgress, Vector installChildren) throws IOException {
        if (this.getInstaller().getVm() == null) {
            if (!(this.getInstaller().installedVMAlready)) this.getInstaller().installBundledJRE();
            try {
                currentVm = new ZeroGVmInfo(0, this.getInstaller().getBundledJREDestPath(), "Sun JRE 1.1.3");
                launcherVmName = getInstaller().getBundledJREDestPath();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            currentVm = this.getInstaller().getVm();
        }
        installUnixLauncher(echoProgress, installChildren);

    }

    private void installHpVmLauncher(ZeroGProgress echoProgress, Vector installChildren) throws IOException {
        if (this.getInstaller().getVm() == null) {
            if (!(this.getInstaller().installedVMAlready)) this.getInstaller().installBundledJRE();
            try {
                currentVm = new ZeroGVmInfo(0, this.getInstaller().getBundledJREDestPath(), "HP JRE 1.1.8");
                launcherVmName = getInstaller().getBundledJREDestPath();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            currentVm = this.getInstaller().getVm();
        }
        installUnixLauncher(echoProgress, installChildren);

    }

    private void installIbmVmLauncher(ZeroGProgress echoProgress, Vector installChildren) throws IOException {
        if (this.getInstaller().getVm() == null) {
            if (!(this.getInstaller().installedVMAlready)) this.getInstaller().installBundledJRE();
            try {
                currentVm = new ZeroGVmInfo(0, this.getInstaller().getBundledJREDestPath(), "IBM JRE 1.1.8");
                launcherVmName = getInstaller().getBundledJREDestPath();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            currentVm = this.getInstaller().getVm();
        }
        installUnixLauncher(echoProgress, installChildren);

    }

    private void installAixVmLauncher(ZeroGProgress echoProgress, Vector installChildren) throws IOException {
        if (this.getInstaller().getVm() == null) {
            if (!(this.getInstaller().installedVMAlready)) this.getInstaller().installBundledJRE();
            try {
                currentVm = new ZeroGVmInfo(0, this.getInstaller().getBundledJREDestPath(), "AIX JRE 1.1.8");
                launcherVmName = getInstaller().getBundledJREDestPath();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            currentVm = this.getInstaller().getVm();
        }
        installUnixLauncher(echoProgress, installChildren);

    }


    /**
     * Just put the product stubs into the filesystem as executable files.
     */
    private void installPlainLauncher(ZeroGProgress echoProgress, Vector installChildren) throws IOException {
        installUnixLauncher(echoProgress, installChildren);

    }





    /**
     * Install the Unix launcher script at the destination path and add the
     * properties file action.
     */
    private void installUnixLauncher(ZeroGProgress echoProgress, Vector installChildren) throws IOException {
        long tsStamp = -1;
        if (this.getInstaller().getFileModificationTimestampBehavior() == 2) {
            tsStamp = this.getInstaller().getFileModificationTimestamp();
        }
        String installDir;
        launcherVmName = "";
        classPathValue = getPropertyValue("lax.class.path");
        classPathValue = InstallPiece.variableManager.substitute(classPathValue);
        if (!(this instanceof InstallUninstaller)) {
            classPathValue = classPathValue + ":" + MakeExecutable.laxJarName;
        }
        classPathValue = ZeroGUtil.normalizePath(classPathValue);
        classPathValue = classPathValue.replace('\\', '/');
        classPathValue = classPathValue.replace(';', ':');
        setPropertyList(new LAXPropertyData("lax.class.path", classPathValue, MakeExecutable.classPathDescription));
        addMacOsProperties();

        installDir = this.getDestinationPath();
        File checkInstallDir = new File(installDir);
        if (!checkInstallDir.exists()) {
            IAStatus installDirStatus = new IAStatus("Install Directory:        " + checkInstallDir.getAbsolutePath());
            installDirStatus.setDestinationPath(this.getDestinationPath());
            if (!checkInstallDir.mkdirs()) {
                installDirStatus.setStatus(this.getErrorStatusCode());
            }
            this.setFileModificationTimestamp(checkInstallDir, tsStamp);

            IAStatusLog.getInstance().addStatus(installDirStatus);
        }

        if (!installDir.endsWith("/")) {
            installDir += fileSeparator;
        }

        String entryName = installDir + getDestinationName();

        ZeroGTargetCheck targetCheck = this.createTargetCheck();
        targetCheck.prepare();
        targetCheck.setTarget(entryName);
        if (!targetCheck.isAllowed()) {
            IAStatusLog.getInstance().addStatus(targetCheck.getStatus());
        }
        else if (this.getOverrideUnixPermissions()) {
            ZeroGScriptInstaller.install(entryName, findResourceEntry(MakeExecutable.laxUnixScriptPath), this.getUnixPermissions());
        }
        else {
            ZeroGScriptInstaller.install(entryName, findResourceEntry(MakeExecutable.laxUnixScriptPath));
        }
        this.addPropertiesFileAction(installChildren);
    }


    /**
     * Accessors/Mutators
     */
    public void setExecutableIcon(BindingWin32 anIcon) {
        this.executableIcon = anIcon;
        designerIcon = null;
    }

    public BindingWin32 getExecutableIcon() {
        if (Beans.isDesignTime() && (executableIcon != null) && (executableIcon.getSmallIconName() != null) && !ZeroGUtil.isHeadless()) {
            designerIcon = ZeroGImageUtil.loadDesignerImage(ZeroGUtil.resolveDesignerPath(executableIcon.getIconDirectory(), (executableIcon.getSmallIconName())));
        }
        return executableIcon;
    }

    public String getLaxFileName() {
        String theFileName = this.getDestinationName();
        String lastChars = theFileName.toUpperCase();
        String laxFileName;
        if (lastChars.endsWith(".EXE")) {
            laxFileName = theFileName.substring(0, (theFileName.length() - 4)) + ".lax";
        }
        else {
            laxFileName = theFileName + ".lax";
        }
        if (ZeroGUtil.isUnix && !ZeroGUtil.isMacOSX) {
            laxFileName = ZeroGFileNameFilter.filter(laxFileName, false, false);
        }
        return laxFileName;
    }




    public String getMainClass() {
        return this.getPropertyValue("lax.main.class");
    }

    public void setMainClass(String mainClass) {
        LAXPropertyData mainClassProp = (LAXPropertyData) this.getPropertyTable().get("lax.main.class");
        if (mainClassProp != null) {
            mainClassProp.setPropertyValue(mainClass);
        }
        else {
            setPropertyList(new LAXPropertyData("lax.main.class", mainClass, "the class that contains the main method for the application"));
        }
    }




    /**
     * Return the size of the launcher files this action installs.
     */
    public long getSizeSelf() {
        long totalSize = 0;
        totalSize += getGuiLauncher() ? getLauncherSize() : getConsoleLauncherSize();

        if (ZeroGUtil.isMacOS || ZeroGUtil.isMacOSX || ZeroGUtil.isUnix || ZeroGUtil.isWindows) {
            totalSize += 37500L + 8000L;
        }
        return totalSize;
    }


    /**
     * Return the size of the GUI launcher for the current platform.
     */
    public long getLauncherSize() {
        if (cachedGuiLauncherSize < 0) {
            if (ZeroGUtil.isMacOS) {
                cachedGuiLauncherSize = ZeroGUtil.getResourceSize(MakeExecutable.laxMacBinaryPath);
            }
            else if (ZeroGUtil.isMacOSX) {
                if (this.getGuiLauncher()) {
                    cachedGuiLauncherSize = 3 * 45000;
                }
            }
            else if (ZeroGUtil.isWindows) {
                cachedGuiLauncherSize = 320000;
            }
            else if (ZeroGUtil.isUnix) {
                cachedGuiLauncherSize = getConsoleLauncherSize();
            }
            else {
                cachedGuiLauncherSize = 0;
            }
        }
        return cachedGuiLauncherSize;
    }

    /**
     * Return the size of the console launcher for the current platform.
     */
    public long getConsoleLauncherSize() {
        if (cachedConsoleLauncherSize < 0) {
            if (ZeroGUtil.isMacOS) {
                cachedConsoleLauncherSize = getLauncherSize();
            }
            else if (ZeroGUtil.isUnix) {
                cachedConsoleLauncherSize = 3 * 15000;
            }
            else if (ZeroGUtil.isWindows) {
                cachedConsoleLauncherSize = 320000;
            }
            else {
                cachedConsoleLauncherSize = 0;
            }
        }
        return cachedConsoleLauncherSize;
    }

    public void setDestinationName(String newName) {
        if (newName.trim().equals("")) {
            super.setDestinationName("");
        }
        else {
            super.setDestinationName(newName);
        }
    }

    public String getDestinationName() {
        String returnMe = destinationName;

        if (!Beans.isDesignTime()) {
            if (destinationName != null) {
                returnMe = InstallPiece.variableManager.resolveVariables(destinationName, false);
            }
        }

        if (!Beans.isDesignTime()) {
            if (ZeroGUtil.isWindows) {
                if (!returnMe.endsWith(".exe")) {
                    returnMe += ".exe";
                }
            }
            else if (ZeroGUtil.isMacOSX) {
                if (this.getGuiLauncher()) {
                    if (!returnMe.endsWith(".app")) {
                        returnMe += ".app";
                    }

                }
                else {
                    if (!returnMe.endsWith(".command")) {
                        returnMe += ".command";
                    }
                    returnMe = ZeroGFileNameFilter.filter(returnMe, false, false);
                }
            }
            else if (ZeroGUtil.isUnix) {
                returnMe = ZeroGFileNameFilter.filter(returnMe, false, false);
            }
        }
        return returnMe;
    }

    public String getMacAppName() {
        String returnMe = getInstallName();
        if (returnMe.endsWith(".app")) {
            returnMe = returnMe.substring(0, returnMe.length() - 4);
        }
        return returnMe;
    }

    public String getMacBundleDir() {
        if (cachedMacBundleDir == null) {
            cachedMacBundleDir = ZeroGUtil.normalizePath(getDestinationPath());
        }
        return cachedMacBundleDir;
    }

    public void setMacBundleDir(String aDir) {
        if (aDir != null) cachedMacBundleDir = ZeroGUtil.normalizePath(aDir);
    }




    public String getVisualNameSelf() {
        String visualName;
        if (Beans.isDesignTime()) {
            visualName = MakeExecutable.visualNameNotNamed;
            try {
                String destname = getDestinationName();
                if ((destname != null) && !destname.trim().equals("")) {
                    visualName = destname;
                }
            }
            catch (Exception exc) {
                visualName = MakeExecutable.visualNameNotNamed;
            }
        }
        else {
            visualName = super.getVisualNameSelf();
        }
        return visualName;
    }

    public boolean isInInvalidState() {
        boolean invalidState = super.isInInvalidState();
        if (!invalidState && !(this instanceof InstallUninstaller)) {
            String tempClass = this.getPropertyValue("lax.main.class");
            invalidState = (tempClass == null) || (tempClass.trim().equals(""));
        }
        return invalidState;
    }

    public Image getMyDesignerTreeIcon() {
        if ((designerIcon == null) && (executableIcon != null)) {
            getExecutableIcon();
        }
        if (designerIcon == null) {
            return getClassIcon();
        }
        else {
            /*Any component can be instantiated for this purpose*/
            Component aComponent = new Component() {
            };
            if ((designerIcon.getWidth(aComponent) > 22) || (designerIcon.getHeight(aComponent) > 22)) {
                designerIcon = designerIcon.getScaledInstance(22, 22, Image.SCALE_DEFAULT);
            }
            return designerIcon;
        }
    }

    public boolean getGuiLauncherFromCustomizer() {
        return this.guiLauncher;
    }

    public boolean getGuiLauncher() {
        return guiLauncher;
    }

    /**
     * When set to false, set all the IO properties to console.  When set to
     * true, IO properties that are unset or set to console are cleared.
     */
    public void setGuiLauncher(boolean guiLauncherFlag) {
        guiLauncher = guiLauncherFlag;
        if (!guiLauncherFlag) {
            setPropertyList(new LAXPropertyData("lax.stdin.redirect", "console", MakeExecutable.stdinDescription));
            setPropertyList(new LAXPropertyData("lax.stdout.redirect", "console", MakeExecutable.stdoutDescription));
            setPropertyList(new LAXPropertyData("lax.stderr.redirect", "console", MakeExecutable.stderrDescription));
        }
        else {
            String temp = this.getPropertyValue("lax.stdin.redirect");
            if ((temp == null) || temp.equals("console")) {
                setPropertyList(new LAXPropertyData("lax.stdin.redirect", "", MakeExecutable.stdinDescription));
            }
            temp = this.getPropertyValue("lax.stdout.redirect");
            if ((temp == null) || temp.equals("console")) {
                setPropertyList(new LAXPropertyData("lax.stdout.redirect", "", MakeExecutable.stdoutDescription));
            }
            temp = this.getPropertyValue("lax.stderr.redirect");
            if ((temp == null) || temp.equals("console")) {
                setPropertyList(new LAXPropertyData("lax.stderr.redirect", "", MakeExecutable.stderrDescription));
            }
        }
    }

    public int getExecLevel() {
        return execLevel;
    }

    public void setExecLevel(int anExecLevel) {
        execLevel = anExecLevel;
    }


    public static boolean canBeDisplayed() {
        return ZeroGPermissionChecker.hasPermission(Action.installPermission);
    }

    public boolean hasInstallPermissions() {
        return ZeroGPermissionChecker.hasPermission(Action.installPermission);
    }

    public static boolean canBePreAction() {
        return false;
    }

    public static boolean canBePostAction() {
        return false;
    }


    public String[] getExternalizedProperties() {
        return new String[]{"destinationName"};
    }

    public boolean hasMainClass() {
        String mainClass = getMainClass();
        return mainClass != null && mainClass.length() > 0;
    }

    public boolean evalInstallRules(Hashtable stringHolder) {
        return hasMainClass() && super.evalInstallRules(stringHolder);
    }






    public void setLaxJarSize(long s) {
    }

    public void setMwSize(long s) {
    }

    public void setUwSize(long s) {
    }

    public void setWwSize(long s) {
    }

    public void setMacVmSize(long s) {
    }

    public void setUnixVmSize(long s) {
    }

    public void setLinuxVmSize(long s) {
    }

    public void setSolarisVmSize(long s) {
    }

    public void setHpUxVmSize(long s) {
    }

    public void setWinVmSize(long s) {
    }

    public String getResourceType() {
        return "executable";
    }


    public String getResourceArguments() {
        return null;
    }

    public void loadResourceArchive() {
        String archiveName = getActionJarName();
        try {
            ZeroGResourceJars resourceJars = ZeroGResourceJars.getInstance();
            if (LifeCycleManager.isUninstallMode()) {
                resourceArchive = new ZeroGResourceJar(resourceJars.getJar(archiveName)).getZipFile();
            }
            else {
                resourceArchive = resourceJars.getJar(archiveName).getZipFile();
            }
        }
        catch (IOException ioe) {
            IAStatus readStatus;
            if (!(ZeroGBuildState.resourcesOmitted)) {
                readStatus = new IAStatus("No entry found: " + archiveName);
                readStatus.setStatus(this.getErrorStatusCode());
            }
            else {
                readStatus = new IAStatus("MakeExecutable : \t  resource jar is empty");
                readStatus.setStatus(94);
            }
            IAStatusLog.getInstance().addStatus(readStatus);
        }
    }

    private void closeResourceArchive() {
        if (resourceArchive != null) {
            try {
                resourceArchive.close();
            }
            catch (IOException ioe) {

            } //No way to stop the close exception
        }
    }

    private InputStream findResourceEntry(String name) {

        ExpandToDiskZip expander = new ExpandToDiskJar();
        expander.addExpandListener(this);
        try {
            return expander.findEntry(resourceArchive, name,
                    this.getDestinationName(), getShouldUninstall(),
                    null);
        }
        catch (IOException e) {
            if (ZeroGDebug.isEnabled()) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public boolean isLauncherSupported() {
        return true;
    }



    public boolean getUnixLauncherEnabled() {
        return unixLauncherEnabled;
    }

    public void setUnixLauncherEnabled(boolean unixLauncherEnabled) {
        this.unixLauncherEnabled = unixLauncherEnabled;
    }

    public boolean getSolarisLauncherEnabled() {
        return solarisLauncherEnabled;
    }

    public void setSolarisLauncherEnabled(boolean solarisLauncherEnabled) {
        this.solarisLauncherEnabled = solarisLauncherEnabled;
    }

    public boolean getHpUxLauncherEnabled() {
        return hpUxLauncherEnabled;
    }

    public void setHpUxLauncherEnabled(boolean hpUxLauncherEnabled) {
        this.hpUxLauncherEnabled = hpUxLauncherEnabled;
    }

    public boolean getWindowsLauncherEnabled() {
        return windowsLauncherEnabled;
    }

    public void setWindowsLauncherEnabled(boolean windowsLauncherEnabled) {
        this.windowsLauncherEnabled = windowsLauncherEnabled;
    }


}
