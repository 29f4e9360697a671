/*
 * Decides during an install whether the machine's processor architecture and Unix operating system
 * are recommended, need an OS update, are merely compatible, or are unsupported, and writes
 * matching welcome-panel text into two installer variables. install calls isRecommendedArch first,
 * which fills the osArch, osArchDataModel and javaVendor fields; only if that passes does it call
 * isRecommendedOs, which fills osName and osVersion and hands off to the AIX, Solaris or Linux
 * check. The Linux path reads /etc/issue to pick a distribution and may read /etc/SuSE-release for
 * a patch level. The checks report through their boolean result plus the shared updateRequired and
 * compatible fields, which install reads afterwards to choose a message.
 */
package com.ibm.wasce.installer.actions;

import com.ibm.wasce.installer.util.HtmlToText;
import com.ibm.wasce.installer.util.LocalizedString;
import com.ibm.wasce.installer.util.LogUtil;
import com.ibm.wasce.installer.util.StandardVariableName;
import com.ibm.wasce.installer.util.UserDefinedVariableName;
import com.ibm.wasce.installer.util.Version;
import com.ibm.wasce.installer.util.WizardUtil;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.ServiceAccess;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

/**
 * Checks whether the system architecture and the Unix operating system
 * (Linux distributions, AIX, Solaris) are recommended or compatible,
 * and sets the welcome panel message accordingly.
 */
public class UnixCheckAction extends CustomCodeAction
{
    private static final String classname = UnixCheckAction.class.getName();
    public static final Version PREREQ_AIX_VERSION = new Version("5.3");
    /**
     * AIX that passes this level but not PREREQ_AIX_VERSION is reported as needing an update to
     * PREREQ_AIX_VERSION rather than simply rejected.
     */
    public static final Version PREREQ_AIX_VERSION_UPDATE = new Version("5.0");
    public static final Version PREREQ_SOLARIS_VERSION = new Version("5.10");

    public static final File ISSUE_FILE = new File("/etc/issue");

    /**
     * Product names are lower-cased with Locale.US so they compare equal to /etc/issue lines
     * lower-cased the same way in isRecommendedLinux.
     */
    public static final String REDHAT_EL_PRODUCT = "Red Hat Enterprise Linux".toLowerCase(Locale.US);
    public static final Version PREREQ_REDHAT_EL4_VERSION = new Version("4.6");
    public static final Version PREREQ_REDHAT_EL4_VERSION_UPDATE = new Version("4.0");
    public static final Version PREREQ_REDHAT_EL5_VERSION = new Version("5.1");
    public static final Version PREREQ_REDHAT_EL5_VERSION_UPDATE = new Version("5.0");
    public static final String FEDORA_PRODUCT = "Fedora".toLowerCase(Locale.US);
    public static final Version PREREQ_FEDORA_VERSION = new Version("9.0");
    public static final String ASIANUX_PRODUCT = "Asianux".toLowerCase(Locale.US);
    public static final Version PREREQ_RECOMMENDED_ASIANUX_VERSION = new Version("3.0");
    public static final Version PREREQ_COMPATIBLE_ASIANUX_VERSION = new Version("2.0");
    public static final String SUSE_LES_PRODUCT = "SUSE LINUX Enterprise Server".toLowerCase(Locale.US);
    public static final Version PREREQ_SUSE_LES9_VERSION = new Version("9.4");
    public static final Version PREREQ_SUSE_LES9_VERSION_UPDATE = new Version("9.0");
    public static final Version PREREQ_SUSE_LES10_VERSION = new Version("10.1");
    public static final Version PREREQ_SUSE_LES10_VERSION_UPDATE = new Version("10.0");
    public static final File SUSE_RELEASE_FILE = new File("/etc/SuSE-release");
    public static final String SUSE_SLED_PRODUCT = "SUSE LINUX Enterprise Desktop".toLowerCase(Locale.US);
    public static final Version PREREQ_SUSE_SLED_VERSION = new Version("10.1");
    public static final Version PREREQ_SUSE_SLED_VERSION_UPDATE = new Version("10.0");
    public static final String OPEN_SUSE_PRODUCT = "openSUSE".toLowerCase(Locale.US);
    public static final Version PREREQ_OPEN_SUSE_VERSION = new Version("10.3");
    public static final String UBUNTU_PRODUCT = "Ubuntu".toLowerCase(Locale.US);
    public static final Version PREREQ_UBUNTU_VERSION = new Version("7.04.0");
    public static final String NLD_PRODUCT = "Novell Linux Desktop".toLowerCase(Locale.US);
    public static final Version PREREQ_NLD_VERSION = new Version("9.0");

