package unnamed;

import java.util.EventObject;

/**
 * Sent by a piece when its part of the build ends.
 */
public class ZeroGBuildEndEvent extends EventObject {

    public ZeroGBuildEndEvent(Object piece) {
        super(piece);
    }
}
