package unnamed;

import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.util.PleaseWaitPanelUser;

/**
 * A place in the sequence that jump actions go to. Running it does nothing and shows no panel.
 */
public class JumpLabel extends Action implements PleaseWaitPanelUser {

    public boolean getShowPleaseWaitPanel() {
        return false;
    }
}
