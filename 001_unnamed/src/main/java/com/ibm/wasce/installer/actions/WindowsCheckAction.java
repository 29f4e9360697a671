/*
 * Checks whether the Windows machine running the installer is a recommended platform and, for
 * recommended ones, builds the welcome text the installer shows. install runs three guarded stages
 * in order: architecture, OS version, then service pack. Each stage stores what it reads in
 * instance fields, and the private check methods read those fields, so each field must be set
 * before its check runs. A failed check logs an event with code 98 and stops; an exception in any
 * stage logs its message with code 97 and stops. Only the last stage writes installer variables, a
 * rich message and a plain-text copy, and only for a recognised Windows release.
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
import com.zerog.ia.api.pub.UninstallerProxy;

import java.util.Locale;

/**
 * Installer custom action whose work happens entirely in install; uninstall does nothing and both
 * status-message methods return null. Results are kept in instance fields, so they reflect the
 * most recent install call.
 */
public class WindowsCheckAction extends CustomCodeAction {
	// classname for Logging
	static private final String classname = WindowsCheckAction.class.getName();
	
	// Windows versions and the service packs required for the prereq check
	public static final com.ibm.wasce.installer.util.Version WIN_XP_VERSION = new Version("5.1");
	public static final String WIN_XP_DISPLAY_NAME = "Windows XP";
	public static final com.ibm.wasce.installer.util.Version WIN_2K3_VERSION = new Version("5.2");
	public static final String WIN_2K3_DISPLAY_NAME = "Windows 2003";
	/**
	 * Vista and Server 2008 share version 6.0, so install tells them apart by looking for "vista"
	 * or "2008" in the lowercased OS name.
	 */
	public static final com.ibm.wasce.installer.util.Version WIN_2K8_VERSION = new Version("6.0");
	public static final String WIN_2K8_DISPLAY_NAME = "Windows Server(R) 2008";
	public static final com.ibm.wasce.installer.util.Version WIN_VISTA_VERSION = new Version("6.0");
	public static final String WIN_VISTA_DISPLAY_NAME = "Windows Vista";
	
	/**
	 * Lower bound used by isRecommendedOs; versions earlier than 5.1 are rejected, while
	 * WIN_VISTA_VERSION (6.0) serves as the upper bound.
	 */
	public static final com.ibm.wasce.installer.util.Version PREREQ_OS_VERSION = WIN_XP_VERSION;
	public static final String PREREQ_OS_VERSION_DISPLAY_NAME = WIN_XP_DISPLAY_NAME;

	/**
	 * Minimum service-pack levels, compared with isEqualOrLaterThan against the level read from
	 * the OS_SERVICE_LEVEL variable; for example XP at level 1 is below 2 and gets the detect-SP
	 * message, whose text names the matching display name below.
	 */
	public static final com.ibm.wasce.installer.util.Version PREREQ_WIN_XP_SP_VERSION = new Version("2");
	public static final String PREREQ_WIN_XP_SP_DISPLAY_NAME = "Windows XP Service Pack 2";
	public static final com.ibm.wasce.installer.util.Version PREREQ_WIN_2K3_SP_VERSION = new Version("2");
	public static final String PREREQ_WIN_2K3_SP_DISPLAY_NAME = "Windows 2003 Service Pack 2";
	public static final com.ibm.wasce.installer.util.Version PREREQ_WIN_2K8_SP_VERSION = new Version("1");
	public static final String PREREQ_WIN_2K8_SP_DISPLAY_NAME = "Windows 2008 Service Pack 1";
	public static final com.ibm.wasce.installer.util.Version PREREQ_VISTA_SP_VERSION = new Version("1");
	public static final String PREREQ_VISTA_SP_DISPLAY_NAME = "Windows Vista Service Pack 1";

	// Instance variables.
	private String osArch;
	/**
	 * Data model as reported by WizardUtil, compared only against the exact strings "32" and "64".
	 */
	private String osArchDataModel;
	/**
	 * Set in the second stage of install; isRecommendedOs returns false while it is null.
	 */
	private Version osVersion;
	/**
	 * Read only after the OS check passes, because the required level depends on which OS was
	 * found.
	 */
	private Version spVersion;
	/**
	 * Searched for "vista" or "2008" in the third stage; a null value would throw there and be
	 * logged with code 97.
	 */
	private String osName;
	/**
	 * Constructor for the Class
	 */
	public WindowsCheckAction(){}