    /**
     * Scanned in this order against each /etc/issue line; the first entry found in a line becomes
     * osName and decides which branch of isRecommendedLinuxProduct runs.
     */
    public static final String[] LINUX_PRODUCTS = {REDHAT_EL_PRODUCT, FEDORA_PRODUCT, ASIANUX_PRODUCT, SUSE_LES_PRODUCT, SUSE_SLED_PRODUCT, OPEN_SUSE_PRODUCT, UBUNTU_PRODUCT, NLD_PRODUCT};

    /**
     * Defaults appear in the log messages built by install when detection never overwrites them.
     */
    private String osArch = "unknown";
    private String osArchDataModel = "32";
    private String javaVendor;
    private String osName = "unknown";
    private Version osVersion = new Version("0");
    /**
     * Set only by the Fedora, Asianux, openSUSE, Ubuntu and NLD checks; install shows the
     * compatible-platform message when the OS check fails, updateRequired is null and this is
     * true.
     */
    private boolean compatible;
    /**
     * Non-null means the OS reached a base release but not the service level held here; install
     * then names this version in an update-required message, and this case wins over compatible.
     */
    private Version updateRequired;
    
    /**
     * Returns true only for the architecture, data model and JVM combinations tested below; every
     * other combination, a null value or an exception yields false.
     */
    private boolean isRecommendedArch (ServiceAccess sa)
    {
        try
        {
            // Fields are assigned before the null checks so that install can log whatever was
            // detected, including null, when the check fails.
            osArch = WizardUtil.getOsArch();
            osArchDataModel = WizardUtil.getOsArchDataModel();
            javaVendor = WizardUtil.getJavaVendor();
            
            if ( osArch == null )
            {
                return false;
            }
            
            if ( osArchDataModel == null )
            {
                return false;
            }

            // isArchX86 matches any arch containing "86", so an "x86_64" arch with a 32-bit data
            // model is accepted here before the 64-bit rule is reached.
            if ( isArchX86() && (osArchDataModel.equals("32")) ) 
            {
                return true;
            }

            // 64-bit x86 is recommended only with a JVM whose vendor string contains "ibm"; a
            // 64-bit model with another vendor falls through to false.
            if ( isArchX86_64() && (osArchDataModel.equals("64")) && isIbmJvm() ) 
            {
                return true;
            }

            if ( isArchPPC() && (osArchDataModel.equals("32")) ) 
            {
                return true;
            }

            // s390 is accepted with any data model; install later replaces the welcome text with a
            // zLinux-specific message for this architecture.
            if ( isArchS390() ) 
            {
                return true;
            }

            if ( isArchSPARC() && (osArchDataModel.equals("32")) ) 
            {
                return true;
            }
        }
        catch(Exception exception)
        {
            // Failures are logged with event code 97 and the method falls through to false, so
            // install treats them as an unrecognised architecture.
            LogUtil.logEvent (installerProxy, 97, classname, exception.getMessage(), "");
        }
        return false;
    }

    /**
     * Case-insensitive substring test: "i386", "x86" and "x86_64" all contain "86" and match,
     * while "amd64" does not.
     */
    private boolean isArchX86 ()
    {
        if (osArch == null)
            return false;

        String myArch = osArch.toLowerCase(Locale.US);

        if ( myArch.indexOf("86") != -1 )
        {
            return true;
        }
        return false;
    }

    /**
     * Both common spellings of 64-bit x86 are accepted; isRecommendedLinuxProduct calls this
     * alongside isArchX86 to gate Ubuntu and NLD.
     */
    private boolean isArchX86_64 ()
    {
        if (osArch == null)
            return false;

        String myArch = osArch.toLowerCase(Locale.US);

        if ( (myArch.indexOf("amd64") != -1) || (myArch.indexOf("x86_64") != -1) )
        {
            return true;
        }
        return false;
    }

