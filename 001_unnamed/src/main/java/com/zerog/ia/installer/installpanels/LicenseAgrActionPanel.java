package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.IAStatusLog;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.actions.LicenseAgrAction;
import com.zerog.ia.installer.util.BidiUtil;
import com.zerog.ia.installer.util.MnemonicString;
import com.zerog.ui.gui.iStandardDialog;
import com.zerog.ui.gui.liteweight.ZGGridBagContainer;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.Beans;
import java.net.URL;
import java.util.List;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

import unnamed.BidiProvider;
import unnamed.ComponentCollector;
import unnamed.ComponentFactory;
import unnamed.DialogFactory;
import unnamed.ErrorLog;
import unnamed.Fonts;
import unnamed.InstallMode;
import unnamed.InstallerFlags;
import unnamed.LicenseTextView;
import unnamed.Localizer;
import unnamed.RadioButton;
import unnamed.RadioGroup;
import unnamed.TextLabel;
import unnamed.WindowUtil;

/**
 * Install panel that shows a license agreement and lets the user
 * choose whether to accept it.
 * 
 * @see com.zerog.ia.installer.actions.LicenseAgrAction
 */
public class LicenseAgrActionPanel extends ZGInstallPanelProxy implements ItemListener, ActionListener, ComponentCollector{

	/**
	 * Component that displays the license text.
	 */
	public LicenseTextView licenseText;

	/**
	 * A label to display a prompt above the license text.
	 */
	public TextLabel promptLabel;
	
	/**
	 *  Radio button with the decline label, whose selection shows the warning dialog
	 */
	public RadioButton acceptRadio;
	
	/** 
	 *  Radio button with the accept label, whose selection enables the next button
	 */
	public RadioButton declineRadio;
	/**
	 * Warning dialog shown when the accept radio button is selected
	 */
	public iStandardDialog warningDialog;
	
	/**
	 * Helper for bidirectional text and component orientation.
	 */
	private BidiUtil bidiUtil = BidiProvider.getBidiUtil();
	
	/**
	 * Construct a new license agreement panel, given a license agreement 
	 * action.
	 */
	public LicenseAgrActionPanel(InstallPanelAction action) {
		super(action);
	}

	@Override
	public void reset() {
		buildPanel();
	}
	/**
	 *  build the panel & its contents
	 */
	public void buildPanel() {
		// The order matters: updateLicenseComponent needs promptLabel, layout needs both
		// components, and listeners are attached before the default selection is applied, so any
		// change it makes reaches itemStateChanged.
		createComponents();
		updateLicenseComponent();
		layoutComponents();
		addListeners();
		applyDefaultSelection();
		// The flag is set only after every step has run; finishPanel checks it to build the panel
		// on demand.
		super.panelBuilt = true;
	}
	
	/**
	 * Builds the panel if needed and refreshes the license component.
	 */
	@Override
	public boolean finishPanel(CustomCodePanelProxy proxy){
		if (!super.panelBuilt)
			buildPanel();
		updateLicenseComponent();
		if(licenseText!=null){
			licenseText.refresh();
		}
		return true;
	}
	
	/**
	 * Updates the buttons, focuses the accept radio button and refreshes the license text.
	 */
	@Override
	public void onPanelShown() {
		updateButtons();
		acceptRadio.requestFocus();
		updateLicenseText();
	}
	
	/**
	 * returns whether the user has to scroll through the license
	 */
	private boolean isForceScroll(){
		return ((LicenseAgrAction) super.action).getForceScroll();
	}
	
	/**
	 * applies the default selection based on the action object
	 */
	private void applyDefaultSelection() {
		// This overrides the selection made in createComponents: acceptRadio is selected when
		// getAgreeWithLicenseByDefault is false, and declineRadio when it is true.
		acceptRadio.setSelected(!((LicenseAgrAction) super.action).getAgreeWithLicenseByDefault());
		declineRadio.setSelected(((LicenseAgrAction) super.action).getAgreeWithLicenseByDefault());

		// in scroll to view mode with a scroll bar, the accepting declineRadio starts out not enabled
		declineRadio.setEnabled(findScrollBar()==null||(!isForceScroll()));
	}
	
