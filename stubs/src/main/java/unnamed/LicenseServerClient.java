/*
 * Stand-in for the designer's licence server, which cannot be had here. It always refuses: every
 * request answers a non-zero code and grants no features; a release does nothing.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public class LicenseServerClient {

    public static final int REFUSED = 1;

    public static class Answer {
        public final int code;
        public final String message;
        public final Set<String> features;

        Answer(int code, String message, Set<String> features) {
            this.code = code;
            this.message = message;
            this.features = features;
        }
    }

    public static Answer request(String host, String port) {
        return new Answer(REFUSED, "no licence available from this server", Collections.<String>emptySet());
    }

    public static void release(String host, String port) {
    }
}
