package unnamed;

import java.io.File;

/**
 * Receives the events the desktop sends to the application.
 */
public interface AppEventHandler {

    void onStartup();

    void onFileOpened(File openedFile);

    void onFileClosed(File closedFile);

    void handleQuitRequest();
}
