package unnamed;

import com.zerog.ui.gui.liteweight.ZGGridBagContainer;

/** The factory's name for a grid-bag container. */
public class GridBagPanel extends ZGGridBagContainer {
}
