package unnamed;

/**
 * Code that may refuse a request to quit the installer.
 */
public interface QuitApprover {

    boolean quitApprovalRequested();
}
