/*
 * Static helpers that build the wizard window from a title and configurator, and a help dialog
 * owned by that window.
 */
package unnamed;

import com.zerog.ia.installer.util.InstallFrameConfigurator;

/**
 * Makes the installer's windows.
 */
public class FrameFactory {

    public static InstallFrame createInstallFrame(String title, InstallFrameConfigurator configurator) {
        return new InstallFrame(title, configurator);
    }

    /**
     * modal blocks input to the owner while the dialog shows; html picks how the help text is
     * parsed.
     */
    public static HelpDialog createHelpDialog(InstallFrame owner, boolean modal, boolean html) {
        return new HelpDialog(owner, modal, html);
    }
}
