/*
 * Stand-in for the message server that validates licence keys in the background, which cannot be
 * had here. It always refuses a key.
 */
package unnamed;

public class MessageServerClient {

    public static boolean validateKey(String key) {
        return false;
    }
}
