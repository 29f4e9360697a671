package unnamed;

import java.util.EventObject;

/**
 * Sent by a piece when its part of the build starts.
 */
public class ZeroGBuildStartEvent extends EventObject {

    public ZeroGBuildStartEvent(Object piece) {
        super(piece);
    }
}
