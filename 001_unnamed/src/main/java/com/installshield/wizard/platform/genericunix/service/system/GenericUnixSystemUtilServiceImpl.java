/*
 * Serves environment variables and on-exit cleanup for a generic Unix system. Reads of the live
 * environment go through the shell-script native object that initialized() sets up. Edits go to
 * shell startup scripts, a Bourne profile and a csh login, through manager groups: one for the
 * system level and one for the user level, each built lazily, cached in static fields and shared
 * by every instance. cleanup() calls makeUpdatePersistent on those groups once, then shuts the
 * shell interface down. deleteFilesAfterExit() writes the pending deletions to list files and
 * starts an external cleanup script on them.
 */
package com.installshield.wizard.platform.genericunix.service.system;

import com.installshield.util.FileUtils;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.ProcessExecException;
import com.installshield.wizard.platform.common.environment.BourneShellManager;
import com.installshield.wizard.platform.common.environment.CShellManager;
import com.installshield.wizard.platform.common.environment.EnvironmentVariableManager;
import com.installshield.wizard.platform.common.environment.EnvironmentVariableManagerGroup;
import com.installshield.wizard.platform.genericunix.GenericUnixPlatform;
import com.installshield.wizard.platform.genericunix.utils.GenericUnixShellInterface;
import com.installshield.wizard.platform.genericunix.utils.GenericUnixUtils;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.system.PureJavaSystemUtilServiceImpl;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.util.Enumeration;

/**
 * 
 * A Generic Unix platform implementation of system util service
 *
 */
public class GenericUnixSystemUtilServiceImpl extends PureJavaSystemUtilServiceImpl {
	
    /*
     * Shell startup script filenames
     */
    private final static String systemCshScript = "/etc/csh.login";
    /**
     * The user-level names are relative and are joined to the user.home property in
     * getEnvVarGroup; the system-level names are absolute paths.
     */
    private final static String userCshScript = ".login";
    private final static String systemBourneScript = "/etc/profile";
    private final static String userBourneScript = ".profile";

    // the env var managers
    private static EnvironmentVariableManagerGroup userEnvVarGroup;
    /**
     * Both groups stay null until a caller first asks for their level, so cleanup only persists
     * the levels that were actually used.
     */
    private static EnvironmentVariableManagerGroup systemEnvVarGroup;

    // for cleanup
    private static boolean envVarsCleanedUp = false;
    
    /**
     * @see com.installshield.wizard.Service#getSystemCompatibility()
     */
    public int getSystemCompatibility() {
        return GenericUnixPlatform.getSystemCompatibility();
    }	
    
	/**
	 * @see com.installshield.wizard.service.AbstractService#initialized()
	 */
	protected void initialized()
	{
        super.initialized();

		// Any exception here is printed with its stack trace and not rethrown. A failure in an
		// earlier step skips the later ones; if shell initialization fails, for example, FileUtils
		// never gets this service as its locked-files handler.
		try
		{
			// for shell support by native code
			URL nativeshellsupport = getServiceResource(GenericUnixUtils.getGenericUnixServiceResHome() + GenericUnixUtils.getGenericUnixShellScriptSupport());
			// getEnvironmentVariable invokes the native object set up here, so it only works after
			// this step succeeds; cleanup() shuts the interface down again.
			GenericUnixShellInterface.initialize(nativeshellsupport);

			// for locked file support by native code
			URL nativelockedfiles = getServiceResource(GenericUnixUtils.getGenericUnixServiceResHome() + GenericUnixUtils.getGenericUnixLockedFileSupport());
			GenericUnixUtils.initializeLockedFilesHandlerSupport(nativelockedfiles, GenericUnixUtils.getGenericUnixLockedFileSupport());

			// this instructs FileUtils to use this service
			FileUtils.setLockedFilesHandler(this);
		}
		catch (Exception e)
		{
			// The message always names the shell-script support resource, even when the
			// locked-file step is the one that failed.
			System.out.println(LocalizedStringResolver.resolve("com.installshield.wizard.platform.genericunix.i18n.GenericUnixResources", "genericunix.scriptInitializationFailure", new String[] {SystemUtilService.NAME, GenericUnixUtils.getGenericUnixShellScriptSupport()}));
			e.printStackTrace();
		}
	}

