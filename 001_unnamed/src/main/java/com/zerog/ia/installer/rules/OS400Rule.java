package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.Rule;

import unnamed.SystemInfo;

/**
 * True only when the installer runs on OS/400. The manager notes whether the install has an
 * OS/400 login panel.
 */
public class OS400Rule extends Rule {

    private static boolean loginPanelPresent = false;

    public static void setLoginPanelPresent(boolean present) {
        loginPanelPresent = present;
    }

    public boolean evaluateRule() {
        return SystemInfo.isOS400;
    }
}
