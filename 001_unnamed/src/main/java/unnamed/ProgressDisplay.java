package unnamed;

import java.awt.Component;

/** A view that shows the progress of an install: a bar with its range, a text and a central area. */
public interface ProgressDisplay {

    int getMinValue();

    int getValue();

    int getMaxValue();

    void setMinValue(int value);

    void setValue(int value);

    void setMaxValue(int value);

    void incrementValue(int amount);

    void setProgressText(String text);

    void createAdditionalUI();

    void displayAdditionalUI();

    Component getCentralComponent();
}
