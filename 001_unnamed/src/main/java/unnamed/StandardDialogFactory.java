/*
 * Builds a non-modal message dialog with a header, a read-only message and up to two buttons.
 * Pressing a button hides the dialog, records which one in lastButtonPressed, then tells every
 * registered ActionListener, with the dialog as the event source. Callers read
 * getLastButtonPressed inside their listener to learn the choice.
 */
package unnamed;

import com.zerog.ui.gui.iStandardDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Makes the installer's standard message dialogs.
 */
public class StandardDialogFactory {

    public static iStandardDialog createDialog(Frame owner, String title, String header, String message) {
        return new StandardDialog(owner, title, header, message);
    }

    static class StandardDialog extends JDialog implements iStandardDialog {

        private final JLabel headerLabel;
        private final JButton defaultButton = new JButton();
        private final JButton cancelButton = new JButton();
        private final Vector listeners = new Vector();
        /**
         * 0 until a button is pressed, then 1 for the default button and 2 for cancel.
         */
        private int lastButtonPressed;

        StandardDialog(Frame owner, String title, String header, String message) {
            super(owner, title, false);
            headerLabel = new JLabel(header);
            headerLabel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
            JTextArea text = new JTextArea(message);
            text.setEditable(false);
            text.setOpaque(false);
            text.setBorder(BorderFactory.createEmptyBorder(0, 8, 8, 8));
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            // Cancel is added first so the default button sits rightmost; cancel starts hidden
            // until a label or setCancelButtonVisible shows it.
            buttons.add(cancelButton);
            buttons.add(defaultButton);
            cancelButton.setVisible(false);
            getContentPane().add(headerLabel, BorderLayout.NORTH);
            getContentPane().add(text, BorderLayout.CENTER);
            getContentPane().add(buttons, BorderLayout.SOUTH);
            // Enter in the dialog presses the default button.
            getRootPane().setDefaultButton(defaultButton);
            defaultButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    pressed(1, e);
                }
            });
            cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    pressed(2, e);
                }
            });
        }

        private void pressed(int button, ActionEvent e) {
            // Recorded before listeners run so they can query getLastButtonPressed.
            lastButtonPressed = button;
            setVisible(false);
            ActionEvent ae = new ActionEvent(this, e.getID(), e.getActionCommand());
            // Iterating a snapshot lets a listener add listeners without disturbing this loop.
            for (Object l : listeners.toArray()) ((ActionListener) l).actionPerformed(ae);
        }

        public void setAlertLevel(int level) {
            // Level 1 shows the warning icon and 2 the information icon; 0, negatives and anything
            // above 2 clear the icon.
            String[] icons = {null, "OptionPane.warningIcon", "OptionPane.informationIcon"};
            headerLabel.setIcon(level > 0 && level < icons.length ? UIManager.getIcon(icons[level]) : null);
        }

        public void setDefaultButtonLabel(String label) {
            defaultButton.setText(label);
        }

        /** The cancel button shows once it has a label. */
        public void setCancelButtonLabel(String label) {
            cancelButton.setText(label);
            // A null or empty label hides it again.
            cancelButton.setVisible(label != null && label.length() > 0);
        }

        public void setCancelButtonVisible(boolean visible) {
            cancelButton.setVisible(visible);
        }

        public void addActionListener(ActionListener listener) {
            listeners.add(listener);
        }

        public int getLastButtonPressed() {
            return lastButtonPressed;
        }

        public void setVisible(boolean visible) {
            if (visible) {
                // Packing on every show fits the dialog to labels changed since it was built, then
                // centres it on its owner.
                pack();
                setLocationRelativeTo(getOwner());
            }
            super.setVisible(visible);
        }
    }
}