	/**
	 *  Construct components for the license agreement panel.
	 */
	public void createComponents() {
		RadioGroup group = ComponentFactory.createButtonGroup();
		promptLabel = new TextLabel("", bidiUtil.getAlignment(0));
		licenseText = ((LicenseAgrAction) super.action).getLicenseTextView();
		MnemonicString declineLabel = new MnemonicString(((LicenseAgrAction) super.action).getDeclineLabel());
		MnemonicString acceptLabel = new MnemonicString(((LicenseAgrAction) super.action).getAcceptLabel());
		acceptRadio = ComponentFactory.createRadioButton(bidiUtil.formatText(declineLabel.toString()));
		declineRadio = ComponentFactory.createRadioButton(bidiUtil.formatText(acceptLabel.toString()));
		group.addButton(acceptRadio);
		group.addButton(declineRadio);

		//Select the declining acceptRadio by default
		acceptRadio.setSelected(true);
		declineRadio.setSelected(false);
		
		acceptRadio.setFont(Fonts.choiceFont);
		declineRadio.setFont(Fonts.choiceFont);
		promptLabel.setFont(Fonts.promptFont);
		acceptRadio.setMnemonic(declineLabel.getMnemonicChar());
		declineRadio.setMnemonic(acceptLabel.getMnemonicChar());
		
		try{
			// A NullPointerException here is logged, so the panel still gets built.
			licenseText.setComponentOrientation(bidiUtil.getOrientation());
		}
		catch(NullPointerException npe){
			ErrorLog.log("Error while setting component orientation", npe);
		}
	}
	
	/**
	 *  Update the 'license text' component.
	 */
	private void updateLicenseComponent() {
		if (promptLabel==null) {
			if (InstallerFlags.buildOnDemand) {
				// buildPanel calls back into this method, but createComponents has already set
				// promptLabel by then, so the nested call does not build again.
				buildPanel();
			}
		}
		promptLabel.setLabelText(bidiUtil.formatText(((LicenseAgrAction) super.action).getStepPrompt()));
		if (!Beans.isDesignTime()) {
			LicenseTextView theText = ((LicenseAgrAction) super.action).getLicenseTextView();
			// If the action still returns the view already on the panel, there is nothing to swap.
			if (theText==this.licenseText) {
				return;
			}
			// The old view is removed before the new one is added at the same cell, so only one
			// license view sits in row 1.
			super.contentPanel.remove(this.licenseText);
			this.licenseText = theText;

			try{
				licenseText.setComponentOrientation(bidiUtil.getOrientation());
			}
			catch(NullPointerException npe){
				ErrorLog.log("Error while setting component orientation", npe);
			}
			
			boolean requiresUserChoice=((LicenseAgrAction) super.action).getRequiresUserChoice();
			// When a user choice is required, the view takes one row, leaving row 3 free for the
			// radio panel; otherwise it fills the remaining rows.
			super.contentPanel.addComponent(licenseText, 0, 1, 0, (requiresUserChoice)?1:GridBagConstraints.REMAINDER, 1, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0d, 1.0d);
		} else {
			updateLicenseText();
		}
	}

	/**
	 *  Loads the license text, either from the action's URL or from
	 *  its message text.
	 */
	public void updateLicenseText() {
		LicenseAgrAction action = ((LicenseAgrAction) super.action);
		
		// The message text is used instead of the URL when the action says so, or when InstallMode
		// is 1.
		if (!action.usesMessageText() && InstallMode.getMode() != 1) {
			URL url = action.getLicenseURL();
			if (url != null) {
				licenseText.setPage(url);
			} else {
				licenseText.setText(bidiUtil.formatText(Localizer.getString("LicenseAgrUI.noFileSelected")));
			}			
		} else {
			String text = bidiUtil.formatText(action.getMessageText());
			if (text != null) {
				licenseText.setText(text);
			} else {
				licenseText.setText(Localizer.getString("LicenseAgrUI.noFileSelected"));
			}
		}
	}

