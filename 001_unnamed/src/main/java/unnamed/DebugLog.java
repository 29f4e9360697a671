package unnamed;

/**
 * The installer's log on the standard streams. Debug lines are written only when the system
 * property lax.debug is true.
 */
public class DebugLog {

    public static boolean isDebugEnabled() {
        return Boolean.getBoolean("lax.debug");
    }

    public static void error(String message) {
        System.err.println(message);
    }

    public static void info(String message) {
        System.out.println(message);
    }

    public static void debug(String message) {
        if (isDebugEnabled()) System.out.println(message);
    }

    /** Stack traces are printed in debug mode. */
    public static boolean isStackTraceEnabled() {
        return isDebugEnabled();
    }

    public static void logError(String message) {
        error(message);
    }

    public static void logWarning(String message) {
        error("Warning: " + message);
    }

    public static void logNote(String message) {
        debug(message);
    }

    /** The same as isDebugEnabled. */
    public static boolean isEnabled() {
        return isDebugEnabled();
    }

    /** The same as debug. */
    public static void log(String message) {
        debug(message);
    }
}
