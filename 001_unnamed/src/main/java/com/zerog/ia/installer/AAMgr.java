/*
 * Runs the installer's graphical flow in one frame, as a single instance created when the class
 * loads. initialize builds the frame, adds every visible panel as a named card in a CardPanel, and
 * stores the pre-install and post-install vectors in inherited fields; prepareForInstall then
 * attaches those cards to the frame. Movement goes through the inherited currentActions and
 * currentPiece: runInstallPiece shows a panel or runs an action, goNext and goPrevious answer the
 * buttons, startInstall empties the pre-install vector and shows a progress panel, and
 * startPostInstall switches to the post-install vector until exitInstaller disposes everything.
 * Panel image and label choices live in static fields, so each panel's decoration depends on what
 * earlier pieces set. Button, window, key, mouse and application events arrive through the
 * listener interfaces implemented here.
 */
package com.zerog.ia.installer;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.ActionGroup;
import com.zerog.ia.installer.actions.BuildTimeMergeModule;
import com.zerog.ia.installer.actions.CheckDiskSpace;
import com.zerog.ia.installer.actions.CustomizeBundles;
import com.zerog.ia.installer.actions.InstallConsoleAction;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.actions.ProgressPanelAction;
import com.zerog.ia.installer.hosts.InstallHost;
import com.zerog.ia.installer.installpanels.CheckDiskSpacePanel;
import com.zerog.ia.installer.installpanels.CustomizeBundlesPanel;
import com.zerog.ia.installer.installpanels.ProgressActionPanel;
import com.zerog.ia.installer.rules.OS400Rule;
import com.zerog.ia.installer.util.BidiMnemonicContext;
import com.zerog.ia.installer.util.ExitDialog;
import com.zerog.ia.installer.util.GenericInstallPanel;
import com.zerog.ia.installer.util.Help;
import com.zerog.ia.installer.util.MnemonicString;
import com.zerog.ia.installer.util.PleaseWaitPanelUser;
import com.zerog.ia.installer.util.ProgressMonitor;
import com.zerog.ia.installer.util.ReplayVariableManager;
import com.zerog.ia.installer.util.VariableFacade;
import com.zerog.ia.installer.util.VariableManager;
import com.zerog.ia.installer.util.VariableSnapshotManager;
import com.zerog.ia.installer.util.iJumpAction;
import com.zerog.ui.gui.iStandardDialog;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

import unnamed.AppEventHandler;
import unnamed.AppEventRegistry;
import unnamed.AssertUtil;
import unnamed.ButtonProvider;
import unnamed.CardPanel;
import unnamed.DebugLog;
import unnamed.FrameFactory;
import unnamed.GlobalKeyDispatcher;
import unnamed.HelpDialog;
import unnamed.ImageLoader;
import unnamed.InstallEvents;
import unnamed.InstallFrame;
import unnamed.InstallPanelView;
import unnamed.InstallPanelWrapper;
import unnamed.InstallerColors;
import unnamed.InstallerMode;
import unnamed.JumpLabel;
import unnamed.LabeledButton;
import unnamed.LocaleStrings;
import unnamed.ManagerRegistry;
import unnamed.NavigationBar;
import unnamed.NavigationButton;
import unnamed.ProgressDialog;
import unnamed.ProxyInstallerAccess;
import unnamed.ProxyResourceAccess;
import unnamed.ProxyUiAccess;
import unnamed.ProxyVariableAccess;
import unnamed.QuitApprover;
import unnamed.StandardDialogFactory;
import unnamed.SystemInfo;
import unnamed.VersionDialogActionHandler;
import unnamed.VersionDialogWindowHandler;

/**
 * Drives the installer UI: runs the pre-install, install and post-install pieces and their panels.
 */
public final class AAMgr extends AAMgrBase implements ActionListener, WindowListener, KeyListener, MouseListener, AppEventHandler, BidiMnemonicContext {

    //Installer frame
    private InstallFrame installFrame;

    //The install panels
    private static Image panelImage = null;
    /**
     * Image used for the panel shown before the current one; showPanel compares it with panelImage
     * to decide whether to flash the empty card, and canShowPanelInVector reads it before latching
     * the last panel.
     */
    private static Image previousPanelImage = null;
    /**
     * Path of the image currently held in panelImage; runInstallPiece and showProgressPanel reload
     * the image only when a new path differs from this one, and image option 3 reuses it as is.
     */
    private static String panelImagePath = Installer.defaultPanelImagePath + Installer.defaultPanelImageName;
    /**
     * Label index and target last chosen for decoration type 2; pieces whose label option falls to
     * the default branch reuse them, so the selected label carries forward from panel to panel.
     */
    private static int defaultLabelIndex = -1;
    private static Object labelTarget = null;
    /**
     * Created only outside uninstaller mode and appended to the end of the pre-install vector, so
     * it runs after every configured pre-install piece; it stays null for an uninstaller, which
     * prepareForInstall checks.
     */
    private CheckDiskSpace diskSpaceCheck;
    /**
     * Holds every panel as a card keyed by its name; showPanel switches cards with showCard, so a
     * panel must be added under ip.getName() before it can be displayed.
     */
    private CardPanel cardContainer;
    /**
     * One shared panel reused for every action that runs behind a wait panel; showActionPanel sets
     * its action just before showing it.
     */
    private final GenericInstallPanel genericPanel = new GenericInstallPanel();
    /**
     * Non-null only while the install progress panel is up; windowClosing and handleQuitRequest
     * treat it as the sign to cancel progress instead of asking to exit.
     */
    private ProgressActionPanel progressPanel;
    private CustomCodePanelProxy customCodePanel;

    //Instance of the installer
    private Installer installer;

    /**
     * Hidden and disposed the first time the frame appears or when the install starts, then set to
     * null so a second hide does nothing.
     */
    private ProgressDialog splashDialog = null;

    /**
     * Reset by scanInstallHosts; decides whether startInstall shows a progress panel and whether
     * the last pre-install panel labels Next as the install button.
     */
    private boolean hasContentHosts = true;

    /**
     * Pressing this button runs the next install piece.
     */
    public static Button defaultButton = new Button();

    //keeps track of the most recently pressed button
    public LabeledButton currentButton = null;

    /**
     * Built eagerly by the static block and registered with ManagerRegistry at class load, so
     * getInstance returns this one object for the whole run.
     */
    private static final AAMgr INSTANCE;

    static {
        INSTANCE = new AAMgr();
        ManagerRegistry.register(INSTANCE);
    }

    //keeps track of which panel is currently being shown
    private InstallPanelView currentPanel;
    private Container panelContainer = null;

    //keep track of first and last panels
    private InstallPanelView firstPanel = null;
    /**
     * Latched by canShowPanelInVector the first time it sees a panel in the pre-install or
     * post-install vector; afterwards only that same panel counts as first or last, which is what
     * disables the Previous button.
     */
    private InstallPanelView lastPanel = null;

    //flag for exit window listener
    public boolean exiting = false;

    //code that wants to cancel a quit registers here
    private Vector quitApprovers = null;

    //used by quit handler
    private boolean windowActive = true;
    /**
     * Static guard so the version dialog opens at most once, until setAboutShown resets it.
     */
    private static boolean aboutShown = false;

    //Used to show the Version info
    private boolean ctrlPressed = false;
    /**
     * Set and cleared by keyPressed and keyReleased; mouseEntered opens the version dialog only
     * while both are true.
     */
    private boolean shiftPressed = false;

    /**
     * Created only when the installer uses help, so it stays null otherwise.
     */
    private HelpDialog helpDialog;
    /**
     * Running count of label slots while countInstallLabels walks the vectors; it is also the
     * offset at which a merge module's labels are added.
     */
    private int labelCount = 0;

    /**
     * Private constructor so only the static variable can be accessed
     */
    private AAMgr() {
    }

    /**
     * Returns a reference to the AAMgr for this run of the installer
     *
     * @return AAMgr
     */
    public static AAMgr getInstance() {
        return INSTANCE;
    }

    /**
     * Advance the progress indicator.
     */
    private void advanceProgress() {
        // Each call adds twenty script increments; initialize calls this seven times between its
        // stages, so a full initialize advances the monitor by 140.
        for (int i = 0; i < 20; i++) {
            ProgressMonitor.updateScriptIncrement();
        }
    }

