package unnamed;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JProgressBar;

/**
 * The splash shown while the installer prepares; it goes away when the first panel shows.
 */
public class ProgressDialog extends JDialog {

    public ProgressDialog(Frame owner, String title) {
        super(owner, title);
        JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);
        getContentPane().add(bar);
        pack();
    }
}
