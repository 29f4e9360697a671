package com.zerog.ia.installer.uninstall;

import unnamed.ZeroGSortComparator;

/**
 * A piece that the uninstaller asks to undo what it installed, key by key (a key names what was
 * installed, as a file path), in the order of its sequence number.
 */
public interface UninstallService {

    int getUninstallSequenceNum();

    String getUninstallDisplayName(String uninstallKey);

    String getUninstallFilePath(String uninstallKey);

    /** Undoes the install of the key; gives back the files that could not be removed, or null to leave the key to the uninstaller. */
    String[] uninstall(String uninstallKey);

    int getUninstallSortType();

    ZeroGSortComparator createSortComparisonObject();
}
