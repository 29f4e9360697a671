package com.zerog.ui.gui;

import java.awt.event.ActionListener;
import java.awt.event.WindowListener;

/**
 * A message dialog with a default (OK) and a cancel button.
 */
public interface iStandardDialog {

    /** 0 plain, 1 warning, 2 information. */
    void setAlertLevel(int level);

    void setDefaultButtonLabel(String label);

    void setCancelButtonLabel(String label);

    void addWindowListener(WindowListener listener);

    void setCancelButtonVisible(boolean visible);

    /** Listeners hear each button press, from the dialog, once it has closed. */
    void addActionListener(ActionListener listener);

    /** The last button pressed: 1 the default button, 2 cancel, 0 none yet. */
    int getLastButtonPressed();

    void setVisible(boolean visible);
}
