/*
 * A non-modal dialog owned by a frame; each setContent call empties the content pane before adding
 * the given component.
 */
package unnamed;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JDialog;

/** A dialog whose content is one component. */
public class DialogComponent extends JDialog {

    public DialogComponent(Frame owner, String title) {
        super(owner, title, false);
    }

    public void setContent(Component content) {
        getContentPane().removeAll();
        getContentPane().add(content);
    }
}
