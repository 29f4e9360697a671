/*
 * Builds a modal dialog owned by the wizard frame, with a message in the centre and a
 * right-aligned row holding Resume and then Quit. Only Quit changes the install: it closes the
 * dialog first, then sets the cancelled flag in IAStatusLog and asks the installer to exit.
 * Resume, the close box and Enter all just dispose the dialog.
 */
package com.zerog.ia.installer.util;

import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.IAStatusLog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import unnamed.LabeledButton;
import unnamed.LocaleStrings;

/**
 * Asks whether to quit the installation. Quit marks the install cancelled and ends the
 * installer (status 1000); Resume goes back to the wizard.
 */
public class ExitDialog extends JDialog {

    public ExitDialog() {
        super(AAMgr.getInstance().getAAFrame(), LocaleStrings.get("Installer.exit.title"), true);
        JLabel message = new JLabel(LocaleStrings.get("Installer.exit.message"));
        message.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        LabeledButton quit = new LabeledButton(LocaleStrings.get("Installer.exit.quit"));
        LabeledButton resume = new LabeledButton(LocaleStrings.get("Installer.exit.resume"));
        quit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The modal dialog is disposed before the cancel flag is set and exit is called,
                // so it is closed before the installer ends.
                dispose();
                IAStatusLog.getInstance().setInstallWasCancelled(true);
                AAMgr.getInstance().getInstaller().exit(1000);
            }
        });
        resume.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(resume);
        buttons.add(quit);
        getContentPane().add(message, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Resume is the default button, so pressing Enter keeps the install going rather than
        // quitting.
        getRootPane().setDefaultButton(resume);
        // Closing the window disposes it without marking a cancel, the same as Resume.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        // The dialog is packed first because setLocationRelativeTo centres it by its current size.
        setLocationRelativeTo(getOwner());
    }
}
