package com.installshield.wizard.platform.genericunix.service.security;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.ProcessExecException;
import com.installshield.wizard.platform.genericunix.GenericUnixPlatform;
import com.installshield.wizard.platform.genericunix.utils.GenericUnixShellInterface;
import com.installshield.wizard.platform.genericunix.utils.GenericUnixUtils;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.security.GroupSpecification;
import com.installshield.wizard.service.security.PureJavaSecurityServiceImpl;
import com.installshield.wizard.service.security.SecurityService;
import com.installshield.wizard.service.security.UserSpecification;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * Platform implementation of security service
 *
 */
public class GenericUnixSecurityServiceImpl extends PureJavaSecurityServiceImpl {
    /*
     * Placeholder passed to the shell script for an unset option
     */
    private static String EMPTY_OPTION_PLACEHOLDER = "IS_NULL";
    
    /**
     * @see com.installshield.wizard.Service#getSystemCompatibility()
     */
    public int getSystemCompatibility() {
        // Same compatibility value as the platform itself, so this service is selected wherever
        // that platform is.
        return GenericUnixPlatform.getSystemCompatibility();
    }
    
	/**
	 * @see com.installshield.wizard.service.AbstractService#initialized()
	 */
	protected void initialized()
	{
        super.initialized();

		try
		{
			// The script path is the service resource home with the shell script name appended.
			// The system util service initializes the same shell interface from the same resource.
			URL scriptURL = getServiceResource(GenericUnixUtils.getGenericUnixServiceResHome() + GenericUnixUtils.getGenericUnixShellScriptSupport());
			GenericUnixShellInterface.initialize(scriptURL);
		}
		catch (Exception e)
		{
			// A failure is only printed to stdout and not rethrown, so service startup continues.
			// Later invokeMethod calls then depend on whatever state the shell interface was left
			// in.
			System.out.println(LocalizedStringResolver.resolve("com.installshield.wizard.platform.genericunix.i18n.GenericUnixResources", "genericunix.scriptInitializationFailure", new String[] {SecurityService.NAME, GenericUnixUtils.getGenericUnixShellScriptSupport()}));
			e.printStackTrace();
		}
	}
	
    // implementation
    /**
     * Return true if current user is member of the admin group
     * 
     * This just calls the corresponding method in the shell interface class
     * 
     * @return boolean true if current user is admin, false o.w.
     * @throws ServiceException service failure
     */
    public boolean isCurrentUserAdmin() throws ServiceException {
    	boolean _isCurrentUserAdmin = false;
    	
    	try {
    		// The script's output is parsed with Boolean.valueOf, so only "true" in any letter
    		// case gives true. Empty or other output is read as not admin.
    		_isCurrentUserAdmin = Boolean.valueOf(GenericUnixShellInterface.getNativeObject().invokeMethod("isCurrentUserAdmin", new String[]{})).booleanValue();
        } catch (ProcessExecException e) {
            // Process failures are wrapped with code 2. The same code is used by every
            // shell-backed method in this class.
            throw new ServiceException(2, SecurityService.NAME + ":"
    				                       + "Error invoking isCurrentUserAdmin"
                                           + " Got exception: " + e);
	    }
    	    	    	
        return _isCurrentUserAdmin;
    }

