package com.zerog.ia.installer;

import static com.zerog.ia.installer.WizardDriver.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import javax.swing.JLabel;

import org.junit.Test;

import unnamed.InstallFrame;

/** Main opens the wizard window on the first pre-install panel. */
public class WizardStartTest {

    @Test
    public void opensOnFirstPanelAndShowsInstallOnTheLast() throws Exception {
        Installer installer = withContent(installer("$PRODUCT_NAME$ Setup", panel("Welcome"), panel("Folder")));
        installer.getInitialVariables().put("PRODUCT_NAME", "Demo");
        installer.getOrderedInstallLabels().addAll(Arrays.asList("Start", "Finish"));
        installer.getInstallFrameConfigurator().setDecorationType(2);
        ((com.zerog.ia.installer.actions.InstallPanelAction) installer.getPreInstallActions().get(1)).setLabelOption(2);
        ((com.zerog.ia.installer.actions.InstallPanelAction) installer.getPreInstallActions().get(1)).setLabelIndex(1);
        installer.setUseInstallerHelp(true);
        start(installer);

        InstallFrame frame = AAMgr.getInstance().getAAFrame();
        assertTrue(onEdt(frame::isShowing));
        assertEquals("Demo Setup", frame.getTitle());
        assertEquals(Arrays.asList("Welcome", "content of Welcome", "Next", false), state());
        assertEquals(Arrays.asList("Exit", "Previous", "Next", "Help"), Arrays.asList(nav().getExitButton().getLabel(),
                nav().getPreviousButton().getLabel(), nav().getNextButton().getLabel(), nav().getHelpButton().getLabel()));
        assertTrue(nav().getHelpButton().isVisible());
        assertEquals(Arrays.asList("Start", "Finish"), stepLabels(frame, false));

        next();
        assertEquals(Arrays.asList("Folder", "content of Folder", "Install", true), state());
        assertEquals(Arrays.asList("Finish"), stepLabels(frame, true));
        previous();
        assertEquals(Arrays.asList("Welcome", "content of Welcome", "Next", false), state());
    }

    /** The texts of the step labels, or of the bold (current) ones only. */
    private static java.util.List<String> stepLabels(InstallFrame frame, boolean currentOnly) throws Exception {
        return onEdt(() -> {
            java.util.List<String> l = new java.util.ArrayList<>();
            java.awt.Container side = (java.awt.Container) ((java.awt.BorderLayout) frame.getContentPane().getLayout())
                    .getLayoutComponent(java.awt.BorderLayout.WEST);
            for (java.awt.Component c : side.getComponents()) {
                if (!currentOnly || c.getFont().isBold()) l.add(((JLabel) c).getText());
            }
            return l;
        });
    }
}