    private boolean isArchPPC ()
    {
        if (osArch == null)
            return false;
            
        String myArch = osArch.toLowerCase(Locale.US);

        if ( myArch.indexOf("ppc") != -1 )
        {
            return true;
        }
        return false;
    }

    private boolean isArchS390 ()
    {
        if (osArch == null)
            return false;
            
        String myArch = osArch.toLowerCase(Locale.US);

        if ( myArch.indexOf("s390") != -1 )
        {
            return true;
        }
        return false;
    }

    private boolean isArchSPARC ()
    {
        if (osArch == null)
            return false;
            
        String myArch = osArch.toLowerCase(Locale.US);

        if ( myArch.indexOf("sparc") != -1 )
        {
            return true;
        }
        return false;
    }

    /**
     * Matches any vendor string containing "ibm" in any case; a null vendor counts as not IBM.
     */
    private boolean isIbmJvm ()
    {
        if (javaVendor == null)
            return false;
            
        String myJavaVendor = javaVendor.toLowerCase(Locale.US);
        if ( myJavaVendor.indexOf("ibm") != -1) 
        {
            return true;
        }

        return false;
    }

    /**
     * Fills osName and osVersion, then hands off by OS family; names containing none of "linux",
     * "aix" or "sunos" return false without setting updateRequired or compatible.
     */
    private boolean isRecommendedOs (ServiceAccess sa)
    {
        try
        {
            osName = WizardUtil.getOsName();
            // If this parse throws NumberFormatException, osName is already set and osVersion
            // keeps its earlier value ("0" at first), which install later prints in its message.
            osVersion = new Version(WizardUtil.getOsVersion(), true, true);
        }
        catch (NumberFormatException alreadyHandled) 
        {
            // present osVersion in error msg later
        }
        catch (Exception exception)
        {
            LogUtil.logEvent (installerProxy, 97, classname, exception.getMessage(), "");
            return false;
        }

        try
        {
            if ( osName == null )
            {
                return false;
            }

            String myName = osName.toLowerCase(Locale.US);

            // Tests are case-insensitive substrings, so any osName containing "linux" takes the
            // Linux path, which discards this name and version and derives its own from
            // /etc/issue.
            if ( myName.indexOf("linux") != -1 )
            {
                return isRecommendedLinux(sa);
            }
            else if ( myName.indexOf("aix") != -1 )
            {
                return isRecommendedAix();
            }
            else if ( myName.indexOf("sunos") != -1 )
            {
                return isRecommendedSolaris();
            }
        }
        catch(Exception exception)
        {
            // An exception from the family checks, such as an unreadable /etc/issue, is logged
            // with code 97 and reported as not recommended.
            LogUtil.logEvent (installerProxy, 97, classname, exception.getMessage(), "");
        }
        return false;
    }


    /**
     * AIX counts only on PPC; at or above 5.3 it is recommended, from 5.0 up to below 5.3 it sets
     * updateRequired to 5.3, and anything lower fails with no update hint.
     */
    private boolean isRecommendedAix()
    {
        if (!isArchPPC())
        {
            return false;
        }

        if ( osVersion.isEqualOrLaterThan(PREREQ_AIX_VERSION) )
        {
            return true;
        }

        if (osVersion.isEqualOrLaterThan(PREREQ_AIX_VERSION_UPDATE))
        {
            updateRequired = PREREQ_AIX_VERSION;
            return false;
        }

        return false;
    }

    /**
     * Solaris counts only on SPARC and only from 5.10 up; lower versions fail without setting
     * updateRequired, so install reports them as unsupported.
     */
    private boolean isRecommendedSolaris()
    {
        if (!isArchSPARC()) 
        {
            return false;
        }

        if ( osVersion.isEqualOrLaterThan(PREREQ_SOLARIS_VERSION) )
        {
            return true;
        }
        return false;
    }