	/**
	 *  Layout the components on this panel.
	 */
	public void layoutComponents() {
		boolean requiresUserChoice=((LicenseAgrAction) super.action).getRequiresUserChoice();
		// Prompt
	    super.contentPanel.addComponent(promptLabel, 0, 0, 0, 1, 2, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0d, 0.0d);
		
	    // License Text Area
	    super.contentPanel.addComponent(licenseText, 0, 1, 0, (requiresUserChoice)?1:GridBagConstraints.REMAINDER, 1, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0d, 1.0d);
	    if (requiresUserChoice) {

	    	// Accept/Decline Buttons Panel
	    	ZGGridBagContainer panel = new ZGGridBagContainer();
	    	// Radios are anchored to the left in left-to-right layouts and to the right otherwise.
	    	if (bidiUtil.getOrientation().isLeftToRight()) {
	    		panel.addComponent(declineRadio, 0, 0, 0, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0d, 0.0d);
		    	panel.addComponent(acceptRadio, 0, 1, 0, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0d, 0.0d);
	    	}
	    	else {
	    		panel.addComponent(declineRadio, 0, 0, 0, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.EAST, 1.0d, 0.0d);
		    	panel.addComponent(acceptRadio, 0, 1, 0, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.EAST, 1.0d, 0.0d);	    		
	    	}
	    	bidiUtil.applyComponentOrientation(panel);
		    // Choices are indented by a 10-pixel left inset only when indentChoices is set and
		    // noChoiceIndent is not.
		    if (InstallerFlags.indentChoices && !InstallerFlags.noChoiceIndent) {
		    	super.contentPanel.addComponent(panel, 0, 3, 0, 1, 2, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 1.0d, 0.0d);
		    } else {
		    	super.contentPanel.addComponent(panel, 0, 3, 0, 1, 0, new Insets(5, 0, 0, 0), GridBagConstraints.CENTER, 0.0d, 0.0d);
		    }
		}
	    
	}
	
