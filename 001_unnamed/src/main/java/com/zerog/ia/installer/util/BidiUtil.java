package com.zerog.ia.installer.util;

import java.awt.ComponentOrientation;
import java.awt.Component;
import java.util.Locale;

/**
 * Text direction for the installer's locale: right-to-left locales get mirrored alignments and
 * orientations, and their texts are embedded right to left.
 */
public class BidiUtil {

    public ComponentOrientation getOrientation() {
        return ComponentOrientation.getOrientation(Locale.getDefault());
    }

    /** The java.awt.Label alignment (0 left, 1 center, 2 right) as it reads in this direction. */
    public int getAlignment(int alignment) {
        return getOrientation().isLeftToRight() || alignment == 1 ? alignment : 2 - alignment;
    }

    public String formatText(String text) {
        return text == null || getOrientation().isLeftToRight() ? text : "\u202B" + text + "\u202C";
    }

    public void applyComponentOrientation(Component c) {
        c.applyComponentOrientation(getOrientation());
    }
}
