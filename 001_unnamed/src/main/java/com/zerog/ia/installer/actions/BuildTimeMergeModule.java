/*
 * Embeds another installer's project (a merge module) as a group of actions and passes variables
 * between the two installers. At design time, doMerge clears the old children and merge resources,
 * runs the merger over the project, then records the merge time and the advertised variables;
 * isMergeNeeded compares the source file's modification time with that record. At build time,
 * zipTo writes the project's script stream as an entry before zipping the children. At install
 * time, prepareVariables must run before resolveVariables: it makes the sub-installer's metadata
 * active and pushes type 0 variables in, and resolveVariables pulls type 1 variables back out,
 * then clears the active metadata and the prepared flag. The resource name and directory live on
 * the DynamicMergeModule project, not in fields here.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.designer.util.MergeServices;
import com.zerog.ia.installer.DynamicMergeModule;
import com.zerog.ia.installer.HierarchicalScriptObject;
import com.zerog.ia.installer.IAStatus;
import com.zerog.ia.installer.IAStatusLog;
import com.zerog.ia.installer.InstallerMetaData;
import com.zerog.ia.installer.InstallerMetaDataCache;
import com.zerog.ia.installer.LifeCycleManager;
import com.zerog.ia.installer.ResourceUser;
import com.zerog.ia.installer.util.SubInstallerVariableAtom;
import com.zerog.ia.installer.util.VariableManager;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ia.script.ScriptObject;
import com.zerog.resources.ZGBuildOutputStream;

import java.beans.Beans;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import unnamed.ZeroGLog;
import unnamed.ZeroGResources;
import unnamed.ZeroGDesignerRegistry;
import unnamed.ZeroGBuildLog;
import unnamed.ZeroGFileUtil;
import unnamed.ZeroGMergeModuleMerger;
import unnamed.ZeroGBuildEntry;
import unnamed.ZeroGBuildStartEvent;
import unnamed.ZeroGBuildEndEvent;
import unnamed.ZeroGStrings;

public class BuildTimeMergeModule extends ActionGroup implements ResourceUser {
	
	public static final String visualName = ZeroGStrings.getString("Designer.Customizer.BTMM.visualName");
	public static Class selfClass;
	static {
		// Registers the class with the designer registry; selfClass is resolved once through
		// classForName, which turns a missing class into an error a static initializer can throw.
		ZeroGDesignerRegistry.register(
			(selfClass==null ? (selfClass=classForName("com.zerog.ia.installer.actions.BuildTimeMergeModule")):selfClass),
			visualName,
			"com/zerog/ia/designer/images/actions/SubInstaller.png"
		);
	}
	private static final String fileSeparator = File.separator;

	private Vector installLabels;
	/**
	 * Milliseconds of the last successful merge; 0 means never merged or reset, so any existing
	 * source file counts as newer.
	 */
	private long lastMergeTime = 0;
	/**
	 * SubInstallerVariableAtom entries copied from the merged installer; getPhaseVariables filters
	 * them by phase, hasAdvertisedVariable by name and type.
	 */
	private Vector advertisedVariables = new Vector();

	private transient ZGPathManager pathManager = ZGPathManager.getInstance();

	/**
	 * Loaded lazily by prepareVariables and shared through InstallerMetaDataCache, keyed by this
	 * action.
	 */
	private transient InstallerMetaData metaData;
	/**
	 * Stops prepareVariables from running twice; only resolveVariables clears it.
	 */
	private boolean prepared = false;
	// The names being expanded by expandVariableValue, so a name that refers back to one of them is kept
	private Vector expanding = new Vector();

	/**
	 * Copied from the main installer to the sub-installer unconditionally, even when the main
	 * value is null.
	 */
	private static final String[] reservedVariableNames = new String[]{
		"INSTALLER_UI"				 ,
		"/"							 ,
		":"							 ,
		";"							 ,
		"\\"						 ,
		"DOLLAR"					 ,
		"EMPTY_STRING"				 ,
		"EXTRACTOR_DIR"				 ,
		"EXTRACTOR_EXECUTABLE"		 ,
		"INSTALLER_LOCALE"			 ,
		"INSTALLER_LAUNCH_DIR"		 ,
		"NULL"						 ,
		"SHORTCUT_NAME"		 ,
	};

	/**
	 * The resource name and path are not listed because they are stored on the project.
	 */
	public static String[] getSerializableProperties(){
		return new String[] {
			"lastMergeTime"							 ,
			"advertisedVariables"					 ,
			"installLabels"							 ,
		};
	}
    public String[] getExternalizedProperties() {
        return new String[] {
            "installLabels",
        };
    }

	public BuildTimeMergeModule() {
	}

	/**
	 * A null file name is only logged and the build carries on; an IOException is logged and
	 * rethrown, so the build end event is never sent.
	 */
	public void zipTo(ZGBuildOutputStream zgbos, Hashtable zipped) throws Exception {
		processEvent(new ZeroGBuildStartEvent(this));
		String fileName = getResourceFileName();
		String filePath = pathManager.getSubstitutedFilePath(getResourceDirectory());

		if (fileName != null) {
			try {
				ZeroGBuildEntry entry = new ZeroGBuildEntry(
					ZeroGResources.getResourcePath("IAScriptRepository", this.getResourceFileName()+".script"),
					8,
					-1L,
					filePath + File.separator + fileName
				);
				zgbos.putEntry(MergeServices.getScriptStream(new File(filePath + File.separator + fileName)), entry);
			} catch (IOException ioe){
				ZeroGBuildLog.getInstance().reportFileError(getVisualNameSelf(), fileName, filePath, ioe.getMessage());
                throw ioe;
			}
		} else {
			ZeroGBuildLog.getInstance().logMessage(getVisualNameSelf() + ": Cannot find ProjectFile", false);
		}
		// Children are zipped after the script entry.
		super.zipTo(zgbos, zipped);
		processEvent(new ZeroGBuildEndEvent(this));
	}

    /**
     * For example, with a resource name of "sub" this yields visualName + ": sub".
     */
    public String getVisualNameSelf() {
        return visualName +
				   (getResourceFileName() != null ? (": " + getResourceFileName()) : "") ;
    }

	/**
	 * A missing source file has side effects: children and merge resources are removed, the name
	 * and directory are nulled, and dirty flags are set. With lastMergeTime 0 and an existing
	 * file, the result is true.
	 */
	private boolean isMergeNeeded() {
		if (!Beans.isDesignTime()) {
			return false;
		}

		if (getResourceDirectory() == null || getResourceFileName() == null) {
			return false;
		}

		File sourceFile = getResourceFile();
		if (!sourceFile.exists()) {
			removeOldActions();
			resetMergeState();
			getInstaller().setDirtyFlags();
			return false;
		} else {
			return lastMergeTime < sourceFile.lastModified();
		}
	}

	/**
	 * Deletes depth-first, because a directory must be empty before File.delete can remove it.
	 */
	private static void deleteRecursive(File dir){
		if (!dir.exists()) {
			return;
		}
		String[] children = dir.list();
		for (int i=0; i < children.length; i++) {
			File child = new File(dir, children[i]);
			if (child.isDirectory()) {
				deleteRecursive(child);
			} else {
				child.delete();
			}
		}
		dir.delete();
	}

	public void merge() {
		doMerge(false);
	}

	/**
	 * forceMerge skips the design-time, unset-resource and modification-time checks. On a failed
	 * merge the name and directory are cleared, which leaves the action in its invalid state;
	 * dirty flags are set either way.
	 */
	public void doMerge(boolean forceMerge) {
    String MESSAGE = "BuildTimeMergeModule.doMerge()- ";
    String FS = File.separator;
		if (!forceMerge) {
			if (!isMergeNeeded()) {
				return;
			}
		}

		System.out.println(MESSAGE + "merging merge module");
        removeOldActions();

		ZeroGMergeModuleMerger mm = new ZeroGMergeModuleMerger(this);
		if (mm.merge((DynamicMergeModule) getProject())) {
			lastMergeTime = System.currentTimeMillis();
			loadAdvertisedVariables();
		} else {
			resetMergeState();
		}
		setDirtyFlags();
	}

	private void removeOldActions(){
    String MESSAGE = "BuildTimeMergeModule.removeOldActions()- ";

		if(visualChildren != null) {
			// Walks from the end so that removing by index never shifts an entry that has not been
			// visited yet.
			for (int i = visualChildren.size(); i > 0; i--) {
				removeActionTree((ScriptObject)visualChildren.get(i - 1));
				removeVisualChildAt(i - 1);
			}
		}

        // This path (work directory, "mergeResources", file key) must match the one mergeIfMissing
        // checks.
        String mergeResourceDirName = ZeroGFileUtil.getWorkDirectory() + fileSeparator + "mergeResources" + fileSeparator + ZeroGFileUtil.getFileKey(getResourceFile());
        System.out.println(MESSAGE + "deleting old merge resources at " + mergeResourceDirName);
		File mergeResourceDir = new File(mergeResourceDirName);
		deleteRecursive(mergeResourceDir);
	}

	/**
	 * Releases the reference ID of the node and of every visual descendant, recursively.
	 */
	private void removeActionTree(ScriptObject replacee) {
		replacee.releaseReferenceID();
		if (replacee instanceof HierarchicalScriptObject) {
			HierarchicalScriptObject root = (HierarchicalScriptObject) replacee;
			Enumeration childEnum = root.getVisualChildren();
			if (childEnum != null) {
				while (childEnum.hasMoreElements()) {
					ScriptObject child = (ScriptObject) childEnum.nextElement();
					removeActionTree(child);
				}
			}
		}
	}

	/**
	 * With the name and directory null, isInInvalidState returns true and isMergeNeeded returns
	 * false until a new source is set.
	 */
	private void resetMergeState() {
		setResourceFileName(null);
		setResourceDirectory(null);
		advertisedVariables.clear();
		lastMergeTime = 0;
	}

	private void loadAdvertisedVariables() {
		String MESSAGE = "BuildTimeMergeModule.loadAdvertisedVariables()- ";

		File sourceFile = getResourceFile();
		if (!sourceFile.exists()) {
			System.out.println(MESSAGE + "source file doesn't exist.");
			return;
		}
		// Replaces the contents of this action's vector with the merged installer's advertised
		// variables.
		MergeServices.copyVariables(advertisedVariables, ((DynamicMergeModule) getProject()).getMergeModuleInstaller().getAdvertisedVariables());
	}

	public void prepareVariables() {
		String MESSAGE = "BuildTimeMergeModule.prepareVariables()- ";
		if (prepared) {
			return;
		}

		System.out.println(MESSAGE + "preparing variables into "+this.getResourceFileName());

		// Checks the shared cache first and parses the script resource only on a miss, storing the
		// result.
		if (metaData == null) {
			metaData = InstallerMetaDataCache.instance.get(this);
		}
		if (metaData == null) {
			metaData = LifeCycleManager.loadMetaData(ZeroGResources.getResourceStream( ZeroGResources.getResourcePath("IAScriptRepository", this.getResourceFileName()+".script") ));
			InstallerMetaDataCache.instance.put(this, metaData);
		}

		VariableManager mainInstaller = LifeCycleManager.getMainInstaller().getVariableManager();
		VariableManager subInstaller = metaData.getVariableManager();
		// Makes the sub-installer active; resolveVariables later reads it back through
		// getActiveInstaller.
		LifeCycleManager.setActiveMetaData(metaData);

		copyInstallerVariables(mainInstaller, subInstaller);

		Enumeration en = getPhaseVariables().elements();
		while (en.hasMoreElements()) {
			SubInstallerVariableAtom subInstallerVariable = (SubInstallerVariableAtom)en.nextElement();
			// type 0: variable passed into the sub-installer
			if (subInstallerVariable.getType()==0) {
				// Values without "$" are stored literally. Otherwise the atom's value is passed as
				// the root, looked up in the main installer, with the atom's name as the context.
				if (subInstallerVariable.getValue().indexOf("$")<0) {
					subInstaller.setVariable(subInstallerVariable.getName(), subInstallerVariable.getValue());
				} else {
					subInstaller.setVariable(subInstallerVariable.getName(), this.expandVariableValue(subInstallerVariable.getValue(), subInstallerVariable.getName(), mainInstaller, 0));
				}
                ZeroGLog.debug("Prepared Variable: '"+subInstallerVariable.getName()+"' Value: '"+subInstaller.getVariable(subInstallerVariable.getName()) + "'");
			}
		}
		prepared = true;
	}

	/**
	 * Reserved names are copied first, then every main-installer variable whose name starts with
	 * "lax." or "prop.".
	 */
	private void copyInstallerVariables(VariableManager from, VariableManager to) {
		for (int i=0; i < reservedVariableNames.length; i++){
			to.setVariable(reservedVariableNames[i], from.getVariable(reservedVariableNames[i]));
		}

		Enumeration en = from.getVariableNames();
		while (en.hasMoreElements()) {
			String name = (String) en.nextElement();
			if (name.startsWith("lax.") || name.startsWith("prop.")) {
				to.setVariable(name, from.getVariable(name));
			}
		}
	}

	/**
	 * For type 1 atoms, the name is the sub-installer variable and the value is the name of the
	 * target variable in the main installer.
	 */
	public void resolveVariables(){
		String MESSAGE = "BuildTimeMergeModule.resolveVariables()- ";
		ZeroGLog.info(MESSAGE + "resolving variables out of "+this.getResourceFileName());

		VariableManager holdSubInstaller = LifeCycleManager.getActiveInstaller().getVariableManager();
		VariableManager holdCurrentInstaller = LifeCycleManager.getMainInstaller().getVariableManager();

		Enumeration en = getPhaseVariables().elements();

		while (en.hasMoreElements()) {
			SubInstallerVariableAtom subInstallerVariable = (SubInstallerVariableAtom)en.nextElement();
			// type 1: variable passed back out of the sub-installer
			if (subInstallerVariable.getType()==1) {
			
			   //INSTALL_SUCCESS of the sub-installer becomes a status of this installer
			   if("INSTALL_SUCCESS".equals(subInstallerVariable.getName()))
				setInstallSuccess(holdSubInstaller, holdCurrentInstaller);
				
			   // An unset source variable becomes the literal "<null>" in the main installer, not
			   // an absent variable.
			   if (holdSubInstaller.getVariable(subInstallerVariable.getName()) !=null) {
		
               // The arguments are swapped compared with prepareVariables: the root is the atom's
               // name and the context is its value, read from the sub-installer.
               Object resolvedValue = this.expandVariableValue(subInstallerVariable.getName(), subInstallerVariable.getValue(), holdSubInstaller, 1);
					// If the expansion yields null or "", the raw sub-installer value, possibly a
					// non-string object, is copied instead.
					if (resolvedValue == null || (resolvedValue instanceof String && ((String)resolvedValue).length() == 0)) {
						holdCurrentInstaller.setVariable(subInstallerVariable.getValue(), holdSubInstaller.getVariable(subInstallerVariable.getName()));
					} else {
						holdCurrentInstaller.setVariable(subInstallerVariable.getValue(), resolvedValue);
					}
				} else { //null variables must be considered part of the subinstaller, abstracted away from the base installer
					holdCurrentInstaller.setVariable(subInstallerVariable.getValue(), "<null>");
				}
				ZeroGLog.debug("Resolved Variable: '"+subInstallerVariable.getValue()+"' Value: '"+holdCurrentInstaller.getVariable(subInstallerVariable.getValue()) + "'");
			}
		}
		// The metaData field stays set, so the next prepareVariables skips the cache; the cleared
		// flag lets it run again.
		LifeCycleManager.setActiveMetaData(null);
		prepared = false;
	}

	//convert the sub-installer's INSTALL_SUCCESS value to a status code
        private void setInstallSuccess(VariableManager holdSubInstaller, VariableManager holdCurrentInstaller) {
            	String subInstallSuccess = (String)holdSubInstaller.getVariable("INSTALL_SUCCESS");
		ZeroGLog.info("setting INSTALL_SUCCESS to "+subInstallSuccess);

	    // WARNING maps to 98, NONFATAL_ERROR to 97 and FATAL_ERROR to 96; any other value,
	    // including null, maps to 99.
	    int installExitCode = 99;
		if ("WARNING".equals(subInstallSuccess))
			installExitCode = 98;
		else if ("NONFATAL_ERROR".equals(subInstallSuccess))
			installExitCode = 97;
		else if ("FATAL_ERROR".equals(subInstallSuccess))
			installExitCode = 96;
	
            IAStatus registerResultStatus = new IAStatus(this, installExitCode);
            IAStatusLog.getInstance().addStatus(registerResultStatus);
		}

	/**
	 * Returns "" when the root is unset. A MagicFolder root gives its path string when it is the
	 * context or not advertised for this type, and otherwise the folder object itself. Other
	 * values are split on "$", and each "$NAME$" is either expanded recursively or kept literally.
	 * Example: A = "a$B$c" and B = "x", with B not advertised, gives "axc"; if B is advertised for
	 * the type, the result stays "a$B$c".
	 */
	private Object expandVariableValue(String root, String context, VariableManager srcInstaller, int type) {
		StringBuffer result = new StringBuffer();

		if (srcInstaller.getVariable(root) == null) {
			return "";
		}
		Object rootVal = srcInstaller.getVariable(root);

		if (rootVal instanceof MagicFolder){
			//return expanded path if it's the same variable or not advertised
			if (root.equals(context) || !hasAdvertisedVariable(root, type)) {
				return ((MagicFolder)rootVal).getPath();
			}
			return rootVal;
		}

		StringTokenizer st = new StringTokenizer(rootVal.toString(), "$", true);
		// The root stays in expanding while its tokens are processed; the name check against
		// expanding below uses it to stop self-reference.
		expanding.addElement(root);
		while (st.hasMoreTokens()){
			String nextToken = st.nextToken();
			if (!nextToken.equals("$")) {
				result.append(nextToken);
			} else {
				// A trailing lone "$" ends the loop, so "abc$" yields "abc".
				if (!st.hasMoreTokens()) {
					break;
				}
				String nextVariableName = st.nextToken();
				// A name that is the context itself, or that is not advertised for this direction,
				// is expanded recursively; an advertised one is kept as "$NAME$" so the other
				// installer resolves it, and so is a name already being expanded, which would
				// refer back to itself.
				if ((nextVariableName.equals(context) || !hasAdvertisedVariable(nextVariableName, type)) && !expanding.contains(nextVariableName)) {
					result.append(this.expandVariableValue(nextVariableName, context, srcInstaller, type));
				} else {
					result.append("$"+nextVariableName+"$");
				}
				// Consumes the closing "$" of the pair.
				if (st.hasMoreTokens()){
					st.nextToken();
				}
			}
		}
		expanding.removeElement(root);
		return result.toString();
	}

	/**
	 * A match needs both the name and the type, so an atom advertised only for the other direction
	 * does not count.
	 */
	private boolean hasAdvertisedVariable(String name, int type) {
		Enumeration en = advertisedVariables.elements();
		while (en.hasMoreElements()) {
			SubInstallerVariableAtom advertisedVariable = (SubInstallerVariableAtom)en.nextElement();
			if (advertisedVariable.getName().equals(name) && advertisedVariable.getType() == type) {
				return true;
			}
		}
		return false;
	}

	public void updatePieceSelf(){
		// Only valid inside the designer; at install time it throws.
		if (!Beans.isDesignTime()) {
			throw new RuntimeException("this method can only be called at design time");
		}

		if (getVisualChildren() != null) {
			ZeroGMergeModuleMerger mm = new ZeroGMergeModuleMerger(this);
		}
	}

	/**
	 * True whenever the name or the directory is unset, for example after resetMergeState.
	 */
	public boolean isInInvalidState() {
		return (getResourceFileName()==null || getResourceDirectory()==null);
	}

	/**
	 * This and the three methods below always return false.
	 */
	public static boolean canBePreUninstallAction() {
		return false;
	}

	public static boolean canBePostUninstallAction(){
		return false;
	}

	public static boolean canBePreAction() {
		return false;
	}

	public static boolean canBePostAction() {
		return false;
	}

	/**
	 * The name and the directory are read from and written to the DynamicMergeModule project, so
	 * these accessors change the project itself.
	 */
	public String getResourceFileName(){
		return ((DynamicMergeModule) getProject()).getResourceName();
	}

	public void setResourceFileName(String resourceFileName){
		((DynamicMergeModule) getProject()).setResourceName(resourceFileName);
	}

	public String getResourceDirectory(){
		return ((DynamicMergeModule) getProject()).getResourcePath();
	}

	public void setResourceDirectory(String resourceDirectory){
		((DynamicMergeModule) getProject()).setResourcePath(resourceDirectory);
	}

	public File getResourceFile() {
		// The directory goes through path substitution before the file name is resolved against
		// it.
		return new File(pathManager.getSubstitutedFilePath(getResourceDirectory()), getResourceFileName());
	}

	public long getLastMergeTime(){
		return lastMergeTime;
	}

	public void setLastMergeTime(long lastMergeTime){
		this.lastMergeTime = lastMergeTime;
	}

	/**
	 * Returns the live vector, not a copy.
	 */
	public Vector getAdvertisedVariables(){
		return advertisedVariables;
	}
    
	public Vector getPhaseVariables() {
		// A new vector is built on each call, so changing it leaves advertisedVariables untouched.
		Vector phaseVariables = new Vector();
		// phase 2: pre-install, phase 3: post-install
		int phase = (isPreInstallAction()) ?
		    2 :
			3;

			Enumeration en = advertisedVariables.elements();

		while (en.hasMoreElements()) {
			SubInstallerVariableAtom advertisedVariable = (SubInstallerVariableAtom)en.nextElement();
			if (advertisedVariable.getPhase() == phase) {
				phaseVariables.addElement(advertisedVariable);
			}
		}
		return phaseVariables;
	}

	public void setAdvertisedVariables(Vector advertisedVariables){
		this.advertisedVariables = advertisedVariables;
	}

	// Merges again when the source file exists but its merge resources are missing.
	public void mergeIfMissing() {
		// The project location is rewritten first, so the substituted paths below reflect it.
		relocateProject();
		if (getResourceFileName() != null && getResourceDirectory() != null) {
			File installer = new File(pathManager.getSubstitutedFilePath(getResourceDirectory()), getResourceFileName());
			if (installer.exists()) {
				String mergeResourceDirName = ZeroGFileUtil.getWorkDirectory() + fileSeparator + "mergeResources" + fileSeparator + ZeroGFileUtil.getFileKey(getResourceFile());
				File mergeResourceDir = new File(mergeResourceDirName);
				if (!mergeResourceDir.exists()) {
					// A forced merge rebuilds the resources even when the source file is older
					// than lastMergeTime.
					doMerge(true);
				}
			}
		}
	}

	/**
	 * Substitutes the stored project location, then converts the result back into access-path
	 * form.
	 */
	private void relocateProject() {
		getProject().setProjectLocation(
			ZGPathManager.getInstance().createPathBasedOnAccessPath(
				ZGPathManager.getInstance().getSubstitutedFilePath(getProject().getProjectLocation())
			)
		);
	}

	// do not have underlying property
	public void setResourceName(String resourceName) {
		// These four aliases forward to the project-backed resource accessors.
		setResourceFileName(resourceName);
	}

	public String getResourceName() {
		return getResourceFileName();
	}

	public void setResourcePath(String resourcePath) {
		setResourceDirectory(resourcePath);
	}

	public String getResourcePath() {
		return getResourceDirectory();
	}

	/**
	 * Reports the group as read-only; each merge replaces its children wholesale.
	 */
	public boolean isReadOnlyContainer() {
		return true;
	}

    public Vector getInstallLabels() {
        return installLabels;
    }
    
    public void setInstallLabels(Vector installLabels) {
        this.installLabels = installLabels;
    }

	/**
	 * Wraps the checked ClassNotFoundException in NoClassDefFoundError so that the static
	 * initializer can call it.
	 */
	public static Class classForName(String name){
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