	/**
	 *  Add the necessary listeners to implement the UI logic of this panel.
	 */
	private void addListeners() {
		licenseText.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				// Tab is handled on release so that focus moves on from the license view.
				if (e.getKeyCode() == KeyEvent.VK_TAB) {
					licenseText.transferFocus();
				}
			}
		});
		acceptRadio.addItemListener(this);
		declineRadio.addItemListener(this);
		
		// if scroll to view mode, then add a listener to the scroll bar to determine when the user hits the bottom
		if(isForceScroll()&&findScrollBar()!=null){
			findScrollBar().addAdjustmentListener(new AdjustmentListener(){
				public void adjustmentValueChanged(AdjustmentEvent e) {
					// The bottom is reached when value equals maximum minus visible amount, for
					// example 1000 - 200 = 800.
					if(isScrolledToBottom()){
						enableDecline();
					}
				}
			});
			findScrollBar().addComponentListener(new ComponentListener(){

				public void componentHidden(ComponentEvent e) {}

				public void componentMoved(ComponentEvent e) {}

				// A resize can bring the end of the text into view with no scroll event, for
				// example when the text fits.
				public void componentResized(ComponentEvent e) {
					if(isScrolledToBottom())
						enableDecline();
				}

				public void componentShown(ComponentEvent e) {}
				
			});
		}
	}

	/**
	 * returns if the panel is scrolled all the way to the bottom
	 */
	private boolean isScrolledToBottom(){return findScrollBar().getValue()==findScrollBar().getMaximum()-findScrollBar().getVisibleAmount();}
	
	/**
	 *  Respond to a state change: this event is generated when the user selects
	 *  or deselects one of the radio buttons.
	 */
	public void itemStateChanged(ItemEvent ev) {
		if (Beans.isDesignTime()) {
			// Do nothing in IDE
			return;
		}

		Component source = (Component) ev.getSource();
		updateButtons();
		//If they declined the agreement they need to see a warning dialog
			if(source == acceptRadio && acceptRadio.isSelected()){
				// The dialog is built once and reused, so its action listener is registered only
				// once.
				if(warningDialog == null){
					warningDialog = DialogFactory.createWarningDialog(WindowUtil.getParentFrame(super.contentPanel), Localizer.getString("LicenseAgrUI.dialog.title"), Localizer.getString("LicenseAgrUI.dialog.warnLbl"), Localizer.getString("LicenseAgrUI.dialog.warnStr"));
					warningDialog.setCancelButtonLabel(Localizer.getString("LicenseAgrUI.dialog.cancelButton"));
					warningDialog.setCancelButtonVisible(true);
					warningDialog.setDefaultButtonLabel(Localizer.getString("LicenseAgrUI.dialog.okButton"));
					warningDialog.addActionListener(this);
				}
				warningDialog.setVisible(true);
			}
	}
	
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent ae) {
		/**
		 * If they hit cancel in the warning dialog it should
		 * terminate the install.
		 */
		if((Component)ae.getSource() == warningDialog){
			// Button 2 marks the install as cancelled in the status log before the installer exits
			// with code 1000.
			if(warningDialog.getLastButtonPressed() == 2){
				IAStatusLog.getInstance().setInstallWasCancelled(true);
				this.getAction().getInstaller().exit(1000);
			}
		}
	}

	public String getTitleProxy() {
		return ((LicenseAgrAction) super.action).getTitle();
	}

	public String getAccessibleDescriptionProxy() {
		return ((LicenseAgrAction) super.action).getStepPrompt()+" "+licenseText.getText();
	}

	/**
	 * returns the scroll bar used to scroll through the license text
	 * 
	 */
	private JScrollBar findScrollBar() {
		JScrollBar bar=null;
		// Only a JScrollPane view has a scroll bar; for any other view this returns null and
		// scrolling is not enforced.
		if (licenseText instanceof JScrollPane)
			bar=((JScrollPane) licenseText).getVerticalScrollBar();

		return bar;
	}

	/**
	 * Enables the next button on the bottom of the installer according to
	 * the radio button selection and updates the accessible name of the
	 * accept radio button.
	 */
	public void updateButtons(){
		// The Next button is enabled only while declineRadio is selected, and this runs on every
		// radio change and each time the panel is shown.
		AAMgr.getInstance().getAAFrame().getNavigationPanel().getNextButton().setEnabled(declineRadio.isSelected());
		MnemonicString declineLabel = new MnemonicString(((LicenseAgrAction) super.action).getDeclineLabel());
		// While the accepting declineRadio is not selected, the accessible name also carries the title and description
		if(!declineRadio.isSelected()){
			// This name includes the title, the step prompt and the full license text.
			acceptRadio.getAccessibleContext().setAccessibleName(getTitleProxy()+" "+getAccessibleDescriptionProxy()+" "+ declineLabel.toString());
		}
		else{
			acceptRadio.getAccessibleContext().setAccessibleName(declineLabel.toString());
		}
	}
	
	public void enableDecline() {
		declineRadio.setEnabled(true);
	}
	
    public void collectComponents(List elements) {
		elements.add(acceptRadio);
		elements.add(declineRadio);
    }

    /**
     * These static helpers expose the private scroll checks. isAtBottom requires a JScrollPane
     * view, because findScrollBar returns null otherwise.
     */
    public static JScrollBar getScrollBar(LicenseAgrActionPanel licAgrPanel){return licAgrPanel.findScrollBar();}
    public static boolean isAtBottom(LicenseAgrActionPanel licAgrPanel){return licAgrPanel.isScrolledToBottom();}
	
}