	/* (non-Javadoc)
	 * @see com.zerog.ia.api.pub.CustomCodeAction#getInstallStatusMessage()
	 */
	@Override
	public String getInstallStatusMessage() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.zerog.ia.api.pub.CustomCodeAction#install(com.zerog.ia.api.pub.InstallerProxy)
	 */
	@Override
	public void install(InstallerProxy ip) throws InstallException {
		String productName = (String)ip.getVariable(StandardVariableName.PRODUCT_NAME.toString());
		String productVersionNumber = (String)ip.getVariable(StandardVariableName.PRODUCT_VERSION_NUMBER.toString());
		// Joined with a space; if either lookup returns null, Java string concatenation inserts
		// the word "null" into the displayed text.
		String productNameAndVersion = productName + " " + productVersionNumber;
		
		// Each stage has its own try block whose catch returns, so an exception stops the later
		// stages instead of letting them run on unset fields.
		try
	  	{ 
			 //Get the OS Arch information and save as instance variables.
			osArch = WizardUtil.getOsArch();
			osArchDataModel = WizardUtil.getOsArchDataModel();
			osName = WizardUtil.getOsName();
			//Log the WizardProperties and determine if this is a recommended arch combination.
			if (!isRecommendedArch())
			{
				// Logs code 98 with the arch and data model joined by a slash, for example
				// "x86/32", then returns, so the OS and service-pack checks are skipped and no
				// platform message is set.
				LogUtil.logEvent(ip, 98, classname, LocalizedString.Prereq_archnotseen.format(new Object[]{"Windows", osArch + "/" + osArchDataModel}), "");
				return;
			}

			// A passing architecture is logged with code -1 before moving on.
			LogUtil.logEvent(ip, -1, classname, LocalizedString.Prereq_archseen.format(new Object[]{"Windows", osArch + "/" + osArchDataModel}), "");

	  	}
		catch (Exception e)
		{
			// Logs the exception message with code 97; some exceptions carry a null message.
			LogUtil.logEvent(ip, 97, classname, e.getMessage(), "");	
			return;
		}
		
		// The OS version string is parsed inside the try, so a malformed value is logged with code
		// 97 rather than thrown out of install.
		try
	  	{ 
			//Get the OS version information.
			osVersion = new Version(WizardUtil.getOsVersion(), true, true);
			//Determine if the OS combination is recommended before we look for SP now since determining SP depends on OS.
			if (!isRecommendedOs())
			{
				// The log names Windows XP as the minimum, matching PREREQ_OS_VERSION.
				LogUtil.logEvent(ip, 98, classname, LocalizedString.Prereq_osnotseen_win.format(new Object[]{osVersion.toString(), "Windows XP"}), "");
				return;
			}
			LogUtil.logEvent(ip, -1, classname, LocalizedString.Prereq_osseen.format(new Object[]{"Windows", osVersion.toString()}), "");
	  	}
		catch (Exception e)

		{
			LogUtil.logEvent(ip, 97, classname, e.getMessage(), "");	
			return;
		}
		// Reached only when both architecture and OS passed. Branches are tested in order; a 6.0
		// version whose name contains neither "vista" nor "2008" matches none of them and leaves
		// both message variables unset.
		try{
			//Get the OS service pack - only check service pack if OS is a recommended combination.
			spVersion = new Version((String)ip.getVariable(UserDefinedVariableName.OS_SERVICE_LEVEL.toString()), true, true);
			if (osVersion.equals(WIN_XP_VERSION))
			{
				LogUtil.logEvent(ip, -1, classname, "osVersion equals WIN_XP_VERSION,",  "");	
				// Meeting the minimum yields the intro text with only the install instruction
				// appended.
				if (spVersion.isEqualOrLaterThan(PREREQ_WIN_XP_SP_VERSION))
				{
					// The rich variant embeds the panel instruction. The next line formats the
					// same intro with the console instruction and strips HTML through HtmlToText
					// to give the console-mode copy.
					ip.setVariable(UserDefinedVariableName.RECOMMENDEDPLATFORMMSG.toString(), LocalizedString.WelcomePanel_content_intro.format(new Object[] {productNameAndVersion, WizardUtil.getJavaVendor(), WizardUtil.getJavaVersion(), LocalizedString.panel_instruction_intro.format(new Object[] {LocalizedString.instruction_install.getString()})}));
					ip.setVariable(UserDefinedVariableName.RECOMMENDEDPLATFORMMSG_NOHTMLTAGS.toString(), HtmlToText.getInstance().getText(LocalizedString.WelcomePanel_content_intro.format(new Object[] {productNameAndVersion, WizardUtil.getJavaVendor(), WizardUtil.getJavaVersion(), LocalizedString.console_instruction_intro.format(new Object[] {LocalizedString.instruction_install.getString()})})));
					LogUtil.logEvent(ip, -1, classname, LocalizedString.Prereq_spseen.format(new Object[]{spVersion.toString()}), "");
				}
				else
				{
			        // Below the minimum, the detect-SP text (required pack name plus detected
			        // level) is prepended to the instruction in the fourth argument. Both
			        // variables are still set and install is not stopped.
			        ip.setVariable(UserDefinedVariableName.RECOMMENDEDPLATFORMMSG.toString(), LocalizedString.WelcomePanel_content_intro.format(new Object[] {productNameAndVersion, WizardUtil.getJavaVendor(), WizardUtil.getJavaVersion(), LocalizedString.WelcomePanel_content_detect_sp.format(new Object[] {PREREQ_WIN_XP_SP_DISPLAY_NAME, spVersion.toString()}) + LocalizedString.panel_instruction_intro.format(new Object[] {LocalizedString.instruction_install.getString()})}));
			        ip.setVariable(UserDefinedVariableName.RECOMMENDEDPLATFORMMSG_NOHTMLTAGS.toString(), HtmlToText.getInstance().getText(LocalizedString.WelcomePanel_content_intro.format(new Object[] {productNameAndVersion, WizardUtil.getJavaVendor(), WizardUtil.getJavaVersion(), LocalizedString.WelcomePanel_content_detect_sp.format(new Object[] {PREREQ_WIN_XP_SP_DISPLAY_NAME, spVersion.toString()}) + LocalizedString.console_instruction_intro.format(new Object[] {LocalizedString.instruction_install.getString()})})));
			        // Logs code 98 with the detected and required levels, for example "1" and "2".
			        LogUtil.logEvent(ip, 98, classname, LocalizedString.Prereq_spnotseen.format(new Object[]{spVersion.toString(), PREREQ_WIN_XP_SP_VERSION.toString()}), "");
				}

			}
			else if(osVersion.equals(WIN_2K3_VERSION))
			{
				// Same pattern as XP, with Windows 2003 needing service pack 2.
				if (spVersion.isEqualOrLaterThan(PREREQ_WIN_2K3_SP_VERSION))
				{
					ip.setVariable(UserDefinedVariableName.RECOMMENDEDPLATFORMMSG.toString(), LocalizedString.WelcomePanel_content_intro.format(new Object[] {productNameAndVersion, WizardUtil.getJavaVendor(), WizardUtil.getJavaVersion(), LocalizedString.panel_instruction_intro.format(new Object[] {LocalizedString.instruction_install.getString()})}));
					ip.setVariable(UserDefinedVariableName.RECOMMENDEDPLATFORMMSG_NOHTMLTAGS.toString(), HtmlToText.getInstance().getText(LocalizedString.WelcomePanel_content_intro.format(new Object[] {productNameAndVersion, WizardUtil.getJavaVendor(), WizardUtil.getJavaVersion(), LocalizedString.console_instruction_intro.format(new Object[] {LocalizedString.instruction_install.getString()})})));
					LogUtil.logEvent(ip, -1, classname, LocalizedString.Prereq_spseen.format(new Object[]{spVersion.toString()}), "");
				}
				else
				{
			        ip.setVariable(UserDefinedVariableName.RECOMMENDEDPLATFORMMSG.toString(), LocalizedString.WelcomePanel_content_intro.format(new Object[] {productNameAndVersion, WizardUtil.getJavaVendor(), WizardUtil.getJavaVersion(), LocalizedString.WelcomePanel_content_detect_sp.format(new Object[] {PREREQ_WIN_2K3_SP_DISPLAY_NAME, spVersion.toString()}) + LocalizedString.panel_instruction_intro.format(new Object[] {LocalizedString.instruction_install.getString()})}));
			        ip.setVariable(UserDefinedVariableName.RECOMMENDEDPLATFORMMSG_NOHTMLTAGS.toString(), HtmlToText.getInstance().getText(LocalizedString.WelcomePanel_content_intro.format(new Object[] {productNameAndVersion, WizardUtil.getJavaVendor(), WizardUtil.getJavaVersion(), LocalizedString.WelcomePanel_content_detect_sp.format(new Object[] {PREREQ_WIN_2K3_SP_DISPLAY_NAME, spVersion.toString()}) + LocalizedString.console_instruction_intro.format(new Object[] {LocalizedString.instruction_install.getString()})})));
					LogUtil.logEvent(ip, 98, classname, LocalizedString.Prereq_spnotseen.format(new Object[]{spVersion.toString(), PREREQ_WIN_2K3_SP_VERSION.toString()}), "");
				}
			}
			else if(osVersion.equals(WIN_VISTA_VERSION) && osName.toLowerCase().indexOf("vista") != -1)
			{
				// Vista needs service pack 1; the name check above keeps Server 2008 out of this
				// branch.
				if (spVersion.isEqualOrLaterThan(PREREQ_VISTA_SP_VERSION))
				{
					ip.setVariable(UserDefinedVariableName.RECOMMENDEDPLATFORMMSG.toString(), LocalizedString.WelcomePanel_content_intro.format(new Object[] {productNameAndVersion, WizardUtil.getJavaVendor(), WizardUtil.getJavaVersion(), LocalizedString.panel_instruction_intro.format(new Object[] {LocalizedString.instruction_install.getString()})}));
					ip.setVariable(UserDefinedVariableName.RECOMMENDEDPLATFORMMSG_NOHTMLTAGS.toString(), HtmlToText.getInstance().getText(LocalizedString.WelcomePanel_content_intro.format(new Object[] {productNameAndVersion, WizardUtil.getJavaVendor(), WizardUtil.getJavaVersion(), LocalizedString.console_instruction_intro.format(new Object[] {LocalizedString.instruction_install.getString()})})));
					LogUtil.logEvent(ip, -1, classname, LocalizedString.Prereq_spseen.format(new Object[]{spVersion.toString()}), "");
				}
				else
				{
			        ip.setVariable(UserDefinedVariableName.RECOMMENDEDPLATFORMMSG.toString(), LocalizedString.WelcomePanel_content_intro.format(new Object[] {productNameAndVersion, WizardUtil.getJavaVendor(), WizardUtil.getJavaVersion(), LocalizedString.WelcomePanel_content_detect_sp.format(new Object[] {PREREQ_VISTA_SP_DISPLAY_NAME, spVersion.toString()}) + LocalizedString.panel_instruction_intro.format(new Object[] {LocalizedString.instruction_install.getString()})}));
			        ip.setVariable(UserDefinedVariableName.RECOMMENDEDPLATFORMMSG_NOHTMLTAGS.toString(), HtmlToText.getInstance().getText(LocalizedString.WelcomePanel_content_intro.format(new Object[] {productNameAndVersion, WizardUtil.getJavaVendor(), WizardUtil.getJavaVersion(), LocalizedString.WelcomePanel_content_detect_sp.format(new Object[] {PREREQ_VISTA_SP_DISPLAY_NAME, spVersion.toString()}) + LocalizedString.console_instruction_intro.format(new Object[] {LocalizedString.instruction_install.getString()})})));
					LogUtil.logEvent(ip, 98, classname, LocalizedString.Prereq_spnotseen.format(new Object[]{spVersion.toString(), PREREQ_VISTA_SP_VERSION.toString()}), "");
				}
			}
			else if(osVersion.equals(WIN_2K8_VERSION) && osName.toLowerCase().indexOf("2008") != -1)
			{
				// Server 2008 needs service pack 1; reached only when the name lacked "vista",
				// since the Vista branch is tested first.
				if (spVersion.isEqualOrLaterThan(PREREQ_WIN_2K8_SP_VERSION))
				{
					ip.setVariable(UserDefinedVariableName.RECOMMENDEDPLATFORMMSG.toString(), LocalizedString.WelcomePanel_content_intro.format(new Object[] {productNameAndVersion, WizardUtil.getJavaVendor(), WizardUtil.getJavaVersion(), LocalizedString.panel_instruction_intro.format(new Object[] {LocalizedString.instruction_install.getString()})}));
					ip.setVariable(UserDefinedVariableName.RECOMMENDEDPLATFORMMSG_NOHTMLTAGS.toString(), HtmlToText.getInstance().getText(LocalizedString.WelcomePanel_content_intro.format(new Object[] {productNameAndVersion, WizardUtil.getJavaVendor(), WizardUtil.getJavaVersion(), LocalizedString.console_instruction_intro.format(new Object[] {LocalizedString.instruction_install.getString()})})));
					LogUtil.logEvent(ip, -1, classname, LocalizedString.Prereq_spseen.format(new Object[]{spVersion.toString()}), "");
				}
				else
				{
			        ip.setVariable(UserDefinedVariableName.RECOMMENDEDPLATFORMMSG.toString(), LocalizedString.WelcomePanel_content_intro.format(new Object[] {productNameAndVersion, WizardUtil.getJavaVendor(), WizardUtil.getJavaVersion(), LocalizedString.WelcomePanel_content_detect_sp.format(new Object[] {PREREQ_WIN_2K8_SP_DISPLAY_NAME, spVersion.toString()}) + LocalizedString.panel_instruction_intro.format(new Object[] {LocalizedString.instruction_install.getString()})}));
			        ip.setVariable(UserDefinedVariableName.RECOMMENDEDPLATFORMMSG_NOHTMLTAGS.toString(), HtmlToText.getInstance().getText(LocalizedString.WelcomePanel_content_intro.format(new Object[] {productNameAndVersion, WizardUtil.getJavaVendor(), WizardUtil.getJavaVersion(), LocalizedString.WelcomePanel_content_detect_sp.format(new Object[] {PREREQ_WIN_2K8_SP_DISPLAY_NAME, spVersion.toString()}) + LocalizedString.console_instruction_intro.format(new Object[] {LocalizedString.instruction_install.getString()})})));
					LogUtil.logEvent(ip, 98, classname, LocalizedString.Prereq_spnotseen.format(new Object[]{spVersion.toString(), PREREQ_WIN_2K8_SP_VERSION.toString()}), "");
				}
			}
		}
		catch (Exception e)
		{
			// Any variable set before the exception stays set; for example, the rich message may
			// be present while the plain copy is not.
			LogUtil.logEvent(ip, 97, classname, e.getMessage(), "");	
		}

	}

