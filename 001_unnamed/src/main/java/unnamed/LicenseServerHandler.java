/*
 * Builds one refusal message from the server, status code and text, then logs it as debug and
 * prints it to standard error.
 */
package unnamed;

/** Reports a licence server's refusal to the user. */
public class LicenseServerHandler {

    public static void handleFailure(LicenseStatus status, String port, String host, boolean exiting) {
        // The port follows a colon only when it is neither null nor empty: host h with port 8080
        // gives "h:8080", with an empty port just "h".
        String message = "The licence server " + host + (port == null || port.isEmpty() ? "" : ":" + port)
                + " refused a licence (" + status.getCode() + "): " + status.getMessage();
        DebugLog.log(message);
        System.err.println(message + (exiting ? "; the designer will exit." : ""));
    }
}