    /**
     * Main initialization, called from the Installer.  Sets up the frame,
     * the panels and the action vectors of the given installer.
     */
    public void initialize(Installer installer) {

        //Save the installer
        this.installer = installer;

        // Uninstallers get no disk-space check, leaving diskSpaceCheck null.
        if (!InstallerMode.isUninstaller()) {
            // Create Disk Space Check Object
            diskSpaceCheck = new CheckDiskSpace(installer.getSetToInstall(), installer.vmSize());
        }

        //pass the installer into the singleton VariableManager
        VariableManager.getInstance().setInstaller(installer);

        // The replay manager is initialized before its enabled flag is read, and the installer's
        // response-file setting is applied only when nothing has enabled it already.
        ReplayVariableManager rvm = ReplayVariableManager.getInstance();

        rvm.initialize();

        // enable replay variables from the installer setting unless already enabled
        if (!rvm.getEnabled()) rvm.setEnabled(installer.getResponseFileEnabled());
        // The variable snapshot is taken after the VariableManager holds the installer and replay
        // settings are applied, so it captures the state before any panel runs.
        VariableSnapshotManager.getInstance().takeSnapshot();

        advanceProgress();

        // Initialize the frame
        installFrame = FrameFactory.createInstallFrame(getFrameTitle(), installer.getInstallFrameConfigurator());
        // The frame is linked to this manager before labels are counted and listeners added, since
        // countInstallLabels and addListeners both work on installFrame.
        installFrame.setManager(this);
        installFrame.setIconImage(ImageLoader.loadImage("com/zerog/ia/installer/images/installIcon.gif", installFrame));
        // Must follow frame creation because the install labels are added to installFrame.
        countInstallLabels();
        installFrame.setBackground(InstallerColors.defaultBackground());
        installFrame.getNavigationBar().setHelpAvailable(installer.getUseInstallerHelp());

        if (InstallerMode.isUninstaller()) {
            installFrame.setPanelTitle(VariableFacade.getInstance().substitute("$UNINSTALLER_TITLE$"));
        }

        // Starts as Next, so the first requestFocus in showPanel lands on the Next button.
        currentButton = installFrame.getNavigationBar().getNextButton();

        advanceProgress();

        //register listeners for the window and the buttons
        addListeners();

        advanceProgress();

        //all visible panels, including the generic install panel,
        //are shown as cards of one container
        cardContainer = new CardPanel();

        // The generic panel is added under the fixed name "GenericInstallPanel", which showPanel
        // shows for any wrapper whose proxy is a GenericInstallPanel.
        cardContainer.add("GenericInstallPanel", (Component) genericPanel.getPanel());

        Container emptyInstallPanel;

        // UI type 2 gets a Swing JPanel as the blank card; any other type gets an AWT Panel.
        if (InstallerMode.getUiType() == 2) {
            emptyInstallPanel = new JPanel();
        } else {
            emptyInstallPanel = new Panel();
        }

        // The blank "EmptyInstallPanel" card is shown by showPanel and canShowPanelInVector when
        // the panel image appears or disappears, or while installing without an image.
        cardContainer.add("EmptyInstallPanel", emptyInstallPanel);
        advanceProgress();

        // Looks only at top-level pre-install pieces, before initPreInstallActions appends the
        // disk check.
        checkOs400Login(installer.getPreInstallActions());
        //get the PreInstallVector.  Only do the CheckDiskSpace stuff if
        //this is not an uninstaller.
        initPreInstallActions(installer.getPreInstallActions());
        advanceProgress();

        // Must run before any panel is shown, because showPanel reads hasContentHosts to label the
        // last pre-install panel.
        scanInstallHosts(installer.getInstallHosts());

        advanceProgress();

        //get the PostInstallVector
        initPostInstallActions(installer.getPostInstallActions());

        advanceProgress();

        // The help dialog needs installFrame as its owner, so it is made after the frame exists.
        if (getInstaller().getUseInstallerHelp()) {
            createHelpDialog();
        }

        // Registers for application events; onStartup and the file hooks do nothing, and
        // handleQuitRequest handles quits.
        AppEventRegistry.register(this);
    }

    /**
     * Loads the login panel class by name so a missing class is tolerated; if any top-level
     * pre-install piece is that class or a subclass, OS400Rule is told the login panel is present.
     * Pieces inside action groups are not inspected, and when the class cannot be loaded the flag
     * is left untouched.
     */
    private void checkOs400Login(Vector preInstallActions) {
        try {
            final Class loginClass = Class.forName("com.zerog.ia.installer.installpanels.I5LoginCredentialInstallPanel");
            for (Enumeration e = preInstallActions.elements(); e.hasMoreElements();) {

                // isAssignableFrom also matches subclasses, so a derived login panel sets the flag
                // too.
                if (loginClass.isAssignableFrom(e.nextElement().getClass())) {
                    OS400Rule.setLoginPanelPresent(true);
                    break;
                }
            }
        } catch (ClassNotFoundException e) {
            //expected
        } catch (NoClassDefFoundError e) {
            //expected
        }
    }


    /**
     * When the installer has no pre-install vector, a new one is made and stored back on the
     * installer so both share it. The disk check is appended last; for example a vector of three
     * panels becomes four, with the disk check at index 3.
     */
    private void initPreInstallActions(Vector preInstallActions) {
        if (preInstallActions == null) {
            preInstallActions = new Vector();
            if (!InstallerMode.isUninstaller()) {
                preInstallActions.addElement(diskSpaceCheck);
            }
            installer.setPreInstallActions(preInstallActions);
        } else {
            if (!InstallerMode.isUninstaller()) {
                preInstallActions.addElement(diskSpaceCheck);
            }
        }

        if (preInstallActions != null) {
            // setActionVector ignores an empty vector, so an uninstaller with no pre-install
            // actions leaves super.preInstallActions as it was.
            setActionVector(preInstallActions, 1);
            registerPanels(preInstallActions);
        }
    }

    /**
     * Walks the pieces recursively through action groups and adds the panel of each
     * InstallPanelAction subclass as a card. Pieces of exactly InstallPanelAction are skipped
     * here; showPanel adds those when they are displayed. A null vector or a null panel adds
     * nothing.
     */
    private void registerPanels(Vector pieces) {
        if (pieces == null) return;
        for (int i = 0; i < pieces.size(); i++) {
            InstallPiece piece = (InstallPiece) pieces.elementAt(i);
            if (piece instanceof ActionGroup) {
                registerPanels(piece.getVisualChildrenVector());
                continue;
            }
            if (piece instanceof InstallPanelAction && piece.getClass() != InstallPanelAction.class) {
                InstallPanelView panel = ((InstallPanelAction) piece).getInstallPanel();
                if (panel != null) cardContainer.add(panel.getName(), (Component) panel);
            }
        }
    }

    /**
     * True when at least one host has content; an empty host list leaves it false.
     */
    private void scanInstallHosts(Vector installHosts) {
        hasContentHosts = false;
        for (Iterator i = installHosts.iterator(); i.hasNext();) {
            if (((InstallHost) i.next()).hasContent()) {
                hasContentHosts = true;
                break;
            }
        }
    }

    /**
     * A null or empty post-install vector leaves super.postInstallActions unchanged and registers
     * no panels.
     */
    private void initPostInstallActions(Vector postInstallActions) {
        if (postInstallActions != null) {
            setActionVector(postInstallActions, 2);
            registerPanels(postInstallActions);
        }
    }

    /**
     * Adds listeners to the install frame and all its buttons.
     */
    private void addListeners() {
        // All four navigation buttons route through actionPerformed, which dispatches on the event
        // source.
        installFrame.getNavigationBar().getExitButton().addActionListener(this);
        installFrame.getNavigationBar().getPreviousButton().addActionListener(this);
        installFrame.getNavigationBar().getNextButton().addActionListener(this);
        installFrame.getNavigationBar().getHelpButton().addActionListener(this);

        // defaultButton is static and shared; clicking it runs the next piece without the panel's
        // okToContinue check.
        AAMgr.defaultButton.addActionListener(this);

        // The window listener is not added on Unix with JDK 1.3.0.
        if (!(SystemInfo.isUnix && "1.3.0".equals(SystemInfo.javaVersion))) {
            installFrame.addWindowListener(this);
        }

        // Key listeners go on the Exit, Previous and Next buttons only, for modifier tracking and
        // Escape; the mouse listener is only on Exit, so the version dialog opens when the pointer
        // enters Exit with the modifiers held.
        installFrame.getNavigationBar().getExitButton().addKeyListener(this);
        installFrame.getNavigationBar().getPreviousButton().addKeyListener(this);
        installFrame.getNavigationBar().getNextButton().addKeyListener(this);
        installFrame.getNavigationBar().getExitButton().addMouseListener(this);
    }

    /**
     * Stores a non-empty action vector as the pre-install (1) or post-install vector.
     */
    private void setActionVector(Vector actionVector, int vectorIdentifier) {
        // A null or empty vector is not stored; identifier 1 sets the pre-install vector and any
        // other value sets the post-install one.
        if (actionVector == null || actionVector.size() == 0) {
            return;
        }
        switch (vectorIdentifier) {
            case 1:
                super.preInstallActions = actionVector;
                break;
            default:
                super.postInstallActions = actionVector;
                break;
        }
    }

    public Installer getInstaller() {
        return installer;
    }