	/**
     * The basic function is:	
     *	add a user record consisting of the UserSpecification fields
     *
     * @param UserSpecification user to create
     * @throws ServiceException service failure
     */
    public void createUser( UserSpecification userSpec ) throws ServiceException {
        // Builds one '+'-separated argument in a fixed order: full name, groups, home directory,
        // expiration, login name. The script reads fields by position, so the order must not
        // change.
        StringBuffer commandOptions = new StringBuffer();

        // The full name of the user (the GECOS field)
        if (userSpec.getUserFullName() != null) {
            commandOptions.append(userSpec.getUserFullName());
        } else {
            commandOptions.append(EMPTY_OPTION_PLACEHOLDER);
        }
        // Each unset field is replaced by the placeholder, so the position of every later field
        // stays fixed. Example: "IS_NULL+staff,wheel+/home/jo+IS_NULL+jo".
        commandOptions.append('+');
        
        // The group names, comma separated
        if ((userSpec.getGroups() != null) && (userSpec.getGroups().length > 0)) {
            GroupSpecification[] g = userSpec.getGroups();
            StringBuffer groups = new StringBuffer();
            for (int i = 0; i < g.length; i++) {
                if (i > 0) {
                    groups.append(',');
                }
                groups.append(g[ i ].getGroupName());
            }
            commandOptions.append(groups);
        } else {
            commandOptions.append(EMPTY_OPTION_PLACEHOLDER);
        }
        commandOptions.append('+');
        
        // The home directory
        if (userSpec.getHomeDirectory() != null) {
            commandOptions.append(userSpec.getHomeDirectory());
        } else {
            commandOptions.append(EMPTY_OPTION_PLACEHOLDER);
        }
        commandOptions.append('+');
        
        // The expiration date in the form yyyy/MM/dd/HH/m
        if (userSpec.getAccountExpirationDate() > 0) {
        	// Formatted in the JVM's default time zone, for example "2030/01/31/05/7".
        	SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd/HH/m");
        	String expdate = f.format(new Date(userSpec.getAccountExpirationDate()));
        	commandOptions.append(expdate);
        } else {
            commandOptions.append(EMPTY_OPTION_PLACEHOLDER);
        }
        commandOptions.append('+');
        
        // The login name (do not leave a trailing space)
        commandOptions.append(userSpec.getUserName());
        
        // All options travel as a single argument, so only the script splits them on '+'.
        try {
    		GenericUnixShellInterface.getNativeObject().invokeMethod("createUser", new String[]{commandOptions.toString()});
        } catch (ProcessExecException e) {
            throw new ServiceException(2, SecurityService.NAME + ":"
    				                       + "Error invoking createUser"
                                           + " for user " + userSpec.getUserName()
                                           + " Got exception: " + e);
        }    
    }

    /**
     * Delete the user specified by userid.
     *
     * @param String id of the user to delete
     * @throws ServiceException service failure
     */
    public void deleteUser( String userid ) throws ServiceException{
        try {
    		GenericUnixShellInterface.getNativeObject().invokeMethod("deleteUser", new String[]{userid});
        } catch (ProcessExecException e) {
        	throw new ServiceException(2, SecurityService.NAME + ":"
    				                       + "Error invoking deleteUser"
                                           + " for user " + userid
                                           + " Got exception: " + e);
        }    
    }
   
    /**
     * Create a group
     *
     * @param GroupSpecification the group specification containing groupname
     * @throws ServiceException service failure
     */
    public void createGroup( GroupSpecification groupSpec ) throws ServiceException {
        try {
    		GenericUnixShellInterface.getNativeObject().invokeMethod("createGroup", new String[]{groupSpec.getGroupName()});
        } catch (ProcessExecException e) {
        	throw new ServiceException(2, SecurityService.NAME + ":"
    				                       + "Error invoking createGroup"
                                           + " for group " + groupSpec.getGroupName()
                                           + " Got exception: " + e);
        }    
    }

    /**
     * delete the group specified by groupid
     *
     * @param String, the ID of the group to delete
     * @throws ServiceException service failure
     */
    public void deleteGroup( String groupid ) throws ServiceException {
        try {
    		GenericUnixShellInterface.getNativeObject().invokeMethod("deleteGroup", new String[]{groupid});
        } catch (ProcessExecException e) {
        	throw new ServiceException(2, SecurityService.NAME + ":"
    				                       + "Error invoking deleteGroup"
                                           + " for group " + groupid
                                           + " Got exception: " + e);
        }    
    }

	/**
     * @see com.installshield.wizard.Service#cleanup()
     */
	public void cleanup() throws ServiceException{
		// This shuts down the shared static shell interface, not just this service's use of it.
		GenericUnixShellInterface.shutDown();
	}

}
