package unnamed;

import com.zerog.ia.api.pub.CustomCodePanelProxy;

import java.awt.Color;

/**
 * A panel of the wizard as the manager sees it. Implementations are components.
 */
public interface InstallPanelView {

    /** Prepares the panel to be shown; false means it has nothing to show this time. */
    boolean setupUI(CustomCodePanelProxy proxy);

    void panelIsDisplayed();

    boolean okToContinue();

    boolean okToGoPrevious();

    String getTitle();

    String getAccessibleDescription();

    String getName();

    void setBackground(Color color);

    void invalidate();

    void validate();

    void doLayout();
}