    /**
     * Inserts an action after another action in the pre-install or post-install action vector
     * that contains it.
     *
     * @param piece    InstallPiece
     * @param newPiece InstallPiece
     */
    public void insertPieceAfter(InstallPiece piece, InstallPiece newPiece) {
        // Looks for piece in the pre-install vector first, then the post-install one, and inserts
        // newPiece right after it in its visual parent's children or in the top-level vector. If
        // neither vector contains piece nothing is inserted, but a panel newPiece is still added
        // as a card.
        Vector v;
        if (containsPiece(super.preInstallActions, piece)) {
            // Captured before inserting; Vector.equals compares contents, and currentActions is
            // then pointed back at the pre-install vector so showPanel's identity comparisons
            // still match.
            boolean preIsCurrent = (super.preInstallActions.equals(super.currentActions));
            InstallPiece visualParent = piece.getVisualParent();
            if (visualParent == null) {
                v = super.preInstallActions;
            } else {
                v = visualParent.getVisualChildrenVector();
            }
            v.ensureCapacity(v.size() + 1);
            // The new piece lands right after piece; for example with piece at index 2 it goes to
            // index 3 and later pieces shift up by one.
            v.insertElementAt(newPiece, v.indexOf(piece) + 1);
            // newPiece shares piece's visual parent, which is null for a top-level piece.
            newPiece.visualParent = visualParent;
            if (preIsCurrent) {
                super.currentActions = super.preInstallActions;
            }
            // Stores the vector back on the installer so the installer and this manager see the
            // same sequence.
            installer.setPreInstallActions(super.preInstallActions);
        } else if (containsPiece(super.postInstallActions, piece)) {
            // Same capture as the pre-install branch, so currentActions keeps pointing at the
            // post-install vector after the insert.
            boolean postIsCurrent = (super.postInstallActions.equals(super.currentActions));
            InstallPiece visualParent = piece.getVisualParent();
            if (visualParent == null) {
                v = super.postInstallActions;
            } else {
                v = visualParent.getVisualChildrenVector();
            }
            v.ensureCapacity(v.size() + 1);
            v.insertElementAt(newPiece, v.indexOf(piece) + 1);
            newPiece.visualParent = visualParent;
            if (postIsCurrent) {
                super.currentActions = super.postInstallActions;
            }
            installer.setPostInstallActions(super.postInstallActions);
        }
        // Added as a card whichever vector took it, including a plain InstallPanelAction, so
        // showPanel can later show it by name.
        if (newPiece instanceof InstallPanelAction) {
            // make sure the new panel is registered as a card
            InstallPanelView panel = ((InstallPanelAction) newPiece).getInstallPanel();
            cardContainer.add(panel.getName(), (Component) panel);
        }
    }

    /**
     * Sets the progress dialog
     */
    public void setProgressDialog(ProgressDialog dialog) {
        // The dialog is stored before onProgressDialogSet runs, so that hook already sees it.
        splashDialog = dialog;
        onProgressDialogSet();
    }

    /**
     * Attaches the cards to the frame, evaluates installer rules and picks the default install
     * set, then points the disk check at that set; it relies on initialize having created
     * cardContainer and diskSpaceCheck.
     */
    public void prepareForInstall() {
        installFrame.setCardPanel(cardContainer);
        installer.checkInstallerRules();
        installer.checkRulesAndSetDefaultInstallSet();
        if (diskSpaceCheck != null) {
            diskSpaceCheck.setInstallSet(installer.getSetToInstall());
        }
    }


    /*
     * This method is called to start the running of the PostInstall
     * vector after the install has been completed.
     */
    public void startPostInstall() {
        // Event code 6 fires before the switch and code 2 after the status log notes that
        // post-install started.
        InstallEvents.dispatcher.fire(6);
        installFrame.setCompleted(true);
        installer.maybeInformUninstallerOfNeedToRestart();

        // showPanel compares currentActions with postInstallActions by identity to decide Done
        // labels and the Previous button.
        super.currentActions = super.postInstallActions;

        // Clearing it makes windowClosing go to handleExitRequest rather than cancel the progress
        // panel.
        progressPanel = null;

        IAStatusLog.getInstance().setPostInstallWasStarted(true);
        InstallEvents.dispatcher.fire(2);
        // With no post-install pieces the installer exits at once; otherwise the first piece runs
        // and runInstallPiece makes it current.
        if (super.currentActions == null || super.currentActions.size() == 0) {
            exitInstaller();
        } else {
            runInstallPiece((InstallPiece) super.currentActions.elementAt(0));
        }
    }

    /**
     * Asks the bundles panel, if one exists, to refresh; startInstall calls this before emptying
     * the pre-install vectors, where the panel is found.
     */
    private void refreshCustomizeBundles() {
        CustomizeBundlesPanel cBP = findCustomizeBundlesPanel();
        if (cBP != null) {
            cBP.refreshBundles();
        }
    }

    /**
     * Searches the manager's pre-install vector first and falls back to the installer's; only
     * top-level pieces are checked, and null comes back when neither holds a CustomizeBundles that
     * uses a panel.
     */
    public CustomizeBundlesPanel findCustomizeBundlesPanel() {
        CustomizeBundlesPanel cBP = findCustomizeBundlesPanelIn(super.preInstallActions);
        if (cBP == null) {
            cBP = findCustomizeBundlesPanelIn(installer.getPreInstallActions());
        }
        return cBP;
    }

    private CustomizeBundlesPanel findCustomizeBundlesPanelIn(Vector pieces) {
        if (pieces == null) return null;
        Enumeration e = pieces.elements();
        while (e.hasMoreElements()) {
            Object o = e.nextElement();
            // The first CustomizeBundles whose usesPanel is true wins; its panel is unwrapped to
            // the bundles proxy.
            if (o instanceof CustomizeBundles) {
                CustomizeBundles cb = (CustomizeBundles) o;
                if (cb.usesPanel()) {
                    InstallPanelView ip = cb.getInstallPanel();
                    AssertUtil.check(ip instanceof InstallPanelWrapper);
                    ZGInstallPanelProxy panel = ((InstallPanelWrapper) ip).getProxy();
                    AssertUtil.check(panel instanceof CustomizeBundlesPanel);
                    return (CustomizeBundlesPanel) panel;
                }
            }
        }
        return null;
    }

    /*
     * This method is called only when the last panel of the preinstall sequence
     * has been installed.  It kicks off the install.
     */
    public void startInstall() {
        // The splash dialog is hidden and Next, Previous and Help are disabled, so the user cannot
        // navigate while the install is set up.
        hideProgressDialog();

        NavigationBar nav = installFrame.getNavigationBar();
        nav.getNextButton().setEnabled(false);
        nav.getPreviousButton().setEnabled(false);
        nav.getHelpButton().setEnabled(false);
        InstallEvents.dispatcher.fire(4);
        // Must run before the pre-install vectors are emptied below, or findCustomizeBundlesPanel
        // would find nothing.
        refreshCustomizeBundles();

        // Release PreInstall Vector
        if (super.preInstallActions != null) {
            // Empties the vector; when the installer shares this same object from
            // initPreInstallActions, its vector is emptied too before being replaced with a new
            // empty one.
            super.preInstallActions.removeAllElements();
            super.preInstallActions = null;
        }
        if (installer.getPreInstallActions() != null) {
            installer.getPreInstallActions().removeAllElements();
            installer.setPreInstallActions(new Vector());
        }
        // A null currentActions marks the install phase: showPanel shows the installing state and
        // handleQuitRequest cancels the progress panel.
        super.currentActions = null;

        //perform install
        if (hasContentHosts || InstallerMode.isUninstaller() || getInstaller().getBundledJREInstall() == 1) {
            if (helpDialog != null) helpDialog.setVisible(false);
            nav.beginInstallState();
            InstallEvents.dispatcher.fire(3);
            ProgressPanelAction progressAction = createProgressAction();
            // No progress panel is shown when createProgressAction yields null.
            if (progressAction != null) showProgressPanel(progressAction);
        } else {
            startPostInstall();
        }
    }

    /**
     * Picks the uninstall or install progress action by name and builds it through
     * Action.createInstance.
     */
    private ProgressPanelAction createProgressAction() {
        String actionType;

        if (InstallerMode.isUninstaller()) {
            actionType = "UninstallProgressAction";
        } else {
            actionType = "InstallProgressAction";
        }

        return (ProgressPanelAction) Action.createInstance(actionType);
    }