    /**
     * osName and osVersion are reset first so that, if no distribution is recognised or /etc/issue
     * is missing, install logs "Linux-unknown" with version 0.
     */
    private boolean isRecommendedLinux (ServiceAccess sa) throws Exception
    {
        osName = "Linux-unknown";
        osVersion = new Version("0");
        if ( ISSUE_FILE.exists() )
        {
            BufferedReader fileBufferedReader = new BufferedReader(new FileReader (ISSUE_FILE));
            String line = "";
            String normalizedLine = "";
            
            // Check the /etc/issue file for each supported Linux distribution.
            while ((line = fileBufferedReader.readLine()) != null) 
            {
                // The original line is kept for version parsing while this lower-cased copy is
                // used only for matching product names.
                normalizedLine = line.toLowerCase(Locale.US);
                for (int i=0; i<LINUX_PRODUCTS.length; i++)
                {
                    // Lines are read top to bottom and products tried in LINUX_PRODUCTS order, so
                    // the first matching line and the first matching product in it decide the
                    // distribution.
                    if (normalizedLine.indexOf(LINUX_PRODUCTS[i]) != -1)
                    {
                        osName = LINUX_PRODUCTS[i];
                        // The reader is closed before delegating because isRecommendedLinuxProduct
                        // may open /etc/SuSE-release and does not need this file.
                        fileBufferedReader.close();
                        return isRecommendedLinuxProduct(line);
                    }
                }
            }
            // Reached only when no line names a supported product; the whole issue file is then
            // written to the log for diagnosis.
            fileBufferedReader.close();
            // The distribution was not recognized, so log the issue file
            LogUtil.logFile (sa, classname, ISSUE_FILE);
        }
        
        return false;
    }

