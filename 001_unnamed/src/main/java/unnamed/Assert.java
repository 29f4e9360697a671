package unnamed;

/**
 * Checks that throw an IllegalArgumentException with the given message when they fail.
 */
public class Assert
{
    public static void notNull(final String message, final Object o) {
        isTrue(message, o != null);
    }
    
    public static void isTrue(final String message, final boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
