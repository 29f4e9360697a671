package unnamed;

import com.zerog.ia.installer.IAStatus;

import java.io.File;

/**
 * Checks that the install may write a file: an existing one must be a writable file, a new one
 * needs a folder it can be made in. The check is made when asked, on the target then set.
 */
public class ZeroGTargetCheck {

    private final Object owner;
    private final int errorCode;
    private String target;
    private String message;

    public ZeroGTargetCheck(Object owner, int errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /** Forgets the result of an earlier check. */
    public void prepare() {
        message = null;
    }

    public boolean isAllowed() {
        message = reason();
        return message == null;
    }

    private String reason() {
        if (target == null) return "no file to write";
        File f = new File(target).getAbsoluteFile();
        if (f.isDirectory()) return "Cannot write " + f + ": it is a folder";
        if (f.exists()) return f.canWrite() ? null : "Cannot write " + f + " (Access Denied)";
        File dir = f.getParentFile();
        while (dir != null && !dir.exists()) dir = dir.getParentFile();
        return dir != null && dir.isDirectory() && dir.canWrite() ? null : "Cannot make " + f + " (Access Denied)";
    }

    public String getMessage() {
        return message;
    }

    /** The refusal as a status of the owner. */
    public IAStatus getStatus() {
        IAStatus status = new IAStatus(owner, errorCode);
        status.addMessage(message, errorCode);
        status.setDestinationPath(target);
        return status;
    }
}
