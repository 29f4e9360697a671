package examples;

import com.zerog.ia.installer.iseries.SystemiProcessSubinstaller;
import com.zerog.ui.gui.SystemiProgressBarDialog;

import java.awt.Robot;
import java.awt.Window;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Does a sub-installer's part with its progress dialog: creates it over a frame, shows it, moves
 * the bar, changes the text, shows the billboard and closes it. With an argument, a screenshot of
 * the dialog is written to that PNG file. It needs a display (xvfb-run -a without one).
 */
public class SubinstallerProgressExample {
    public static void main(String[] args) throws Exception {
        JFrame frame = new JFrame("Installer");
        frame.setSize(400, 300);
        frame.setVisible(true);
        SystemiProgressBarDialog dialog = new SystemiProgressBarDialog(frame, "Installing on System i",
                "Copying files...", new SystemiProcessSubinstaller());
        dialog.setMaxValue(10);
        dialog.show();
        for (int step = 1; step <= 6; step++) {
            dialog.setValue(step);
            Thread.sleep(200);
        }
        dialog.setValue(2);
        System.out.println("value after setValue(2): " + dialog.getValue());
        dialog.incrementValue(1);
        dialog.setProgressText("Registering the product...");
        dialog.createAdditionalUI();
        dialog.displayAdditionalUI();
        Thread.sleep(500);
        System.out.println("value " + dialog.getValue() + " of " + dialog.getMinValue() + ".." + dialog.getMaxValue()
                + ", showing: " + dialog.isShowing() + ", size: " + dialog.getSize());
        if (args.length > 0) {
            Window window = SwingUtilities.getWindowAncestor(dialog.getParent());
            ImageIO.write(new Robot().createScreenCapture(window.getBounds()), "png", new File(args[0]));
        }
        dialog.dispose();
        frame.dispose();
        System.out.println("closed, showing: " + dialog.isShowing());
    }
}