    /**
     * Wires the progress action to the installer, unwraps its panel into progressPanel, chooses
     * the panel image and label, adds the progress card and shows it. For decoration type 1, image
     * option 1 uses the installer's panel image, 2 the progress image and 3 keeps the current
     * path; any other option leaves the path null and clears the image. In uninstaller mode the
     * image state is left as it was.
     */
    private void showProgressPanel(ProgressPanelAction progressAction) {
        progressAction.setInstaller(installer);
        InstallPanelWrapper progressPanelWrapper = (InstallPanelWrapper) progressAction.getInstallPanel();
        progressPanel = (ProgressActionPanel) progressPanelWrapper.getProxy();
        String newPanelImagePath = null;
        if (!InstallerMode.isUninstaller()) {
            if (installer.getInstallFrameConfigurator().getDecorationType() == 1) {
                // The image is chosen unless display mode is 1 and the image option is 0.
                if (InstallerMode.getDisplayMode() != 1 ||
                        installer.getInstallProgressImageOption() != 0) {
                    switch (installer.getInstallProgressImageOption()) {
                        case 1:
                            newPanelImagePath = SystemInfo.combinePath(installer.getPanelImagePath(), installer.getPanelImageName());
                            break;
                        case 2:
                            newPanelImagePath = SystemInfo.combinePath(installer.getInstallProgressImagePath(), installer.getInstallProgressImageName());
                            break;
                        case 3:
                            newPanelImagePath = panelImagePath;
                            break;
                    }
                }
            }
            // Only loads the image if the path has changed.
            if (newPanelImagePath != null) {
                // Reloads only when the path changes; option 3 passes the current path, so no
                // reload happens.
                if (!newPanelImagePath.equals(panelImagePath)) {
                    panelImage = ImageLoader.loadScaledImage(newPanelImagePath, installFrame.getImageComponent(), 170, 305);
                }
            } else {
                panelImage = null;
            }
            panelImagePath = newPanelImagePath;
        }
        // Only decoration type 2 picks a label: option 2 uses the progress label index and
        // anything else reuses defaultLabelIndex; other decoration types select index -1.
        int labelIndex = -1;
        if (installer.getInstallFrameConfigurator().getDecorationType() == 2) {
            switch (installer.getInstallProgressLabelOption()) {
                case 2:
                    labelIndex = installer.getInstallProgressLabelIndex();
                    break;
                case 3:
                    labelIndex = defaultLabelIndex;
                    break;
                default:
                    labelIndex = defaultLabelIndex;
                    break;
            }
        }
        installFrame.selectLabel(installer, labelIndex);
        // The progress panel is made fresh for each install, so its card is added here rather than
        // in registerPanels.
        cardContainer.add(progressPanelWrapper.getName(), progressPanelWrapper);
        showPanel(progressPanelWrapper);
    }

    /**
     * This method exits the installer.
     */
    public void exitInstaller() {
        // Fires event code 5, then hides and disposes the frame before releasing the action
        // vectors and installer collections.
        InstallEvents.dispatcher.fire(5);

        installFrame.setVisible(false);
        installFrame.dispose();

        if (super.postInstallActions != null) {
            super.postInstallActions.removeAllElements();
            super.postInstallActions = null;
        }
        if (installer.getPostInstallActions() != null) {
            installer.getPostInstallActions().removeAllElements();
            installer.setPostInstallActions(new Vector());
        }

        if (installer.installSets != null) {
            installer.installSets.removeAllElements();
            installer.installSets = null;
        }

        if (installer.installBundles != null) {
            installer.installBundles.removeAllElements();
            installer.installBundles = null;
        }

        if (installer.billboards != null) {
            installer.billboards.removeAllElements();
            installer.billboards = null;
        }

        if (installer.getInstallHosts() != null) {
            // The host vector is emptied but, unlike the other collections, not replaced or set to
            // null.
            installer.getInstallHosts().removeAllElements();
        }
        System.gc();
        // Exits with status 0 here whatever INSTALL_SUCCESS holds.
        installer.exit(0);
    }

    /**
     * Causes the panel specified by the argument to be displayed
     */
    private void showPanel(InstallPanelView ip) {
        // Prepares the panel through the shared proxy and, when it agrees, makes it current,
        // colors it, sets button labels and states, picks the card and updates help. A null panel
        // or a false setupUI skips to the next piece, and a RuntimeException is logged before
        // moving on.
        try {
            if (ip != null) {
                if (ip.setupUI(getPanelProxy())) {
                    currentPanel = ip;

                    // Starts from the configurator's panel color; an uninstaller may override it
                    // with the integer value of the color variable, for example "16777215" giving
                    // white (0xFFFFFF), and a value that is not an integer keeps the configurator
                    // color.
                    Color bgColor = installer.getInstallFrameConfigurator().getPanelColor();
                    if (InstallerMode.isUninstaller()) {
                        try {
                            bgColor = new Color(Integer.parseInt(
                                    VariableFacade.getInstance().substitute("$INSTALLPANEL_COLOR$")));
                        } catch (NumberFormatException nfe) {
                        }
                    }

                    ip.setBackground(bgColor);
                    // Panels of exactly InstallPanelAction are skipped by registerPanels, so their
                    // card is added here when shown.
                    if (super.currentPiece != null && super.currentPiece.getClass() == InstallPanelAction.class) {
                        cardContainer.add(ip.getName(), (Component) ip);
                    }
                    // The generic panel keeps navigation as runInstallPiece left it and keeps the
                    // wait cursor from showActionPanel; every other panel turns navigation and the
                    // default cursor back on.
                    if (!(ip instanceof InstallPanelWrapper) || !(((InstallPanelWrapper) ip).getProxy() instanceof GenericInstallPanel)) {
                        setNavigationEnabled(true);
                        setNavigationVisible(true);
                        installFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    }

                    installFrame.setPanelTitle(ip.getTitle());

                    // On the last pre-install panel, or the disk-space panel, Next is relabeled:
                    // uninstall in uninstaller mode, install when hosts have content, Done when
                    // nothing follows at all, and Next when only post-install pieces follow.
                    if (super.currentActions == super.preInstallActions &&
                            (isLastPanel(ip, super.currentActions) || ip instanceof CheckDiskSpacePanel)) {
                        if (InstallerMode.isUninstaller()) {
                            MnemonicString finishString = new MnemonicString(NavigationBar.uninstallLabel);
                            installFrame.getNavigationBar().getNextButton().setLabel(finishString.toString());
                            installFrame.getNavigationBar().getNextButton().setMnemonic(finishString.getMnemonicChar());
                        } else if (hasContentHosts) {
                            MnemonicString okString = new MnemonicString(NavigationBar.installLabel);
                            installFrame.getNavigationBar().getNextButton().setLabel(okString.toString());
                            installFrame.getNavigationBar().getNextButton().setMnemonic(okString.getMnemonicChar());
                        } else if (super.postInstallActions == null || super.postInstallActions.size() == 0) {
                            // In the Done state the global key listener is removed and Exit
                            // disabled, since pressing Next now ends the installer.
                            unregisterGlobalListener();
                            installFrame.getNavigationBar().getExitButton().setEnabled(false);
                            MnemonicString doneString = new MnemonicString(NavigationBar.doneLabel);
                            installFrame.getNavigationBar().getNextButton().setLabel(doneString.toString());
                            installFrame.getNavigationBar().getNextButton().setMnemonic(doneString.getMnemonicChar());
                            installFrame.getNavigationBar().getNextButton().requestFocus();
                        } else {
                            MnemonicString nextString = new MnemonicString(NavigationBar.nextLabel);
                            installFrame.getNavigationBar().getNextButton().setLabel(nextString.toString());
                            installFrame.getNavigationBar().getNextButton().setMnemonic(nextString.getMnemonicChar());
                        }
                    } else if (super.currentActions == super.postInstallActions && isLastPanel(ip, super.currentActions)) {
                        unregisterGlobalListener();
                        installFrame.getNavigationBar().getExitButton().setEnabled(false);
                        MnemonicString doneString = new MnemonicString(NavigationBar.doneLabel);
                        installFrame.getNavigationBar().getNextButton().setLabel(doneString.toString());

                        if (InstallerMode.getUiType() == 2) {
                            installFrame.getNavigationBar().getNextButton().setMnemonic(doneString.getMnemonicChar());
                        }
                        installFrame.getNavigationBar().getNextButton().requestFocus();
                    } else if (super.currentActions != null) {
                        MnemonicString nextString = new MnemonicString(NavigationBar.nextLabel);
                        installFrame.getNavigationBar().getNextButton().setLabel(nextString.toString());
                        if (InstallerMode.getUiType() == 2) {
                            installFrame.getNavigationBar().getNextButton().setMnemonic(nextString.getMnemonicChar());
                        }
                    }

                    //the previous button is disabled on the first panel of
                    //preInstall and the last panel of postInstall
                    if ((super.currentActions == super.preInstallActions && canShowPanelInVector(ip, super.currentActions)) || (super.currentActions == super.postInstallActions && canShowPanelInVector(ip, super.currentActions))) {
                        installFrame.getNavigationBar().getPreviousButton().setEnabled(false);
                    } else if (super.currentActions != null && !(ip instanceof InstallPanelWrapper && ((InstallPanelWrapper) ip).getProxy() instanceof GenericInstallPanel)) {
                        installFrame.getNavigationBar().getPreviousButton().setEnabled(true);
                    }

                    // Reached during the install phase: the bar shows its installing state, and
                    // for UI type 1 with decoration type 1 and no image the blank card is shown
                    // and the frame marked not completed.
                    if (super.currentActions == null) {
                        installFrame.getNavigationBar().showInstallingState();

                        if (InstallerMode.getUiType() == 1 &&
                                panelImage == null &&
                                installer.getInstallFrameConfigurator().getDecorationType() == 1) {
                            cardContainer.showCard("EmptyInstallPanel");
                            installFrame.setCompleted(false);
                        }
                    } else if (InstallerMode.getUiType() == 1 &&
                            installer.getInstallFrameConfigurator().getDecorationType() == 1 &&
                            ((panelImage == null &&
                            previousPanelImage != null) ||
                            (panelImage != null &&
                                    previousPanelImage == null))) {
                        // When the image appears or disappears between panels in UI type 1, the
                        // blank card is shown first, then the panel's own card further down.
                        cardContainer.showCard("EmptyInstallPanel");
                    }
                    // Remembered so the next call can tell whether the image changed.
                    previousPanelImage = panelImage;
                    installFrame.setPanelImage(panelImage);

                    // The generic panel is reached by its fixed card name, not by ip.getName().
                    if (ip instanceof InstallPanelWrapper && ((InstallPanelWrapper) ip).getProxy() instanceof GenericInstallPanel) {
                        ip.invalidate();
                        cardContainer.showCard("GenericInstallPanel");
                    } else {
                        cardContainer.showCard(ip.getName());
                        // In UI type 1, panels that are not wrappers are laid out again after
                        // their card is shown.
                        if (InstallerMode.getUiType() == 1) {
                            if (!(ip instanceof InstallPanelWrapper)) {
                                ip.invalidate();
                                ip.validate();
                                ip.doLayout();
                            }
                        }
                    }

                    // Runs once, when the first panel appears: the frame is shown, global keys are
                    // registered and the splash dialog is closed.
                    if (!installFrame.isVisible()) {
                        installFrame.showFrame();

                        setGlobalListenerRegistered(true);
                        Thread.yield();

                        hideProgressDialog();
                    }

                    Thread.yield();
                    // Focus returns to the last pressed button, Next after goNext and Previous
                    // after goPrevious.
                    currentButton.requestFocus();

                    // Built after the Next label is set above, so the spoken name uses the final
                    // label.
                    setNextButtonAccessibleName(ip);

                    ip.panelIsDisplayed();


                    // With contextual help, text and title come from the current panel's help;
                    // when that help is missing or hidden the Help button is disabled and the
                    // dialog closed, and with no help object the previous text stays in the
                    // dialog.
                    if (getInstaller().getUseInstallerHelp()) {
                        if (installer.getContextualHelp()) {
                            if (super.currentPiece instanceof InstallPanelAction) {
                                Help help = ((InstallPanelAction) super.currentPiece).getHelp();
                                if (help != null) {
                                    helpDialog.setHelpText(VariableManager.getInstance().resolve(help.getShowHelp() ? help.getHelpText() : null));


                                    helpDialog.setHelpTitle(VariableManager.getInstance().resolve((help.getShowHelp() ? help.getTitle() : null)));
                                }

                                boolean showHelp = (help != null) && help.getShowHelp();
                                installFrame.getNavigationBar().getHelpButton().setEnabled(showHelp);
                                if (!showHelp) helpDialog.setVisible(false);

                            }
                        }
                    }
                } else {
                    runNextInstallPiece();
                }
            } else {
                runNextInstallPiece();
            }
        } catch (RuntimeException re) {
            // After logging, the flow continues with the next piece instead of stopping on a panel
            // that failed.
            System.err.println("Error running install panel: " + ip.getTitle() + "\n    " + re);
            re.printStackTrace();
            runNextInstallPiece();
        }
    }