	/* (non-Javadoc)
	 * @see com.zerog.ia.api.pub.CustomCodeAction#uninstall(com.zerog.ia.api.pub.UninstallerProxy)
	 */
	@Override
	public void uninstall(UninstallerProxy up) throws InstallException {
		// Does nothing.
	}

	/* (non-Javadoc)
	 * @see com.zerog.ia.api.pub.CustomCodeAction#getUninstallStatusMessage()
	 */
	@Override
	public String getUninstallStatusMessage() {
		return null;
	}


	/**
	 * Method that tells us if we are a recommended level of arch.
	 */
	private boolean isRecommendedArch()
	{
		// Validate the variables.
		if (osArch == null) return false;
		// Both fields must be present; a null for either one means not recommended.
		if (osArchDataModel == null) return false;

		String myArch = osArch.toLowerCase(Locale.US);

		//process x86 boxes.
		if (isArchX86() && osArchDataModel.equals("32"))
		{
			// For example, arch "x86" with data model "32" is accepted.
			return true;
		}

		//process x86_64 boxes.
		if (isArchX86_64() && osArchDataModel.equals("64"))
		{
			// For example, "amd64" with "64" is accepted, while "amd64" with "32" fails both tests
			// because "amd64" contains no "86".
			return true;
		}

		//unrecognized success combination of platform parameters.
		return false;

	}

