package unnamed;

/** The installer-time name of {@link ZeroGBuildLog}. */
public class BuildLog extends ZeroGBuildLog {

    public static BuildLog getInstance() {
        return (BuildLog) ZeroGBuildLog.getInstance();
    }

    public void addMessage(String message, boolean isError) {
        logMessage(message, isError);
    }

    /** An error of a piece's build, about a file when one is named. */
    public void addError(String piece, String fileName, String filePath, String reason) {
        if (fileName == null) logMessage(piece + ": " + reason, true);
        else reportFileError(piece, fileName, filePath, reason);
    }
}