    /**
     * Uses osName, already set to one of LINUX_PRODUCTS, to choose the version rules; Fedora,
     * openSUSE, Ubuntu and NLD never return true and report only through compatible.
     */
    private boolean isRecommendedLinuxProduct (String line) throws Exception
    {
        if ( osName.equals(REDHAT_EL_PRODUCT) )
        {
            // A first parse of the whole line gives the major part; the rest of the line after
            // that text is parsed again for the minor part.
            osVersion = new Version(line, true, true);
            try
            {
                String major = osVersion.toString();
                // For example, if the first parse yields "4" and the remainder yields "6",
                // osVersion becomes "4.6"; if anything here throws, the major-only version from
                // the first parse is kept.
                String minor = new Version(line.substring(line.indexOf(major) + major.length()),true, true ).toString();
                osVersion = new Version(major + "." + minor);
            }
            catch(Exception ignore){}

            // Thresholds are tested from highest to lowest, so a version that fails 5.1, 5.0 and
            // 4.6 but passes 4.0 gets updateRequired 4.6, and one passing 5.0 but not 5.1 gets
            // 5.1.
            if (osVersion.isEqualOrLaterThan(PREREQ_REDHAT_EL5_VERSION))
            {
                return true;
            }
            else if (osVersion.isEqualOrLaterThan(PREREQ_REDHAT_EL5_VERSION_UPDATE))
            {
                updateRequired = PREREQ_REDHAT_EL5_VERSION;
                return false;
            }
            else if (osVersion.isEqualOrLaterThan(PREREQ_REDHAT_EL4_VERSION))
            {
                return true;
            }
            else if (osVersion.isEqualOrLaterThan(PREREQ_REDHAT_EL4_VERSION_UPDATE))
            {
                updateRequired = PREREQ_REDHAT_EL4_VERSION;
                return false;
            }

            return false;
        }
        else if ( osName.equals(FEDORA_PRODUCT) )
        {
            // Fedora is never recommended; a version at or above 9.0 only marks the platform
            // compatible, and a lower one clears the flag.
            osVersion = new Version(line, true, true);
            if (osVersion.isEqualOrLaterThan(PREREQ_FEDORA_VERSION))
            {
                compatible = true;
            }
            else
            {
                compatible = false;
            }
            return false;
        }
        else if ( osName.equals(ASIANUX_PRODUCT) )
        {
            // Asianux from 3.0 is recommended and from 2.0 is compatible; below 2.0 compatible is
            // left unchanged and the result is false.
            osVersion = new Version(line, true, true);
            if (osVersion.isEqualOrLaterThan(PREREQ_RECOMMENDED_ASIANUX_VERSION) )
            {
                return true;
            }
            else if (osVersion.isEqualOrLaterThan(PREREQ_COMPATIBLE_ASIANUX_VERSION))
            {
                // really means compatible (i.e. a warning)
                compatible = true;
            }
            return false;
        }
        else if ( osName.equals(SUSE_LES_PRODUCT) )
        {
            // Sets osVersion from the issue line with the SuSE-release patch level appended, then
            // applies the same highest-to-lowest threshold pattern as Red Hat, for SLES 10 and 9.
            getSuseRelease(line);

            if (osVersion.isEqualOrLaterThan(PREREQ_SUSE_LES10_VERSION) )
            {
                return true;
            }
            else if (osVersion.isEqualOrLaterThan(PREREQ_SUSE_LES10_VERSION_UPDATE) )
            {
                updateRequired = PREREQ_SUSE_LES10_VERSION;
                return false;
            }
            else if (osVersion.isEqualOrLaterThan(PREREQ_SUSE_LES9_VERSION))
            {
                return true;
            }
            else if (osVersion.isEqualOrLaterThan(PREREQ_SUSE_LES9_VERSION_UPDATE))
            {
                updateRequired = PREREQ_SUSE_LES9_VERSION;
                return false;
            }

            return false;
        }
        else if ( osName.equals(SUSE_SLED_PRODUCT) )
        {
            // SLED needs at least 10.1 including patch level; no update hint is set for lower
            // versions, so they are reported as unsupported.
            getSuseRelease(line);

            if (osVersion.isEqualOrLaterThan(PREREQ_SUSE_SLED_VERSION) )
            {
                return true;
            }
            return false;
        }
        else if ( osName.equals(OPEN_SUSE_PRODUCT) )
        {
            // openSUSE is never recommended; at or above 10.3 including patch level it is marked
            // compatible, otherwise the flag is cleared.
            getSuseRelease(line);

            if (osVersion.isEqualOrLaterThan(PREREQ_OPEN_SUSE_VERSION))
            {
                compatible = true;
            }
            else
            {
                compatible = false;
            }
            return false;
        }
        else if (osName.equals(UBUNTU_PRODUCT))
        {
            // On any non-x86 architecture Ubuntu fails before parsing, leaving compatible and
            // osVersion as they were.
            if (!isArchX86() && !isArchX86_64())
            {
                return false;
            }

            osVersion = new Version(line, true, true);

            if (osVersion.isEqualOrLaterThan(PREREQ_UBUNTU_VERSION))
            {
                compatible = true;
            }
            else
            {
                compatible = false;
            }
            return false;
        }
        else if (osName.equals(NLD_PRODUCT))
        {
            // NLD follows the same x86-only gate and compatible-only result as Ubuntu, with a 9.0
            // threshold.
            if (!isArchX86() && !isArchX86_64())
            {
                return false;
            }

            osVersion = new Version(line, true, true);

            if (osVersion.isEqualOrLaterThan(PREREQ_NLD_VERSION))
            {
                compatible = true;
            }
            else
            {
                compatible = false;
            }
            return false;
        }
        return false;
    }

    /**
     * Builds osVersion from the issue line and extends it with the patch level; any failure while
     * reading the release file keeps the version reached so far.
     */
    private void getSuseRelease (String line)
    {
        osVersion = new Version(line, true, true);
        /* construct an extended version number by appending the
         * PATCHLEVEL found in the SuSE release file
         */
        try
        {
            if ( SUSE_RELEASE_FILE.exists() )
            {
                BufferedReader suseReleaseReader = new BufferedReader(new FileReader (SUSE_RELEASE_FILE));
                String suseLine = "";
                while ((suseLine = suseReleaseReader.readLine()) != null)
                {
                    if ( suseLine.indexOf("PATCHLEVEL") != -1 )
                    {
                        // Each line containing "PATCHLEVEL" appends another part: if the issue
                        // line parses to "10" and "PATCHLEVEL = 1" parses to "1", osVersion
                        // becomes "10.1", which meets the SLES 10 recommended level.
                        osVersion = new Version(osVersion.toString() + "." + (new Version(suseLine, true, true)).toString());
                    }
                }
            }
        }
        catch(Exception ignore){}
    }

