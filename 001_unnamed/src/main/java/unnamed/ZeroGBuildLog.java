package unnamed;

/**
 * The log of a build: messages on standard output, errors on standard error.
 */
public class ZeroGBuildLog {

    private static final ZeroGBuildLog INSTANCE = new ZeroGBuildLog();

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

    public void reportFileError(String piece, String fileName, String filePath, String reason) {
        logMessage(piece + ": cannot read " + fileName + " in " + filePath + ": " + reason, true);
    }
}
