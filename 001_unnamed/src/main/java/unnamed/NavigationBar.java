package unnamed;

import com.zerog.ia.installer.util.MnemonicString;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

/**
 * The wizard's buttons: Exit and Help on the left, Previous and Next on the right. The labels
 * mark their mnemonics with '&amp;'.
 */
public class NavigationBar extends JPanel implements ButtonNavigator {

    public static final String nextLabel = LocaleStrings.get("Installer.next");
    public static final String previousLabel = LocaleStrings.get("Installer.previous");
    public static final String installLabel = LocaleStrings.get("Installer.install");
    public static final String uninstallLabel = LocaleStrings.get("Installer.uninstall");
    public static final String doneLabel = LocaleStrings.get("Installer.done");
    public static final String exitLabel = LocaleStrings.get("Installer.exit");
    public static final String cancelLabel = LocaleStrings.get("Installer.cancel");
    public static final String helpLabel = LocaleStrings.get("Installer.help");

    private final NavigationButton exitButton = new NavigationButton(exitLabel);
    private final NavigationButton helpButton = new NavigationButton(helpLabel);
    private final NavigationButton previousButton = new NavigationButton(previousLabel);
    private final NavigationButton nextButton = new NavigationButton(nextLabel);

    public NavigationBar() {
        super(new BorderLayout());
        JPanel left = new JPanel(new FlowLayout(FlowLayout.LEFT));
        left.add(exitButton);
        left.add(helpButton);
        JPanel right = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        right.add(previousButton);
        right.add(nextButton);
        add(left, BorderLayout.WEST);
        add(right, BorderLayout.EAST);
    }

    public NavigationButton getExitButton() { return exitButton; }
    public NavigationButton getHelpButton() { return helpButton; }
    public NavigationButton getPreviousButton() { return previousButton; }
    public NavigationButton getNextButton() { return nextButton; }

    public AbstractButton[] getButtons() {
        return new AbstractButton[] {exitButton, helpButton, previousButton, nextButton};
    }

    /** The Help button shows only when the installer has help. */
    public void setHelpAvailable(boolean available) {
        helpButton.setVisible(available);
    }

    /** While installing there is no way back, and Exit becomes Cancel. */
    public void beginInstallState() {
        previousButton.setEnabled(false);
        relabel(exitButton, cancelLabel);
    }

    /** The install is running: only Cancel is usable. */
    public void showInstallingState() {
        nextButton.setEnabled(false);
        previousButton.setEnabled(false);
        helpButton.setEnabled(false);
    }

    /** After the install Previous stays off and Exit reads Exit again. */
    public void disablePrevious() {
        previousButton.setEnabled(false);
        relabel(exitButton, exitLabel);
    }

    private static void relabel(LabeledButton button, String label) {
        MnemonicString m = new MnemonicString(label);
        button.setLabel(m.toString());
        button.setMnemonic(m.getMnemonicChar());
    }
}
