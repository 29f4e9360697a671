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

    /** Listeners hear each button press. */
    void addActionListener(ActionListener listener);

    void setVisible(boolean visible);
}