	/**
	 * Method that validates if we received an OS Arch that we recognize as x86.
	 */
	private boolean isArchX86()
	{
		// Validate the variables.
		if (osArch == null) return false;

		// Lowercasing with Locale.US keeps the comparison independent of the default locale's case
		// rules.
		String myArch = osArch.toLowerCase(Locale.US);

		// Substring match, so any arch containing "86", such as "x86" or "i386", counts.
		if (myArch.indexOf("86") != -1)
		{
			return true;
		}

		return false;
	}

	/**
	 * Method that validates if we received an OS Arch that we recognize as x86_64.
	 */
	private boolean isArchX86_64()
	{
		// Validate the variables.
		if (osArch == null) return false;
		
		String myArch = osArch.toLowerCase(Locale.US);

		// Accepts either spelling of the 64-bit arch name anywhere in the string.
		if (myArch.indexOf("amd64") != -1 || myArch.indexOf("x86_64") != -1 )
		{
			return true;
		}

		return false;
	}

	/**
	 * Method that validates if our Operating System is a recommended version or not.
	 * @return true if this is a recommended OS, false if it isn't.
	 */
	private boolean isRecommendedOs()
	{
	
		// Accepts the closed range from 5.1 to 6.0: for example, 5.0 is rejected as earlier, 6.1
		// as later, and 5.2 is accepted.
		if (osVersion == null) return false;
		
		// If the osVersion is not equal or later than the required version, we can't support it!
		if (osVersion.isEarlierThan(PREREQ_OS_VERSION))
			return false;

		// If the osVersion is later than the latest version, we can't support it!
		if (osVersion.isLaterThan(WIN_VISTA_VERSION))
			return false;
		else
			return true;
	}

}
