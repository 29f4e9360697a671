package unnamed;

/** The share (0 to 1) of an action's progress that one of its steps takes. */
public class ZeroGProgress {

    private final Object owner;
    private final float share;

    public ZeroGProgress(Object owner, float share) {
        this.owner = owner;
        this.share = share;
    }
}
