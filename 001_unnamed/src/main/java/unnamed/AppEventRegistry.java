package unnamed;

import java.awt.Desktop;
import java.awt.desktop.QuitEvent;
import java.awt.desktop.QuitHandler;
import java.awt.desktop.QuitResponse;

/**
 * Passes the desktop's quit request (where the desktop sends one) to the registered handler,
 * which decides whether to quit.
 */
public class AppEventRegistry {

    public static void register(final AppEventHandler handler) {
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.APP_QUIT_HANDLER)) {
                Desktop.getDesktop().setQuitHandler(new QuitHandler() {
                    public void handleQuitRequestWith(QuitEvent event, QuitResponse response) {
                        response.cancelQuit();
                        handler.handleQuitRequest();
                    }
                });
            }
        } catch (RuntimeException e) {
            DebugLog.debug("AppEventRegistry: no desktop quit handler: " + e);
        }
    }
}
