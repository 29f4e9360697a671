package unnamed;

/**
 * A node tree that does not describe a product tree.
 */
public class TreeFormatException extends Exception
{
    public TreeFormatException(final String message) {
        super(message);
    }
}
