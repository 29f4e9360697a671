package unnamed;

import java.awt.Dimension;

/**
 * A button of the wizard's navigation bar; all have at least the same width.
 */
public class NavigationButton extends LabeledButton {

    public NavigationButton(String label) {
        super(label);
    }

    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        return new Dimension(Math.max(d.width, 90), d.height);
    }
}
