package com.zerog.ia.installer.util;

import java.awt.Component;

import unnamed.ButtonProvider;

/**
 * A window whose buttons answer their mnemonic keys: the window, its navigation buttons and the
 * buttons of the panel shown.
 */
public interface BidiMnemonicContext {

    Component getKeyboardTarget();

    ButtonProvider getNavigator();

    ButtonProvider getButtonProvider();
}
