package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;

/**
 * An action that asks the user on the console; the wizard window passes over it.
 */
public class InstallConsoleAction extends Action {
}
