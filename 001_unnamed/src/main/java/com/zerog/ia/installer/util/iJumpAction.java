package com.zerog.ia.installer.util;

import unnamed.JumpLabel;

/**
 * An action that jumps to a label; going back over it returns to the label it came from.
 */
public interface iJumpAction {

    JumpLabel getPreviousJumpLabel();
}
