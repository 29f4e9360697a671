package unnamed;

import java.awt.event.KeyListener;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultCaret;

/**
 * A scrolling, read-only view of a license: plain text, or a page (text or HTML) read from a URL.
 * Loading shows the start of the text; only the user scrolls it. A caret moved to the end of the
 * text (as by Ctrl+End) shows the very end.
 */
public class LicenseTextView extends JScrollPane {

    private final JEditorPane editor = new JEditorPane();

    public LicenseTextView() {
        editor.setEditable(false);
        ((DefaultCaret) editor.getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
        setViewportView(editor);
        setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        editor.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent e) {
                if (e.getDot() == editor.getDocument().getLength()) {
                    // after the caret's own scrolling, which stops short of the view's end
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            getVerticalScrollBar().setValue(getVerticalScrollBar().getMaximum());
                        }
                    });
                }
            }
        });
    }

    /** Reads the page at once (not in the background), so that it is laid out with its text. */
    public void setPage(URL url) {
        try {
            URLConnection c = url.openConnection();
            editor.setContentType(c.getContentType());
            editor.read(c.getInputStream(), url);
            editor.setCaretPosition(0);
        } catch (IOException e) {
            ErrorLog.log("Cannot read the license " + url, e);
        }
    }

    public void setText(String text) {
        editor.setContentType("text/plain");
        editor.setText(text);
        editor.setCaretPosition(0);
    }

    /** The text shown, without markup. */
    public String getText() {
        try {
            return editor.getDocument().getText(0, editor.getDocument().getLength());
        } catch (BadLocationException e) {
            return "";
        }
    }

    public void refresh() {
        revalidate();
        repaint();
    }

    /** Keys typed in the text reach the listener. */
    public void addKeyListener(KeyListener l) {
        editor.addKeyListener(l);
    }

    /** Focus moves on from the text to the next control. */
    public void transferFocus() {
        editor.transferFocus();
    }
}