	/**
	 * Return the specified environment variable. 
	 * @param variableName
	 * @return
	 * @throws ServiceException
	 */
	public String getEnvironmentVariable(String variableName)
    throws ServiceException
    {
		try {
			// The value is whatever the shell script's getEnvironmentVariable method returns.
			// getRawEnvironmentVariable instead goes through the startup-script manager group for
			// a given level.
			return GenericUnixShellInterface.getNativeObject().invokeMethod("getEnvironmentVariable", new String[]{variableName});
        } catch (ProcessExecException e) {
            // Failure to run the script is reported as code 2, with the variable name and the
            // cause in the message.
            throw new ServiceException(2, SystemUtilService.NAME + ":"
                    				                       + "Error invoking getEnvironmentVariable for " + variableName
                                                           + " Got exception: " + e);
        }    
	}

    
    // implementation
    public String getRawEnvironmentVariable(String variableName, int level) throws ServiceException {
        String value = null;

        // The name is checked before the group lookup, so a null or empty name throws even for a
        // level that has no group.
        verifyVariableName(variableName);

        EnvironmentVariableManagerGroup envVarGroup = getEnvVarGroup(level);
        // A null group (level 1 for a non-root user, or any level other than 1 or 2) gives a null
        // result, not an error.
        if (envVarGroup != null)
            value = envVarGroup.getVariable(variableName);

        return value;
    }

    public void setEnvironmentVariable(String key, String value) throws ServiceException {
        // Level 2 is the user level, so this overload edits the current user's startup scripts.
        this.setEnvironmentVariable(key, value, 2);
    }
    
    public void setEnvironmentVariable(String variableName, String variableValue, int level) throws ServiceException {
        verifyVariableName(variableName);

        EnvironmentVariableManagerGroup envVarGroup = getEnvVarGroup(level);
        if (envVarGroup != null) {
            envVarGroup.setVariable(variableName, variableValue);
            // The logout flag is raised only when a group exists; with a null group the call does
            // nothing at all. cleanup() later calls makeUpdatePersistent on the cached group.
            setLogoutRequired(true);
        }
    }

    public void deleteEnvironmentVariable(String key) throws ServiceException {
        // Like the two-argument set, this defaults to the user level, 2.
        this.deleteEnvironmentVariable(key, 2); 
    }
    
    public void deleteEnvironmentVariable(String variableName, int level) throws ServiceException {
        verifyVariableName(variableName);

		EnvironmentVariableManagerGroup envVarGroup = getEnvVarGroup(level);
        if (envVarGroup != null) {
            envVarGroup.deleteVariable(variableName);
            setLogoutRequired(true);
        }
    }

    public void appendEnvironmentVariable(String variableName, String variableValue, String delimiter, int level) throws ServiceException {
	    verifyVariableName(variableName);
        EnvironmentVariableManagerGroup envVarGroup = getEnvVarGroup(level);
        if (envVarGroup != null) {
            // The delimiter is passed through to the group unchanged; this and the three methods
            // below follow the same check, lookup and logout-flag pattern as
            // setEnvironmentVariable.
            envVarGroup.appendVariable(variableName, variableValue, delimiter);
            setLogoutRequired(true);
        }
    }

    public void unAppendEnvironmentVariable(String variableName, String variableValue, String delimiter, int level) throws ServiceException {
		verifyVariableName(variableName);
        EnvironmentVariableManagerGroup envVarGroup = getEnvVarGroup(level);
        if (envVarGroup != null) {
            envVarGroup.unAppendVariable(variableName, variableValue, delimiter);
            setLogoutRequired(true);
        }
    }

    public void prependEnvironmentVariable(String variableName, String variableValue, String delimiter, int level) throws ServiceException {
        verifyVariableName(variableName);
        EnvironmentVariableManagerGroup envVarGroup = getEnvVarGroup(level);
        if (envVarGroup != null) {
            envVarGroup.prependVariable(variableName, variableValue, delimiter);
            setLogoutRequired(true);
        }
    }

    public void unPrependEnvironmentVariable(String variableName, String variableValue, String delimiter, int level) throws ServiceException {
        verifyVariableName(variableName);
        EnvironmentVariableManagerGroup envVarGroup = getEnvVarGroup(level);
        if (envVarGroup != null) {
            envVarGroup.unPrependVariable(variableName, variableValue, delimiter);
            setLogoutRequired(true);
        }
    }	
    
    private void verifyVariableName(String variableName) throws ServiceException {
        if (variableName == null || variableName.length() == 0) {
            // Code 399 covers both null and zero-length names; a name made only of spaces passes
            // this check.
            throw new ServiceException( 399,
                        LocalizedStringResolver.resolve("com.installshield.wizard.platform.genericunix.i18n.GenericUnixResources",
                            "systemUtil.variableNameRequired")
                        );
        }
    }

