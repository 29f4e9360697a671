/*
 * Checks disk space for the install. finishPanel measures the space at the destination and, only
 * when it is short, fills a read-only wrapping message with the megabytes needed, the destination
 * and the megabytes available. okToContinue runs the same check again each time the user tries to
 * go on.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.CheckDiskSpace;
import com.zerog.ia.installer.actions.InstallPanelAction;

import java.text.MessageFormat;

import javax.swing.JTextArea;

import unnamed.LocaleStrings;

/**
 * Shown only when the destination lacks room for the install; the install goes on only once it
 * has room.
 */
public class CheckDiskSpacePanel extends ZGInstallPanelProxy {

    private final JTextArea message = new JTextArea();

    public CheckDiskSpacePanel(InstallPanelAction action) {
        super(action);
        message.setEditable(false);
        message.setLineWrap(true);
        message.setWrapStyleWord(true);
        message.setOpaque(false);
        contentPanel.add(message);
    }

    public boolean finishPanel(CustomCodePanelProxy proxy) {
        CheckDiskSpace check = (CheckDiskSpace) action;
        // Returns false when there is room, which leaves the panel with nothing to show.
        if (check.hasEnoughSpace()) return false;
        message.setText(MessageFormat.format(LocaleStrings.get("CheckDiskSpace.message"),
                mb(check.getRequiredSpace()), check.getDestination(), mb(check.getAvailableSpace())));
        return true;
    }

    public boolean okToContinue() {
        return !finishPanel(null);
    }

    private static String mb(long bytes) {
        // Rounds up to whole mebibytes: 1 byte gives 1, 1048577 bytes give 2, and 0 gives 0.
        return String.valueOf((bytes + (1 << 20) - 1) >> 20);
    }
}
