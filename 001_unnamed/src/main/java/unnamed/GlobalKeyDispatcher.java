/*
 * One shared dispatcher, added to the keyboard focus manager while at least one context is
 * registered, sees key events before the focused component does. For each context whose keyboard
 * target lies in the event's window, an Alt key press clicks a matching mnemonic button, trying
 * the navigator before the button provider. An Escape release goes to the context when it is a key
 * listener not already attached to the source, so it never gets the release twice. Returning true
 * stops the focus manager from delivering the event further.
 */
package unnamed;

import com.zerog.ia.installer.util.BidiMnemonicContext;

import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Keys for a whole window, wherever the focus is in it: Alt with a mnemonic presses the matching
 * button of the navigator or of the panel shown, and Escape is passed to the context (when it
 * listens to keys and did not get the key already).
 */
public class GlobalKeyDispatcher implements KeyEventDispatcher {

    private static final GlobalKeyDispatcher INSTANCE = new GlobalKeyDispatcher();

    private final Vector contexts = new Vector();

    public static GlobalKeyDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void register(BidiMnemonicContext context) {
        // Adds the dispatcher only on the first registration, so it is installed once; a context
        // already present is not added again.
        if (contexts.isEmpty()) KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this);
        if (!contexts.contains(context)) contexts.addElement(context);
    }

    public synchronized void unregister(BidiMnemonicContext context) {
        contexts.removeElement(context);
        // Removes the dispatcher when the last context leaves, so no events are filtered while
        // nothing listens.
        if (contexts.isEmpty()) KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(this);
    }

    public boolean dispatchKeyEvent(KeyEvent e) {
        Object[] all;
        synchronized (this) {
            // Copies the contexts under the lock so that a register or unregister during the loop
            // cannot change what is iterated; the key handling itself runs outside the lock.
            all = contexts.toArray();
        }
        Component source = e.getComponent();
        for (int i = 0; i < all.length; i++) {
            BidiMnemonicContext context = (BidiMnemonicContext) all[i];
            Component target = context.getKeyboardTarget();
            // A target that is itself a window is used directly; otherwise its window ancestor,
            // which is null for a target not yet in a window, so that context is skipped.
            Window w = target instanceof Window ? (Window) target : SwingUtilities.getWindowAncestor(target);
            // Skips contexts of other windows: the event's component must be the window itself or
            // lie inside it.
            if (source == null || w == null || SwingUtilities.getWindowAncestor(source) != w && source != w) continue;
            // A press of Alt alone is excluded so the modifier never searches for a mnemonic;
            // Alt+N arrives with key code VK_N and is matched against button mnemonics.
            if (e.getID() == KeyEvent.KEY_PRESSED && e.isAltDown() && e.getKeyCode() != KeyEvent.VK_ALT) {
                if (press(context.getNavigator(), e.getKeyCode()) || press(context.getButtonProvider(), e.getKeyCode())) {
                    e.consume();
                    return true;
                }
            } else if (e.getID() == KeyEvent.KEY_RELEASED && e.getKeyCode() == KeyEvent.VK_ESCAPE && context instanceof KeyListener
                    && !Arrays.asList(source.getKeyListeners()).contains(context)) {
                ((KeyListener) context).keyReleased(e);
                // Only the first matching context gets the Escape release, and returning true ends
                // delivery even though the event is not consumed.
                return true;
            }
        }
        // No context took the key, so the focus manager delivers it as usual.
        return false;
    }

    private static boolean press(ButtonProvider provider, int keyCode) {
        // A null provider or a null button array means no button can match.
        AbstractButton[] buttons = provider == null ? null : provider.getButtons();
        for (int i = 0; buttons != null && i < buttons.length; i++) {
            AbstractButton b = buttons[i];
            // A mnemonic set from the letter 'N' is stored as 78, the same as VK_N, so the key
            // code compares directly. Disabled or hidden buttons, such as those on a card not
            // shown, are passed over, and doClick fires the button's action listeners as a real
            // click would.
            if (b.getMnemonic() == keyCode && b.isEnabled() && b.isShowing()) {
                b.doClick();
                return true;
            }
        }
        return false;
    }
}