	/**
	 * envVarsCleanedUp is static, so makeUpdatePersistent runs at most once per JVM, however many
	 * instances or calls there are.
	 */
	public void cleanup() throws ServiceException {
		// persist pending environment variable changes once
		if (!envVarsCleanedUp)
		{
			if (userEnvVarGroup != null)
			{
				userEnvVarGroup.makeUpdatePersistent();
			}
			if (systemEnvVarGroup != null)
			{
				systemEnvVarGroup.makeUpdatePersistent();
			}
			// The flag is set only after both groups persist; if either call throws, the flag
			// stays false and a later cleanup tries both again.
			envVarsCleanedUp = true;
		}

		// Unlike the persistence step, shutdown runs on every call.
		GenericUnixShellInterface.shutDown();
		
	}

	// system level (1) is only available to root; user level is 2
	private EnvironmentVariableManagerGroup getEnvVarGroup(int level) throws ServiceException {
        // Level 1 is granted only when the user.name property is "root". A non-root caller asking
        // for level 1 falls into the else branch, fails the level == 2 test and gets null.
        EnvironmentVariableManagerGroup envVarGroup = null;
        EnvironmentVariableManager envVarMgr;
        try {
            if ( (level == 1)
                  && (System.getProperty("user.name").equals("root")) ) {
                if (systemEnvVarGroup == null) {
                    systemEnvVarGroup = new EnvironmentVariableManagerGroup();
                    // checkScriptFile returns false for a missing file, so that shell is skipped;
                    // if both files are missing, the cached group is empty but not null. An
                    // existing file that cannot be written throws code 399 instead.
                    if (checkScriptFile(systemBourneScript)) {
                        envVarMgr = new BourneShellManager(systemBourneScript);
                        ((BourneShellManager)envVarMgr).initialize();
                        systemEnvVarGroup.add(envVarMgr);
                    }
                    if (checkScriptFile(systemCshScript)) {
                        envVarMgr = new CShellManager(systemCshScript);
                        ((CShellManager)envVarMgr).initialize();
                        systemEnvVarGroup.add(envVarMgr);
                    }
                }
                envVarGroup = systemEnvVarGroup;
            } else {
                if (level == 2) {
                    if (userEnvVarGroup == null) {
                        userEnvVarGroup = new EnvironmentVariableManagerGroup();
                        // For the user level, the Bourne script is the .profile file in the
                        // user.home directory, and the csh script is the .login file in the same
                        // directory.
                        String scriptFile = FileUtils.createFileName(System.getProperty("user.home"), userBourneScript);
                        if (checkScriptFile(scriptFile)) {
							envVarMgr = new BourneShellManager(scriptFile);
							((BourneShellManager)envVarMgr).initialize();
                            userEnvVarGroup.add(envVarMgr);
                        }
                        scriptFile = FileUtils.createFileName(System.getProperty("user.home"), userCshScript);
                        if (checkScriptFile(scriptFile)) {
                            envVarMgr = new CShellManager(scriptFile);
                            ((CShellManager)envVarMgr).initialize();
                            userEnvVarGroup.add(envVarMgr);
                        }
                    }
                    envVarGroup = userEnvVarGroup;
                }
            }
        } catch (IOException e) {
            // An IOException raised while building or initializing a manager is wrapped in a
            // ServiceException.
            throw new ServiceException(e);
        }
        return envVarGroup;
    }
	
	/**
	 * Test a script file for write permission
	 * @param file
	 * @return
	 * @throws ServiceException
	 */
	private boolean checkScriptFile(String file) throws ServiceException {
		// There are three outcomes: false if the file is missing, true if it exists and can be
		// written, and a ServiceException if it exists but cannot be written or the permission
		// check is refused.
		boolean ok = false;
		File f = new File(file);
		if (f.exists()) {
			try {
				if (f.canWrite()) {
					ok = true;
				} else {
					throw new ServiceException( 399,
					                            LocalizedStringResolver.resolve("com.installshield.wizard.platform.genericunix.i18n.GenericUnixResources",
					                                                            "systemUtil.cannotWriteScript",
												                                new String[] { file })
					                          );
				}
			} catch (SecurityException e) {
				// A SecurityException from canWrite is wrapped, so callers only have to handle
				// ServiceException.
				throw new ServiceException(e);
			}
		}
		return ok;
	}