    /**
     * Safe to call repeatedly: the dialog is set to null after disposal, so later calls do
     * nothing.
     */
    private void hideProgressDialog() {
        if (splashDialog != null) {

            splashDialog.setVisible(false);
            splashDialog.dispose();
            splashDialog = null;
        }
    }

    /**
     * Return image path if any for the given InstallPanelAction.
     */
    public static String getPanelImageFor(InstallPanelAction action) {
        // Option 1 uses the installer's panel image, or null with no installer; option 2 uses the
        // action's own path and name; option 3 inherits the current path and rewrites the action
        // to option 2 with that path, or option 0 when there is none, so it stops inheriting on
        // later calls. Any other option returns null and the caller clears the image.
        String newPanelImagePath = null;
        switch (action.getImageOption()) {
            case 1:
                if (action.getInstaller() == null) return null;
                newPanelImagePath = SystemInfo.combinePath(action.getInstaller().getPanelImagePath(),
                        action.getInstaller().getPanelImageName());
                break;
            case 2:
                newPanelImagePath = SystemInfo.combinePath(action.getImagePath(),
                        action.getImageName());
                break;
            case 3:
                if (panelImagePath != null) {
                    action.setImageOption(2);
                    action.setImagePath(panelImagePath);
                    action.setImageName("");
                } else {
                    action.setImageOption(0);
                }

                newPanelImagePath = panelImagePath;
                break;
        }

        return newPanelImagePath;
    }

    /**
     * Option 2 uses the action's own index; option 3 walks back through currentActions to the
     * nearest earlier panel with option 2 and takes its index, or -1 if none; other options reuse
     * defaultLabelIndex. For example panels A (option 2, index 4), B (option 1) and C (option 3)
     * give C the index 4, since B is passed over.
     */
    public int getLabelIndexFor(InstallPanelAction action) {
        int labelIndex = -1;

        switch (action.getLabelOption()) {
            case 2:
                labelIndex = action.getLabelIndex();
                break;
            case 3:
                InstallPiece piece = findPreviousPiece(super.currentActions, action, false);
                while (piece != null) {
                    if (piece instanceof InstallPanelAction &&
                            ((InstallPanelAction) piece).getLabelOption() == 2) {
                        labelIndex = ((InstallPanelAction) piece).getLabelIndex();
                        break;
                    }
                    piece = findPreviousPiece(super.currentActions, piece, false);
                }

                break;
            default:
                labelIndex = defaultLabelIndex;
                break;
        }

        return labelIndex;
    }

    /**
     * Option 2 climbs the action's visual parents to the nearest Installer or
     * BuildTimeMergeModule, falling back to the action's installer; option 3 does the same for the
     * nearest earlier panel with option 2, giving null if none; other options reuse labelTarget.
     */
    public Object getLabelTargetFor(InstallPanelAction action) {
        InstallPiece result = null;

        switch (action.getLabelOption()) {
            case 2:
                InstallPiece parent = action.getVisualParent();
                while (parent != null &&
                        !(parent instanceof Installer) &&
                        !(parent instanceof BuildTimeMergeModule)) {
                    parent = parent.getVisualParent();
                }
                if (parent == null) parent = action.getInstaller();
                result = parent;
                break;
            case 3:
                InstallPiece piece = findPreviousPiece(super.currentActions, action, false);
                while (piece != null) {
                    if (piece instanceof InstallPanelAction &&
                            ((InstallPanelAction) piece).getLabelOption() == 2) {
                        parent = piece.getVisualParent();
                        while (parent != null &&
                                !(parent instanceof Installer) &&
                                !(parent instanceof BuildTimeMergeModule)) {
                            parent = parent.getVisualParent();
                        }
                        if (parent == null) parent = piece.getInstaller();
                        result = parent;
                        break;
                    }
                    piece = findPreviousPiece(super.currentActions, piece, false);
                }
                break;
            default:
                result = (InstallPiece) labelTarget;
                break;
        }

        return result;
    }

    /**
     * True when action is the first element, or the first piece reached by descending through
     * leading action groups; a null vector gives false.
     */
    private boolean isFirstPiece(Vector pieces, Object action) {
        if (pieces == null) return false;
        if (action == pieces.firstElement()) {
            return true;
        }
        if (pieces.firstElement() instanceof ActionGroup) {
            return isFirstPiece(((ActionGroup) pieces.firstElement()).getVisualChildrenVector(), action);
        }
        return false;
    }

