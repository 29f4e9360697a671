package unnamed;

import java.awt.Desktop;

/**
 * Passes the desktop's quit request (where the desktop sends one) to the registered handler,
 * which decides whether to quit.
 */
public class AppEventRegistry {

    public static void register(final AppEventHandler handler) {
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.APP_QUIT_HANDLER)) {
                Desktop.getDesktop().setQuitHandler((event, response) -> {
                    response.cancelQuit();
                    handler.handleQuitRequest();
                });
            }
        } catch (RuntimeException e) {
            DebugLog.debug("AppEventRegistry: no desktop quit handler: " + e);
        }
    }
}
