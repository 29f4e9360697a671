package unnamed;

/** A file of the install could not be made or changed as asked. */
public class FileServiceException extends Exception {

    public FileServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