    /* 
     * This method returns a string which represents the running status of the action
     * to be displayed on the GUI status panel. If the method returns null or an 
     * empty string, nothing is displayed on the GUI, otherwise the string indicating
     * the running status is displayed.
     */
    @Override
    public String getInstallStatusMessage()
    {
        return null;
    }
    /* 
     * This method returns a string which represents the running status of the action
     * to be displayed on the GUI status panel. If the method returns null or an 
     * empty string, nothing is displayed on the GUI, otherwise the string indicating
     * the running status is displayed.
     */
    @Override
    public String getUninstallStatusMessage()
    {
        return null;
    }

    @Override
    public void install(InstallerProxy installerproxy) throws InstallException 
    {
        // Product name and version come from standard installer variables and are joined with a
        // space to head every welcome message built below.
        String productName = (String)installerproxy.getVariable(StandardVariableName.PRODUCT_NAME.toString());
        String productVersion = (String)installerproxy.getVariable(StandardVariableName.PRODUCT_VERSION_NUMBER.toString());
        String productInfo = productName + " " + productVersion;

        // An unrecognised architecture is logged with code 98 and the method returns without
        // setting either welcome-message variable, so the OS is never checked.
        if (!isRecommendedArch(installerproxy))
        {
            LogUtil.logEvent (installerProxy, 98, classname, LocalizedString.Prereq_archnotseen.format ("Unix", osArch + "/" + osArchDataModel + "/" + javaVendor), "");
            return;
        }
        // Code -1 is used for informational results here, while 98 marks failed prerequisites.
        LogUtil.logEvent (installerproxy, -1, getClass().getName(), LocalizedString.Prereq_archseen.format ("Unix", osArch + "/" + osArchDataModel + "/" + javaVendor), "");  

        if (!isRecommendedOs(installerproxy))
        {
            // An update hint takes precedence over the compatible flag when choosing the message;
            // both message variables get the update text, one with HTML and one converted to plain
            // text for console use.
            if (updateRequired != null)
            {
                LogUtil.logEvent (installerproxy, 98, getClass().getName(), LocalizedString.Prereq_osnotseen_unix2.format (osName + "/" + osVersion.toString(), updateRequired.toString()), "");
                installerproxy.setVariable(UserDefinedVariableName.RECOMMENDEDPLATFORMMSG.toString(), 
                            LocalizedString.WelcomePanel_content_intro.format(productInfo,
                                                                              WizardUtil.getJavaVendor(),
                                                                              WizardUtil.getJavaVersion(),
                                                                              LocalizedString.WelcomePanel_content_detect_update.format(updateRequired.toString(), osVersion.toString()) + LocalizedString.panel_instruction_intro.format (LocalizedString.instruction_install.getString())));
                installerproxy.setVariable(UserDefinedVariableName.RECOMMENDEDPLATFORMMSG_NOHTMLTAGS.toString(),
                            HtmlToText.getInstance().getText(LocalizedString.WelcomePanel_content_intro.format(productInfo,
                                                                              WizardUtil.getJavaVendor(),
                                                                              WizardUtil.getJavaVersion(), 
                                                                              LocalizedString.WelcomePanel_content_detect_update.format(updateRequired.toString(), osVersion.toString()) + LocalizedString.console_instruction_intro.format (LocalizedString.instruction_install.getString()))));
            }
            else if (compatible)
            {
                LogUtil.logEvent (installerproxy, -1, getClass().getName(), LocalizedString.Prereq_oscompatible.format ("Unix", osName + "/" + osVersion.toString()), "");
                try 
                {
                    // In silent mode the RECOMMENDEDPLATFORMMSG and RECOMMENDEDPLATFORMMSG_NOHTMLTAGS
                    // variables are not set for a compatible OS.

                    String ui_mode = WizardUtil.getUIMode(installerproxy);
                    // In silent mode the compatible result is only logged; any exception while
                    // building these messages is swallowed, leaving the variables unset.
                    if (ui_mode.equalsIgnoreCase("silent"))
                       return;

                    installerproxy.setVariable(UserDefinedVariableName.RECOMMENDEDPLATFORMMSG.toString(), 
                            LocalizedString.WelcomePanel_content_intro.format(productInfo,
                                                                              WizardUtil.getJavaVendor(),
                                                                              WizardUtil.getJavaVersion(),
                                                                                LocalizedString.WelcomePanel_content_detect_compatible.getString() +
                                                                                LocalizedString.panel_instruction_intro.format (LocalizedString.instruction_install.getString())));
                    installerproxy.setVariable(UserDefinedVariableName.RECOMMENDEDPLATFORMMSG_NOHTMLTAGS.toString(),
                            HtmlToText.getInstance().getText(LocalizedString.WelcomePanel_content_intro.format(productInfo,
                                                                              WizardUtil.getJavaVendor(),
                                                                              WizardUtil.getJavaVersion(), 
                                                                                LocalizedString.WelcomePanel_content_detect_compatible.getString() +
                                                                                LocalizedString.console_instruction_intro.format (LocalizedString.instruction_install.getString()))));
                }
                catch (Exception ignore){}
            }
            else
            {
                // Neither an update hint nor compatibility was found, so only the unsupported-OS
                // log entry is written and the welcome variables stay unset.
                LogUtil.logEvent (installerproxy, 98, getClass().getName(), LocalizedString.Prereq_osnotseen_unix1.format (osName + "/" + osVersion.toString()), "");  
            }
            return;
        }

        // Recommended platform: both variables get the plain welcome text, panel instructions in
        // the HTML form and console instructions in the text form.
        LogUtil.logEvent (installerproxy, -1, getClass().getName(), LocalizedString.Prereq_osseen.format ("Unix", osName + "/" + osVersion.toString()), "");
    
        installerproxy.setVariable(UserDefinedVariableName.RECOMMENDEDPLATFORMMSG.toString(), 
                    LocalizedString.WelcomePanel_content_intro.format(productInfo,
                                                                      WizardUtil.getJavaVendor(),
                                                                      WizardUtil.getJavaVersion(),
                                                                      LocalizedString.panel_instruction_intro.format (LocalizedString.instruction_install.getString())));
        installerproxy.setVariable(UserDefinedVariableName.RECOMMENDEDPLATFORMMSG_NOHTMLTAGS.toString(), 
                    HtmlToText.getInstance().getText(LocalizedString.WelcomePanel_content_intro.format(productInfo,
                                                                      WizardUtil.getJavaVendor(),
                                                                      WizardUtil.getJavaVersion(), 
                                                                      LocalizedString.console_instruction_intro.format (LocalizedString.instruction_install.getString()))));
        
        // On s390 the variables just set are overwritten with a version that adds the zLinux
        // notice, and a code 98 event is logged for it.
        if (isArchS390())
        {
            LogUtil.logEvent (installerproxy, 98, getClass().getName(), LocalizedString.Prereq_zlinux.getString(), "");  
            installerproxy.setVariable(UserDefinedVariableName.RECOMMENDEDPLATFORMMSG.toString(), 
                        LocalizedString.WelcomePanel_content_intro.format(productInfo,
                                                                          WizardUtil.getJavaVendor(),
                                                                          WizardUtil.getJavaVersion(),
                                                                          LocalizedString.WelcomePanel_content_detect_zlinux.format(productInfo) + LocalizedString.panel_instruction_intro.format (LocalizedString.instruction_install.getString())));
            installerproxy.setVariable(UserDefinedVariableName.RECOMMENDEDPLATFORMMSG_NOHTMLTAGS.toString(),
                        HtmlToText.getInstance().getText(LocalizedString.WelcomePanel_content_intro.format(productInfo,
                                                                          WizardUtil.getJavaVendor(),
                                                                          WizardUtil.getJavaVersion(), 
                                                                          LocalizedString.WelcomePanel_content_detect_zlinux.format(productInfo) + LocalizedString.console_instruction_intro.format (LocalizedString.instruction_install.getString()))));
        }
    }

    
    /**
     * No platform state is kept between install and uninstall, so there is nothing to undo.
     */
    @Override
    public void uninstall(UninstallerProxy uninstallerProxy) throws InstallException
    {
        // Nothing to do.
    }
}
