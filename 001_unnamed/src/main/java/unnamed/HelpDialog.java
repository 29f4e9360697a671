/*
 * A help window with a bold title above a scrolling, read-only text pane and a right-aligned close
 * button below. The caller sets the title and text after building it and wires the close button,
 * which gets no action here.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Shows a help title and text (plain or HTML) with a close button.
 */
public class HelpDialog extends JDialog {

    private final JLabel titleLabel = new JLabel();
    private final JEditorPane text = new JEditorPane();
    /**
     * The label may mark its mnemonic with '&', which LabeledButton turns into the button's
     * mnemonic.
     */
    private final LabeledButton closeButton = new LabeledButton(LocaleStrings.get("Installer.help.close"));

    public HelpDialog(Frame owner, boolean modal, boolean html) {
        // Every '&' is removed because a window title shows no mnemonic; a string such as "&Help"
        // becomes "Help".
        super(owner, LocaleStrings.get("Installer.help").replace("&", ""), modal);
        // The content type is set before any setText, since it decides whether the text is parsed
        // as HTML or shown as plain text.
        text.setContentType(html ? "text/html" : "text/plain");
        text.setEditable(false);
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
        titleLabel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(closeButton);
        getContentPane().add(titleLabel, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // A fixed 400 by 300 size, then centred on the owner, or on the screen when the owner is
        // null.
        setSize(400, 300);
        setLocationRelativeTo(owner);
    }

    public void setHelpTitle(String title) {
        titleLabel.setText(title);
    }

    public void setHelpText(String helpText) {
        text.setText(helpText);
    }

    public JButton getCloseButton() {
        return closeButton;
    }
}