    /*
     * Hand the files and directories registered for deletion on exit over to
     * the cleanup script.
     *
     * @see com.installshield.wizard.service.system.SystemUtilService#deleteFilesAfterExit()
     */
    public void deleteFilesAfterExit() {
    
        String     gulf;
    	gulf     = GenericUnixUtils.getgulfHandler();
    	
    	File f = new File(gulf);
    	// With no cleanup script, the method returns early and leaves every registered file and
    	// directory untouched.
    	if (!f.exists())
    	{
    		// Output only if $is.debug is set.
    		if (  System.getProperty("is.debug") != null ) {
    			System.out.println("Cleanup script does not exist: "+gulf);
    		}
    		return;
    	}
    	
    	// The script is taken off the registry here and written explicitly as a late entry of the
    	// file list further down.
    	this.removeFileToDeleteOnExit(gulf);
    	
    	// write directories to a file so we can do a single large recursive delete for all of them
        String recurseFileName = writeDirsToDelete();
        
        FileUtils.clearTempFile(recurseFileName);
        this.removeFileToDeleteOnExit(recurseFileName);
        
        // write the rest of the files to a file
        Enumeration que = this.filesToDeleteOnExit();
        // The script is started when files remain after the directory pass or directories are
        // listed for recursive delete.
        if (que.hasMoreElements() || super.directoriesToRecursivelyDeleteOnExit().hasMoreElements()) {
        	String tempname = null;
        	FileOutputStream fos = null;
        	PrintWriter writer = null;
        	try {	        	
	            // Each remaining registered path becomes one line of this list and is removed from
	            // the registry as it is written.
	            tempname = FileUtils.createTempFile();
	            fos = new FileOutputStream(tempname);
	            writer = new PrintWriter(fos);
	            
	            String filename;
	            while(que.hasMoreElements()) {
	            	filename = (String)que.nextElement();
	            	writer.println(filename);
	                this.removeFileToDeleteOnExit(filename);
	            }
	            
	            // the script and its list files are deleted as well
	            writer.println(gulf);
	            // After the script path, the list names this file list and the directory list, so
	            // the script also removes its own inputs; an empty directory-list name prints as a
	            // blank line.
	            writer.println(tempname);
	            writer.println(recurseFileName);
	            writer.flush();
	            writer.close();
	            writer = null;
	            
	            FileUtils.clearTempFile(tempname);

	            // prepare command
	            StringBuffer cmdBuf = new StringBuffer(256);
	            cmdBuf.append(gulf);
	            cmdBuf.append(" -F ");
	            cmdBuf.append(tempname);
	            // writeDirsToDelete returns "" when it cannot create its temp file, and in that
	            // case -R is left off.
	            if (recurseFileName != null && recurseFileName.length() > 0) {
	            	cmdBuf.append(" -R ");
	            	cmdBuf.append(recurseFileName);
	            }
	        
	            if (  System.getProperty("is.debug") != null ) {
	            	cmdBuf.append(" -d");
	            }
	            // Runtime.exec(String) splits this string on whitespace and does not wait, so the
	            // script keeps running after this method returns.
	            String cmd = cmdBuf.toString();
	            
                // run the cleanup script
                Runtime.getRuntime().exec(cmd);
	        } catch (Exception e) {
	        	// Any failure is only printed; no script is started and the paths already written
	        	// have already been removed from the registry.
	        	e.printStackTrace();
	        } finally {
	        	if (writer != null) {
	        		writer.close();
	        	}
	        }
        }

        return;
    }
    
    /**
     * Iterate over the list, writing the entries into a temporary file.
     * Then we can delete these all with a single command that runs more quickly
     *
     */
    private String writeDirsToDelete() {
    	
    	// The returned path names a temp file listing one directory per line. It is still returned
    	// if writing fails partway, and it is "" only if the temp file could not be created.
    	FileOutputStream	fos	= null;
    	PrintWriter	writer		= null;
    	String tempdirs 		= "";
    	
    	try {	        	

	        Enumeration que 		= super.directoriesToRecursivelyDeleteOnExit();
	        
	        tempdirs 				= FileUtils.createTempFile();
	        fos 					= new FileOutputStream(tempdirs);
	        writer 					= new PrintWriter(fos);
	        
	        String filename;
	        while(que.hasMoreElements()) {
	        	filename = (String)que.nextElement();
	        	writer.println(filename);
	            // The directory entries are also passed to removeFileToDeleteOnExit after being
	            // written to the list.
	            this.removeFileToDeleteOnExit(filename);
	        }
	    	
    	} catch (IOException e) {
            // Write errors are printed only when is.debug is set; otherwise they pass silently.
            if (  System.getProperty("is.debug") != null ) {
    			System.out.println("Unable to write file containing directories to recursively delete: " + e);
    			e.printStackTrace();
    		}	    		
    	} finally {
    		if (writer != null) {
                writer.close();
            }
    	}
    	return tempdirs;
    }

}
