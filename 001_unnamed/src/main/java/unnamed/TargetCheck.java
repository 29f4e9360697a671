/*
 * Gives ZeroGTargetCheck's calls the installer's names: setTargetPath, check and isWritable pass
 * straight to setTarget, prepare and isAllowed.
 */
package unnamed;

/** The installer-time name of {@link ZeroGTargetCheck}. */
public class TargetCheck extends ZeroGTargetCheck {

    public TargetCheck(Object owner, int errorCode) {
        super(owner, errorCode);
    }

    public void setTargetPath(String path) { setTarget(path); }
    public void check() { prepare(); }
    public boolean isWritable() { return isAllowed(); }
}
