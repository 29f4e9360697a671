package unnamed;

/**
 * Logs errors with their cause to the installer's log.
 */
public class ErrorLog extends DebugLog {

    public static void log(String message, Throwable cause) {
        error(message + ": " + cause);
    }
}
