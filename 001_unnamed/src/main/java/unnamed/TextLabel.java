package unnamed;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A line of text on a panel. Alignments are those of java.awt.Label: 0 left, 1 center, 2 right.
 */
public class TextLabel extends JLabel implements LabelComponent {

    private static final int[] ALIGNMENTS = {SwingConstants.LEFT, SwingConstants.CENTER, SwingConstants.RIGHT};

    public TextLabel(String text) {
        this(text, 0);
    }

    public TextLabel(String text, int alignment) {
        super(text, ALIGNMENTS[alignment]);
    }

    public void setLabelText(String text) {
        setText(text);
    }
}
