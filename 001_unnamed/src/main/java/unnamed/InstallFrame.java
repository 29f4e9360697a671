package unnamed;

import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.util.InstallFrameConfigurator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * The wizard window: the panel title above the panel cards, the navigation bar below, and on the
 * left the side image (decoration 1) or the list of install step labels (decoration 2).
 */
public class InstallFrame extends JFrame {

    private final NavigationBar navigationBar = new NavigationBar();
    private final JLabel titleLabel = new JLabel();
    private final JLabel imageLabel = new JLabel();
    private final JPanel labelsPanel = new JPanel();
    private final JPanel center = new JPanel(new BorderLayout());
    private final Vector labels = new Vector(); // {owner, index within owner, text}
    private Object selectedOwner;
    private int selectedIndex = -1;
    private boolean completed;

    public InstallFrame(String title, InstallFrameConfigurator configurator) {
        super(title);
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, 16f));
        titleLabel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        center.add(titleLabel, BorderLayout.NORTH);
        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(navigationBar, BorderLayout.SOUTH);
        if (configurator.getDecorationType() == 1) {
            imageLabel.setPreferredSize(new Dimension(170, 305));
            imageLabel.setVerticalAlignment(JLabel.TOP);
            getContentPane().add(imageLabel, BorderLayout.WEST);
        } else if (configurator.getDecorationType() == 2) {
            labelsPanel.setLayout(new BoxLayout(labelsPanel, BoxLayout.Y_AXIS));
            labelsPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 16));
            getContentPane().add(labelsPanel, BorderLayout.WEST);
        }
    }

    /** The manager decides what closing the window does. */
    public void setManager(AAMgr manager) {
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    }

    public NavigationBar getNavigationBar() {
        return navigationBar;
    }

    public NavigationBar getNavigationPanel() {
        return getNavigationBar();
    }

    public void setPanelTitle(String title) {
        titleLabel.setText(title);
    }

    public void setCardPanel(CardPanel cards) {
        center.add(cards, BorderLayout.CENTER);
    }

    public Component getImageComponent() {
        return imageLabel;
    }

    public void setPanelImage(Image image) {
        imageLabel.setIcon(image == null ? null : new ImageIcon(image));
    }

    /** Adds the step labels of an owner (the installer or a merge module) at a position, -1 at the end. */
    public void addInstallLabels(Object owner, Vector ownerLabels, int position) {
        if (ownerLabels == null) return;
        int at = position < 0 || position > labels.size() ? labels.size() : position;
        for (int i = 0; i < ownerLabels.size(); i++) {
            labels.insertElementAt(new Object[] {owner, Integer.valueOf(i), String.valueOf(ownerLabels.elementAt(i))}, at + i);
        }
    }

    /** Marks the label with the given index among its owner's labels as the current step. */
    public void selectLabel(Object owner, int index) {
        selectedOwner = owner;
        selectedIndex = index;
        refreshLabels();
    }

    /** Once completed, every step shows as done. */
    public void setCompleted(boolean completed) {
        this.completed = completed;
        refreshLabels();
    }

    public void refreshLabels() {
        labelsPanel.removeAll();
        for (int i = 0; i < labels.size(); i++) {
            Object[] l = (Object[]) labels.elementAt(i);
            JLabel label = new JLabel((String) l[2]);
            boolean current = !completed && l[0] == selectedOwner && ((Integer) l[1]).intValue() == selectedIndex;
            label.setFont(label.getFont().deriveFont(current ? Font.BOLD : Font.PLAIN));
            if (completed) label.setForeground(Color.gray);
            labelsPanel.add(label);
        }
        labelsPanel.revalidate();
        labelsPanel.repaint();
    }

    public void showFrame() {
        setSize(640, 440);
        setLocationRelativeTo(null);
        setVisible(true);
    }
}
