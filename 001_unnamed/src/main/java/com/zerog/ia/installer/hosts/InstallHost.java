package com.zerog.ia.installer.hosts;

import com.zerog.ia.installer.InstallPiece;

/**
 * A place the install puts content into; its visual children are the content trees.
 */
public class InstallHost extends InstallPiece {

    public boolean hasContent() {
        return visualChildren != null && visualChildren.size() > 0;
    }
}
