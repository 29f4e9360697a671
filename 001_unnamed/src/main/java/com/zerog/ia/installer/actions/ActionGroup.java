package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

/**
 * A group of pieces; the wizard walks into it while its rules pass and skips it otherwise.
 */
public class ActionGroup extends InstallPiece {
}
