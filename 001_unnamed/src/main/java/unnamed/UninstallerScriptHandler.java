package unnamed;

import java.beans.ExceptionListener;

/**
 * How the uninstaller's script is written: a piece that cannot be written is logged and left out,
 * so that the rest of the script still serves the uninstaller.
 */
public class UninstallerScriptHandler implements ExceptionListener {

    public void exceptionThrown(Exception e) {
        DebugLog.logWarning("uninstaller script: left out what cannot be written: " + e);
    }
}
