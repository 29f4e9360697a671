package unnamed;

/**
 * Checks of what the code takes for granted.
 */
public class AssertUtil {

    public static void check(boolean condition) {
        if (!condition) throw new IllegalStateException("assertion failed");
    }
}