    /**
     * advanceTo makes piece the current piece and its false result stops here. The current piece
     * is then handled by type: panels go to showPanel, console actions are skipped, and other
     * actions run inline or behind the generic wait panel. Pieces whose rules fail are skipped
     * with runNextInstallPiece.
     */
    public void runInstallPiece(InstallPiece piece) {
        installFrame.getNavigationBar().getNextButton().requestFocus();

        // advance to the piece before choosing its image and label
        if (!advanceTo(piece)) return;

        if (super.currentPiece instanceof InstallPanelAction) {
            if (super.currentPiece.checkRulesSelf(null)) {
                // For decoration type 1 the image reloads when the path changes or nothing is
                // loaded yet; a null path clears it.
                if (installer.getInstallFrameConfigurator().getDecorationType() == 1) {
                    String newPanelImagePath = getPanelImageFor((InstallPanelAction) super.currentPiece);
                    if (newPanelImagePath != null) {
                        if (!newPanelImagePath.equals(panelImagePath) || panelImage == null) {
                            panelImage = ImageLoader.loadScaledImage(newPanelImagePath, installFrame.getImageComponent(), 170, 305);
                        }
                    } else {
                        panelImage = null;
                    }

                    panelImagePath = newPanelImagePath;

                } else if (installer.getInstallFrameConfigurator().getDecorationType() == 2) {
                    panelImagePath = null;
                    defaultLabelIndex = getLabelIndexFor((InstallPanelAction) super.currentPiece);
                    labelTarget = getLabelTargetFor((InstallPanelAction) super.currentPiece);
                    installFrame.selectLabel(labelTarget, defaultLabelIndex);
                }
                // A panel action with no panel is skipped like a failed rule.
                InstallPanelView panel = ((InstallPanelAction) super.currentPiece).getInstallPanel();
                if (panel != null) {
                    showPanel(panel);
                } else {
                    runNextInstallPiece();
                }
            } else {
                runNextInstallPiece();
            }
        } else if (super.currentPiece instanceof InstallConsoleAction) {
            runNextInstallPiece();
        } else if (super.currentPiece instanceof Action) {
            Action thisAction = (Action) super.currentPiece;
            if (!thisAction.checkRulesSelf(null)) {
                runNextInstallPiece();
            } else {
                // Navigation stays disabled while the action runs; showPanel enables it again for
                // any non-generic panel.
                setNavigationEnabled(false);
                String actionName = super.currentPiece.getClass().getName();
                // Dispatch is by exact class name, so subclasses of these actions fall to the
                // final branch.
                if (actionName.equals("com.zerog.ia.installer.actions.ShowDialogAction")) {
                    // A dialog action is installed directly, and this method does not advance to
                    // the next piece.
                    runAction(thisAction, true);
                } else if (actionName.equals("com.zerog.ia.installer.actions.JumpAction")) {
                    System.err.println("AAMgr: running jump action");
                    runAction(thisAction, false);
                } else if (actionName.equals("com.zerog.ia.installer.actions.EditVariableTable") ||
                        actionName.equals("com.zerog.ia.installer.actions.EditMultipleVariables") ||
                        actionName.equals("com.zerog.ia.installer.actions.GetRegEntry")) {
                    // Variable edits and registry reads run inline, then the flow moves on at
                    // once.
                    runAction(thisAction, false);
                    runNextInstallPiece();
                } else if (actionName.equals("com.zerog.ia.installer.actions.Exec") ||
                        actionName.equals("com.zerog.ia.installer.actions.ExecFile") ||
                        actionName.equals("com.zerog.ia.installer.actions.ExecuteScript") ||
                        actionName.equals("com.zerog.ia.installer.actions.NTServiceController")) {
                    // These process actions show the wait panel when they wait for the process;
                    // otherwise their please-wait setting decides, and the cast assumes each of
                    // them is a PleaseWaitPanelUser.
                    if (thisAction.getWaitForProcess()) {
                        //show the generic panel while the process runs
                        showActionPanel(thisAction);
                    } else {
                        if (((PleaseWaitPanelUser) thisAction).getShowPleaseWaitPanel()) {
                            showActionPanel(thisAction);
                        } else {
                            //run it without the please wait panel
                            runAction(thisAction, false);
                            runNextInstallPiece();
                        }
                    }
                } else {
                    // Any other action gets the wait panel unless it is a PleaseWaitPanelUser that
                    // turns it off.
                    if (thisAction instanceof PleaseWaitPanelUser) {

                        if (((PleaseWaitPanelUser) thisAction).getShowPleaseWaitPanel()) {
                            showActionPanel(thisAction);
                        } else {
                            runAction(thisAction, false);
                            runNextInstallPiece();
                        }
                    } else {
                        showActionPanel(thisAction);
                    }
                }
            }
        }

        // Focus goes to Next only when it is enabled, and the title is recomputed, which matters
        // in uninstaller mode where it comes from a substituted variable.
        if (installFrame.getNavigationBar().getNextButton().isEnabled()) installFrame.getNavigationBar().getNextButton().requestFocus();
        installFrame.setTitle(getFrameTitle());
    }

