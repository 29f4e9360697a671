package unnamed;

import java.util.List;

/**
 * A panel that hands out its controls, in order.
 */
public interface ComponentCollector {

    void collectComponents(List elements);
}
