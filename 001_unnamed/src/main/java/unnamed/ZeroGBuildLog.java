package unnamed;

/**
 * The log of a build: messages on standard output, errors on standard error.
 */
public class ZeroGBuildLog {

    private static final ZeroGBuildLog INSTANCE = new BuildLog();

    public static ZeroGBuildLog getInstance() {
        return INSTANCE;
    }

    public synchronized void logMessage(String message, boolean isError) {
        if (isError) {
            System.err.println(message);
        } else {
            System.out.println(message);
        }
    }

    /** The same as logMessage. */
    public void log(String message, boolean isError) {
        logMessage(message, isError);
    }

    public void reportFileError(String piece, String fileName, String filePath, String reason) {
        logMessage(piece + ": cannot read " + fileName + " in " + filePath + ": " + reason, true);
    }
}