    /**
     * With showDialog the action installs itself directly; otherwise it goes back through
     * runInstallPiece. Any exception is logged, with a stack trace only when debug logging is on,
     * and is not rethrown.
     */
    private void runAction(Action action, boolean showDialog) {
        try {
            if (showDialog) {
                action.installSelf(false);
            } else {
                runInstallPiece(action);
            }
        } catch (Exception e) {
            DebugLog.error("Exception occurred while attempting to run:\n" + "    " + action);
            if (DebugLog.isDebugEnabled()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the wait cursor, hands the action to the shared generic panel and shows it. With
     * decoration type 1, when no image is loaded and this is the first piece of the current
     * sequence, the default panel image is loaded first so the frame does not open without one.
     */
    private void showActionPanel(Action action) {
        installFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        genericPanel.setAction(action);
        if (panelImage == null &&
                isFirstPiece(super.currentActions, super.currentPiece) &&
                installer.getInstallFrameConfigurator().getDecorationType() == 1) {
            panelImagePath = Installer.defaultPanelImagePath +
                    Installer.defaultPanelImageName;
            panelImage = ImageLoader.loadScaledImage(panelImagePath, installFrame.getImageComponent(), 170, 305);
        }
        showPanel(genericPanel.getPanel());
    }

    /**
     * Walks back with previousPiece from piece. The first enabled panel whose setupUI succeeds is
     * colored and run; an enabled jump action recurses from its previous jump label and runs the
     * label itself when nothing earlier is found there. Returns true only when an earlier piece
     * was reached.
     */
    public boolean runPreviousInstallPiece(InstallPiece piece) {
        InstallPiece iterator = piece;
        while ((iterator = previousPiece(super.currentActions, iterator)) != null) {
            if (iterator instanceof InstallPanelAction) {
                // Panels whose rules fail or whose setupUI refuses are passed over and the walk
                // continues backward.
                if (iterator.checkRulesSelf(null)) {
                    InstallPanelView panel = ((InstallPanelAction) iterator).getInstallPanel();
                    if (panel != null && panel.setupUI(getPanelProxy())) {
                        Color bgColor = installer.getInstallFrameConfigurator().getPanelColor();
                        if (InstallerMode.isUninstaller()) {
                            try {
                                bgColor = new Color(Integer.parseInt(
                                        VariableFacade.getInstance().substitute("$INSTALLPANEL_COLOR$")));
                            } catch (NumberFormatException nfe) {
                            }
                        }

                        panel.setBackground(bgColor);
                        runInstallPiece(iterator);
                        break;
                    }
                }
            } else if (iterator instanceof iJumpAction) {
                if (iterator.checkRulesSelf(null)) {
                    JumpLabel jumpLabel = ((iJumpAction) iterator).getPreviousJumpLabel();
                    if (!runPreviousInstallPiece(jumpLabel)) {
                        runInstallPiece(jumpLabel);
                    }
                    break;
                }
            }
        }

        //When the loop finishes, if iterator == null, then we've gone
        //out of bounds and need to stay where we are
        if (iterator == null) {
            // Running out of pieces from a dialog action returns from the dialog; in the
            // pre-install or post-install vector it only logs a warning and a stack dump, leaving
            // the current panel in place.
            if (piece.getClass().getName().equals("com.zerog.ia.installer.actions.ShowDialogAction")) {
                returnFromDialog(piece);
            } else if (super.currentActions == super.preInstallActions) {
                System.err.println("WARNING: runPreviousInstallPiece exceeded PREINSTALL bounds");
                Thread.dumpStack();
            } else if (super.currentActions == super.postInstallActions) {
                System.err.println("WARNING: runPreviousInstallPiece exceeded POSTINSTALL bounds");
                Thread.dumpStack();
            }
        }
        // True when an earlier piece was shown; otherwise the jump branch above runs the jump label.
        return iterator != null;
    }

    // Sets INSTALL_SUCCESS from the installation status and starts the post-install sequence.
    public void finishInstall() {
        // Status 96 maps to FATAL_ERROR, 97 to NONFATAL_ERROR, 98 to WARNING and anything else to
        // SUCCESS; for example status 97 stores "NONFATAL_ERROR".
        int status = IAStatusLog.getInstance().getInstallationStatus();

        String successResult = "";
        switch (status) {
            case 96:
                successResult = "FATAL_ERROR";
                break;
            case 97:
                successResult = "NONFATAL_ERROR";
                break;
            case 98:
                successResult = "WARNING";
                break;
            default:
                successResult = "SUCCESS";
                break;

        }
        VariableFacade.getInstance().setVariable("INSTALL_SUCCESS", successResult);

        startPostInstall();
    }

    /**
     * Change the setting of the Next button
     */
    public void setNextButtonEnabled(boolean isEnabled) {
        installFrame.getNavigationBar().getNextButton().setEnabled(isEnabled);
    }

    /**
     * Change the setting of the Previous button
     */
    public void setPreviousButtonEnabled(boolean isEnabled) {
        installFrame.getNavigationBar().getPreviousButton().setEnabled(isEnabled);
    }

    /**
     * Change the setting of the Exit button
     */
    public void setExitButtonEnabled(boolean isEnabled) {
        installFrame.getNavigationBar().getExitButton().setEnabled(isEnabled);
    }

    /**
     * Apart from the generic-panel check, ip is not examined: the walk starts at currentPiece and
     * follows nextPiece, entering enabled pieces that have children, and returns false at the
     * first enabled panel action that is not the disk check. v is only tested for null.
     */
    private boolean isLastPanel(InstallPanelView ip, Vector v) {
        if (v == null) return false;
        if (ip instanceof InstallPanelWrapper && ((InstallPanelWrapper) ip).getProxy() instanceof GenericInstallPanel) {
            return false;
        }
        //check the following pieces: returns false if an enabled
        //InstallPanelAction (other than CheckDiskSpace) still comes
        InstallPiece current = super.currentPiece;
        // Ends when nextPiece returns null, that is, when no piece follows.
        while (current != null) {
            current = nextPiece(current);
            //First, descend the tree
            while (!isPieceDisabled(current) && hasVisualChildren(current)) {
                current = (InstallPiece) current.getVisualChildrenVector().firstElement();
            }
            if (!isPieceDisabled(current) &&
                    (current instanceof InstallPanelAction)) {
                if (!(current instanceof CheckDiskSpace)) {
                    return false;
                }
            }
        }

        //we finally got here without returning false
        return true;
    }

    /**
     * A null piece counts as disabled, which also keeps hasVisualChildren from being called on
     * null.
     */
    private boolean isPieceDisabled(InstallPiece piece) {
        return piece == null || !piece.checkRulesSelf(null);
    }

    private boolean hasVisualChildren(InstallPiece piece) {
        return piece.getVisualChildrenVector() != null && piece.getVisualChildrenVector().size() > 0;
    }

    /**
     * A null vector gives true and the generic panel false. For the pre-install vector the first
     * panel seen is latched as firstPanel; for any other vector the first panel seen is latched as
     * lastPanel, which also disables Previous, focuses Next and may show the blank card.
     * Afterwards only the latched panel gives true.
     */
    private boolean canShowPanelInVector(InstallPanelView panel, Vector v) {
        if (v == null) return true;
        //cannot display generic installer panel
        if (panel instanceof InstallPanelWrapper && ((InstallPanelWrapper) panel).getProxy() instanceof GenericInstallPanel) return false;

        if (v == super.preInstallActions) {
            //keep track of the first panel of the pre-install vector
            if (firstPanel == null) {
                firstPanel = panel;
                return true;
            } else if (firstPanel == panel) {
                return true;
            }
        } else {
            if (lastPanel == null) {
                lastPanel = panel;
                installFrame.getNavigationBar().disablePrevious();
                installFrame.getNavigationBar().getNextButton().requestFocus();
                if (previousPanelImage == null &&
                        InstallerMode.getDisplayMode() == 1 &&
                        installer.getInstallFrameConfigurator().getDecorationType() == 1) {
                    cardContainer.showCard("EmptyInstallPanel");
                    installFrame.setCompleted(true);
                }
                return true;
            } else if (lastPanel == panel) {
                return true;
            }
        }
        return false;
    }

    /**
     * If Next button has been pressed, run the next install piece
     * unless the current panel refuses to continue.
     */
    public synchronized void goNext() {
        // The current panel can veto with okToContinue. Replay variables are saved before leaving
        // the panel, and after a RuntimeException navigation is re-enabled and the next piece is
        // still tried.
        try {
            if (super.currentPiece instanceof InstallPanelAction) {
                if (!((InstallPanelAction) super.currentPiece).getInstallPanel().okToContinue()) {
                    return;
                }
            }
            setNavigationEnabled(false);
            // Recorded so showPanel returns focus to Next.
            currentButton = installFrame.getNavigationBar().getNextButton();
            saveReplayVariables();
            runNextInstallPiece();
        } catch (RuntimeException re) {
            System.err.println("Error during installer execution (NEXT):\n    " + re);
            re.printStackTrace();
            setNavigationEnabled(true);
            runNextInstallPiece();
        }
    }

    /**
     * Mirrors goNext with the okToGoPrevious veto and goToPreviousPiece; replay variables are
     * saved for the panel being left.
     */
    public synchronized void goPrevious() {
        try {
            if (super.currentPiece instanceof InstallPanelAction) {
                if (!((InstallPanelAction) super.currentPiece).getInstallPanel().okToGoPrevious()) {
                    return;
                }
            }
            setNavigationEnabled(false);
            currentButton = installFrame.getNavigationBar().getPreviousButton();
            saveReplayVariables();
            goToPreviousPiece();
        } catch (RuntimeException re) {
            System.err.println("Error during installer execution (PREV):\n    " + re);
            re.printStackTrace();
            setNavigationEnabled(true);
            goToPreviousPiece();
        }
    }

    /**
     * The Help button is not changed here.
     */
    public void setNavigationEnabled(boolean isEnabled) {
        installFrame.getNavigationBar().getNextButton().setEnabled(isEnabled);
        installFrame.getNavigationBar().getPreviousButton().setEnabled(isEnabled);
        installFrame.getNavigationBar().getExitButton().setEnabled(isEnabled);
    }

    public void setNavigationVisible(boolean isVisible) {
        installFrame.getNavigationBar().getNextButton().setVisible(isVisible);
        installFrame.getNavigationBar().getPreviousButton().setVisible(isVisible);
        installFrame.getNavigationBar().getExitButton().setVisible(isVisible);
    }

    public InstallFrame getAAFrame() {
        return installFrame;
    }

    /**
     * Only UI types 1 and 2 change the cursor; other types ignore the call.
     */
    public void setWaitCursor(boolean isWait) {
        if (InstallerMode.getUiType() == 1 ||
                InstallerMode.getUiType() == 2) {
            if (isWait) {
                installFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            } else {
                installFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }

    /**
     * Made lazily on first use and then shared by every panel's setupUI and by
     * runPreviousInstallPiece.
     */
    private CustomCodePanelProxy getPanelProxy() {
        if (customCodePanel == null) {
            customCodePanel = new CustomCodePanelProxy(installer,
                    new ProxyResourceAccess(),
                    new ProxyVariableAccess(),
                    new ProxyUiAccess(),
                    new ProxyInstallerAccess(installer));
        }
        return customCodePanel;
    }

    /**
     * Method that processes the button presses.
     */
    public synchronized void actionPerformed(ActionEvent e) {
        // Dispatches on the source's identity; a disabled navigation button is ignored, and Exit
        // while an exit request is already open beeps.
        Component target = (Component) e.getSource();
        NavigationButton exitButton = installFrame.getNavigationBar().getExitButton();
        NavigationButton previousButton = installFrame.getNavigationBar().getPreviousButton();
        NavigationButton nextButton = installFrame.getNavigationBar().getNextButton();

        if (target == exitButton && exitButton.isEnabled()) {
            if (!exiting) {
                handleExitRequest();
            } else {
                Toolkit.getDefaultToolkit().beep();
            }
        } else if (target == previousButton && previousButton.isEnabled()) {
            goPrevious();
        } else if (target == nextButton && nextButton.isEnabled()) {
            goNext();
        } else if (target == defaultButton) {
            // The shared defaultButton advances without the panel's okToContinue check or saving
            // replay variables.
            runNextInstallPiece();
        } else if (target == installFrame.getNavigationBar().getHelpButton()) {
            helpDialog.setVisible(true);
        } else if (helpDialog.getCloseButton() == target) {
            helpDialog.setVisible(false);
        }
    }

    /**
     * Without contextual help the installer-wide text and title are set once here; with it,
     * showPanel sets them per panel.
     */
    private void createHelpDialog() {
        helpDialog = FrameFactory.createHelpDialog(installFrame, false, getInstaller().getHtmlHelp());
        helpDialog.getCloseButton().addActionListener(this);
        if (!installer.getContextualHelp()) {
            helpDialog.setHelpText(VariableManager.getInstance().resolve(installer.getHelp().getHelpText()));
            helpDialog.setHelpTitle(VariableManager.getInstance().resolve(installer.getHelp().getTitle()));
        }
        helpDialog.setVisible(false);
    }

    /**
     * Puts up the cancel dialog to alert the user to premature
     * termination of the installation
     */
    private void handleExitRequest() {
        // The exiting flag keeps actionPerformed and handleQuitRequest from starting a second exit
        // request while this one runs, and is cleared afterwards. During the install phase, when
        // currentActions is null, nothing else happens.
        exiting = true;
        if (super.currentActions != null) {
            LabeledButton nextButton = installFrame.getNavigationBar().getNextButton();
            // on the final panel the exit request just finishes
            if (nextButton != null && nextButton.getLabel().equals(new MnemonicString(NavigationBar.doneLabel).toString())) {
                goNext();
            } else {
                // Beeps first when the frame is inactive, hidden or not on screen, then opens the
                // exit dialog.
                if (!(windowActive && installFrame.isVisible() && installFrame.isShowing())) {
                    Toolkit.getDefaultToolkit().beep();
                }
                new ExitDialog().setVisible(true);
            }
        }
        exiting = false;
    }

    public void onStartup() {
    }

    public void onFileOpened(File openedFile) {
    }

    public void onFileClosed(File closedFile) {
    }

    /**
     * Asks each approver in order; the first refusal or exception beeps and cancels the quit.
     * After that, during the install phase the progress panel is asked to cancel, otherwise an
     * exit request starts unless one is already open.
     */
    public void handleQuitRequest() {
        if (quitApprovers != null) {
            for (int i = 0, n = quitApprovers.size(); i < n; i++) {
                try {
                    if (!((QuitApprover) quitApprovers.elementAt(i)).quitApprovalRequested()) {
                        Toolkit.getDefaultToolkit().beep();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
            }
        }
        if (super.currentActions == null && progressPanel != null) {
            progressPanel.requestCancel();
        } else if (!exiting) {
            handleExitRequest();
        }
    }

    /**
     * The vector is made on first use, and an approver already present is not added again.
     */
    public synchronized void addQuitApprover(QuitApprover qa) {
        if (quitApprovers == null) quitApprovers = new Vector();
        if (!quitApprovers.contains(qa)) quitApprovers.addElement(qa);
    }

    public void removeQuitApprover(QuitApprover qa) {
        if (quitApprovers != null) quitApprovers.removeElement(qa);
    }

    public void unregisterGlobalListener() {
        setGlobalListenerRegistered(false);
    }

    /**
     * Registered when the frame is first shown and removed on Done panels.
     */
    private void setGlobalListenerRegistered(boolean b) {
        if (b) {
            GlobalKeyDispatcher.getInstance().register(this);
        } else {
            GlobalKeyDispatcher.getInstance().unregister(this);
        }
    }

    public void windowActivated(WindowEvent e) {
        windowActive = true;
    }

    public void windowDeactivated(WindowEvent e) {
        windowActive = false;
    }

    public void windowDeiconified(WindowEvent e) {
        windowActive = true;
        // If the help dialog was open, it is made visible again when the frame is restored.
        if (helpDialog != null && helpDialog.isVisible()) {
            helpDialog.setVisible(true);
        }
    }

    public void windowIconified(WindowEvent e) {
        windowActive = false;
    }

    /**
     * While the progress panel is up, closing the window asks it to cancel, except in uninstaller
     * mode where the close does nothing; otherwise an exit request starts.
     */
    public void windowClosing(WindowEvent e) {
        if (progressPanel != null) {
            if (!InstallerMode.isUninstaller()) {
                progressPanel.requestCancel();
            }
        } else {
            handleExitRequest();
        }
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }

    //////////////////
    //Mouse Handling//
    //////////////////

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /**
     * Opens the version dialog when the pointer enters the Exit button while both modifier flags
     * are set.
     */
    public void mouseEntered(MouseEvent e) {
        if (ctrlPressed && shiftPressed) showVersionInfo();
    }

    /////////////////
    //Key Handling//
    /////////////////

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        int keyInt = e.getKeyCode();

        // Alt sets the same flag as Control, so Alt with Shift works too.
        if (keyInt == KeyEvent.VK_CONTROL || keyInt == KeyEvent.VK_ALT) {
            ctrlPressed = true;
        } else if (keyInt == KeyEvent.VK_SHIFT) {
            shiftPressed = true;
        }
    }

    public void keyReleased(KeyEvent e) {
        int keyInt = e.getKeyCode();

        if (keyInt == KeyEvent.VK_CONTROL || keyInt == KeyEvent.VK_ALT) {
            ctrlPressed = false;
        } else if (keyInt == KeyEvent.VK_SHIFT) {
            shiftPressed = false;
        } else if (keyInt == KeyEvent.VK_ESCAPE) {
            handleExitRequest();
        }
    }

    /**
     * Opens at most once until setAboutShown resets the flag; the message is built from build
     * information, and the dialog's window and action handlers receive this manager and the
     * dialog.
     */
    private void showVersionInfo() {
        if (aboutShown) return;
        aboutShown = true;
        String title = Installer.getIACopyright();
        String message = "This installer was built using:\nInstallAnywhere " + Installer.getScriptBuildInfo() + "\n" + "Date: " + Installer.getDateString() + "\n" + "License ID: " + ProgressMonitor.getScriptIdentifier() + "\n" + "Build ID: " + ProgressMonitor.getBuildIdentifier();

        iStandardDialog versionDialog = StandardDialogFactory.createDialog(installFrame, "InstallAnywhere Version Info", title, message);
        versionDialog.setAlertLevel(2);
        versionDialog.setDefaultButtonLabel(LocaleStrings.get("FolderSelectDialog.okStr"));
        versionDialog.setCancelButtonLabel(LocaleStrings.get("FolderSelectDialog.cancelStr"));
        versionDialog.addWindowListener(new VersionDialogWindowHandler(this,
                versionDialog));
        versionDialog.addActionListener(new VersionDialogActionHandler(this, versionDialog));
        versionDialog.setVisible(true);
    }

    /**
     * Only panel pieces are recorded, keyed by the panel's title; other pieces record nothing.
     */
    private void saveReplayVariables() {
        ReplayVariableManager rvm = ReplayVariableManager.getInstance();
        if (super.currentPiece instanceof InstallPanelAction) {
            rvm.recordPanel(((InstallPanelAction) super.currentPiece).getPanelVariables(),
                    ((InstallPanelAction) super.currentPiece).getTitle());
        }
    }

    /**
     * Joins title, description and label; for example title "Choose Folder", description "Pick a
     * folder." and label "Next" give "Choose Folder. Pick a folder. Next".
     */
    private void setNextButtonAccessibleName(InstallPanelView panel) {
        LabeledButton next = installFrame.getNavigationBar().getNextButton();
        next.getAccessibleContext().setAccessibleName(panel.getTitle() + ". " +
                panel.getAccessibleDescription() + " " +
                next.getLabel());
    }

    public Component getKeyboardTarget() {
        return installFrame;
    }

    public ButtonProvider getNavigator() {
        return installFrame.getNavigationBar();
    }

    /**
     * Returns the current panel's proxy when it provides buttons, otherwise null.
     */
    public ButtonProvider getButtonProvider() {
        if (currentPanel instanceof InstallPanelWrapper) {
            ZGInstallPanelProxy panel = ((InstallPanelWrapper) currentPanel).getProxy();
            if (panel instanceof ButtonProvider) return (ButtonProvider) panel;
        }
        return null;
    }

    public String getFrameTitle() {
        return InstallerMode.isUninstaller() ? VariableFacade.getInstance().substitute("$UNINSTALLER_TITLE$") : installer.getInstallerInfoData().getInstallerTitle();
    }

    /**
     * Adds the installer's labels at offset -1, then counts distinct label indices from
     * pre-install panels, the progress label unless its option is 3, and post-install panels;
     * merge modules add their own labels at the running count. For example pre-install indices 0,
     * 0, 1 give a count of 2, and a progress index of 1 adds nothing since it is already present.
     */
    private void countInstallLabels() {
        labelCount = 0;
        installFrame.addInstallLabels(installer, installer.getOrderedInstallLabels(), -1);
        Vector labelIndices = new Vector();
        collectLabelIndices(installer.getPreInstallActions(), labelIndices);
        int progressLabelIndex = installer.getInstallProgressLabelIndex();
        if (installer.getInstallProgressLabelOption() != 3 &&
                !labelIndices.contains(new Integer(progressLabelIndex))) {
            labelIndices.add(new Integer(progressLabelIndex));
            labelCount++;
        }
        collectLabelIndices(installer.getPostInstallActions(), labelIndices);
        installFrame.refreshLabels();
    }

    private void collectLabelIndices(Vector v, Vector labelIndices) {
        // A missing vector holds no labels.
        if (v == null) return;
        // Panels with label option 3 are not counted, since they borrow an earlier panel's label.
        for (int i = 0; i < v.size(); i++) {
            InstallPiece piece = (InstallPiece) v.get(i);
            if (piece instanceof InstallPanelAction) {
                InstallPanelAction ipa = (InstallPanelAction) piece;
                int labelIndex = ipa.getLabelIndex();
                if (ipa.getLabelOption() != 3 &&
                        !labelIndices.contains(new Integer(labelIndex))) {
                    labelIndices.add(new Integer(labelIndex));
                    labelCount++;
                }
            } else if (piece instanceof BuildTimeMergeModule) {
                BuildTimeMergeModule m = (BuildTimeMergeModule) piece;
                // A merge module's labels are placed starting at the current count, which then
                // grows by their number; for example with count 2 and three module labels they
                // start at offset 2 and the count becomes 5.
                installFrame.addInstallLabels(m, m.getInstallLabels(), labelCount);
                labelCount += m.getInstallLabels().size();
            } else if (piece instanceof ActionGroup) {
                // Groups are searched recursively; a group with no children vector holds no labels.
                collectLabelIndices(((ActionGroup) piece).getVisualChildrenVector(), labelIndices);
            }
        }
    }

    /**
     * Each of these static setters stores the value and returns it unchanged.
     */
    public static boolean setAboutShown(boolean shown) {
        AAMgr.aboutShown = shown;
        return shown;
    }

    public static boolean setCtrlPressed(AAMgr mgr, boolean pressed) {
        mgr.ctrlPressed = pressed;
        return pressed;
    }

    public static boolean setShiftPressed(AAMgr mgr, boolean pressed) {
        mgr.shiftPressed = pressed;
        return pressed;
    }
}
