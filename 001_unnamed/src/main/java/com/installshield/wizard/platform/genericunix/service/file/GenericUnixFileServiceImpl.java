package com.installshield.wizard.platform.genericunix.service.file;

import com.installshield.util.CommandResult;
import com.installshield.util.CommandUtils;
import com.installshield.util.FileAttributes;
import com.installshield.util.FileUtils;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.ProcessExecException;
import com.installshield.wizard.platform.common.util.GenericUnixCommands;
import com.installshield.wizard.platform.common.util.GenericUnixFileAttributes;
import com.installshield.wizard.platform.genericunix.GenericUnixPlatform;
import com.installshield.wizard.platform.genericunix.utils.GenericUnixShellInterface;
import com.installshield.wizard.platform.genericunix.utils.GenericUnixUtils;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.file.PureJavaFileServiceImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Provides GenericUnix-specific implementations of file services.
 */
public class GenericUnixFileServiceImpl extends PureJavaFileServiceImpl  {

    /**
     * SimpleDateFormat is not thread-safe and this one is shared by every convertDate call.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm");

  /**
   * Overridden to return the service version of the GenericUnixFileServiceImpl 
   * class, GenericUnixPlatform.getSystemCompatibility().
   * @return version of the service implementation with regard to compatibility
   */
  public int getSystemCompatibility() {
        
    if (System.getProperty ("is.debug") != null) {
      System.out.println("GenericUnixFileServiceImpl returns compatibility: " + GenericUnixPlatform.getSystemCompatibility());
    }
    return GenericUnixPlatform.getSystemCompatibility();
  }

    /**
     * Initializes the shell script support.
     */
    protected void initialized()
    {
        super.initialized();

        URL url;

        try
        {
            url = getServiceResource(GenericUnixUtils.getGenericUnixServiceResHome() + GenericUnixUtils.getGenericUnixShellScriptSupport());
            GenericUnixShellInterface.initialize( url );
        }
        catch( Exception ex )
        {
            System.out.println( LocalizedStringResolver.resolve( "com.installshield.wizard.platform.genericunix.i18n.GenericUnixResources",
                                                        "genericunix.scriptInitializationFailure",
                                                        new String[] { FileService.NAME,
                                                                       GenericUnixUtils.getGenericUnixShellScriptSupport()} ));
            ex.printStackTrace();
        }
    }


/**
 * Overridden to delete directories with shell commands.
 * @param directory Directory to be deleted
 * @param ifEmpty Only delete if empty
 * @param includeSubDirs Include subdirectories
 * @return Return code 
 */
public int deleteDirectory( String directory, boolean ifEmpty, boolean includeSubDirs )
    throws ServiceException {

    int returnValue = 0;

    boolean error = false;
    String errorMessage = "";

    String dirName = createFileName( getCurrentDirectory(), directory );

    // A directory with no parent is the filesystem root; it is refused before any shell command
    // can run on it.
    if( fileExists( dirName ) && isDirectory( dirName ) 
        && (getParent( dirName ) == null) ) {

        throw new ServiceException( 305, "deleteDirectory cannot be used to delete the root directory" );

    }

    if( isDirectory( dirName ) ) {

        if( !ifEmpty && !includeSubDirs ) {

            // delete all files in this directory; then delete the directory
            try {
                String dirCmdString = FileUtils.appendSeparator( dirName, getSeparator() );

                // paths are passed as positional parameters so the shell never parses them
                CommandResult info = CommandUtils.executeCommand( "sh", new String[] { "-c", "rm -f \"$1\"*", "sh", dirCmdString } );
                // rmdir runs only after the file removal succeeds; any failure is recorded and
                // thrown as code 2 after the branch ends.
                if (info.getExitCode() == 0) {
                    info = CommandUtils.executeCommand( "sh", new String[] { "-c", "rmdir \"$1\"", "sh", dirName } );
                    if( info.getExitCode() != 0) {
                        error = true;
                        errorMessage = info.getStderr();
                    }
                }
                else {
                    error = true;
                    errorMessage = info.getStderr();
                }
            }
            catch( Exception genErr ) {
                throw new ServiceException( genErr );
            }
        }
        else if( ifEmpty && !includeSubDirs ) {

            // remove the directory only if it is empty
            try {

                // rmdir fails on a directory that is not empty, and this is how the if-empty rule
                // is enforced.
                CommandResult info = CommandUtils.executeCommand( "sh", new String[] { "-c", "rmdir \"$1\"", "sh", dirName } );
                if( info.getExitCode() != 0 ) {
                    error = true;
                    errorMessage = info.getStderr();
                }
            }
            catch( Exception genErr ) {
                throw new ServiceException( genErr );
            }
        }
        else if( !ifEmpty && includeSubDirs ) {

            // delete dir and everything under it
            try {

                // Removes the whole tree; the only guard is the root check above.
                CommandResult info = CommandUtils.executeCommand( "sh", new String[] { "-c", "rm -rf \"$1\"", "sh", dirName } );
                if( info.getExitCode() != 0 ) {
                    error = true;
                    errorMessage = info.getStderr();
                }
            }
            catch( Exception genErr ) {
                throw new ServiceException( genErr );
            }
        }
        else {
            // The case with both ifEmpty and includeSubDirs set is passed to the superclass
            // unchanged.
            returnValue = super.deleteDirectory( directory, ifEmpty, includeSubDirs );
        }
    }

    // Only shell failures reach here; exceptions thrown while running a command are wrapped and
    // rethrown at once.
    if( error ) {
        throw new ServiceException( 2, "Error deleting directory: " + errorMessage );
    }

    return returnValue;
}
  
  /**
   * Sets the creation, access and modification times for the specified file.
   */
  public void setFileTimes(String file, long creationDate, long accessDate, long writeDate) throws ServiceException {
      try {
        // All three times are cut to yyMMddHHmm, so seconds and milliseconds are lost.
        GenericUnixShellInterface.getNativeObject().invokeMethod( "setFileTimes", 
          new String[] { GenericUnixCommands.formatFileName(file), 
                         convertDate(creationDate),
                         convertDate(accessDate),
                         convertDate(writeDate) } );
      }
      catch (ProcessExecException e) {
        throw new ServiceException( 2,
          FileService.NAME + ":Error invoking setFileTimes for " + file
          +" Got exception: " + e);
      }
  }


  /**
   * Sets the creation date for the specified file. 
   * This method has no effect.
   */
  public void setFileCreated(String fileName, long date) throws ServiceException 
  {
  }


  /**
   * Sets the modification date for the specified file. 
   */
  public void setFileModified(String file, long date) throws ServiceException 
  {
    try {
        GenericUnixShellInterface.getNativeObject().invokeMethod( "setFileModified", 
          new String[] { GenericUnixCommands.formatFileName(file), 
                         convertDate(date) } );
      
    } catch (ProcessExecException e) {
        throw new ServiceException( 2,
          FileService.NAME + ":Error invoking setFileModified for " + file
          +" Got exception: " + e);
    }
      
  }
  

  /**
   * Gets the unix lib dir.
   */
  protected String getLibraryDirectory() throws ServiceException {
    return "/usr/lib";
  }
  
  
  /**
   * Gets the standard install directory on this platform.  The standard
   * install directory is a directory platform convention under which
   * applications reside.
   *
   * @return directory standard install parent directory
   * @exception ServiceException service exception
   */
  protected String getStandardInstallDirectory() throws ServiceException {
    return "/opt";
  }

  protected String getTempDirectory() throws ServiceException {
    return "/tmp";
  }

/**
  * Returns an array of partition names, for example, "/", "/opt", etc.  
  * @return array of partition names
  * @exception ServiceException Service exception
  */
  public String[] getPartitionNames() throws ServiceException {
    File f = null;
    try {
      String partition = null;
      Vector partitions = new Vector();
      // The native call returns a comma-separated list; entries that are not existing directories
      // are dropped.
      StringTokenizer tokens =
          new StringTokenizer(GenericUnixShellInterface.getNativeObject().
                              invokeMethod("getPartitionNames", new String[]{}), ",");
      while (tokens.hasMoreTokens()) {
        partition = tokens.nextToken();
        f = new File(partition);
        if (f.exists() && f.isDirectory()) {
          partitions.addElement(partition);
        }
      }
      String[] partitionNames = new String[partitions.size()];
      partitions.copyInto(partitionNames);
      return partitionNames;
    }
    catch (ProcessExecException e) {
      throw new ServiceException
          ( 2,
            FileService.NAME + ":Error invoking getPartitionNames -"
            + " Got exception: " + e);
    }
  }


  /**
  * Gets the number of bytes of free space in a partition.  
  * @param partitionName partition name
  * @return number of bytes of free space
  * @exception ServiceException Service exception
  */
  public long getPartitionFreeSpace(String partitionName) throws ServiceException
  {
      long freeSpace = -1;
      try {
          // The native output must be a plain decimal number; other text throws
          // NumberFormatException rather than ServiceException.
          freeSpace = Long.parseLong(
               GenericUnixShellInterface.getNativeObject().
               invokeMethod("getPartitionFreeSpace", new String[]{partitionName}));
      } catch (ProcessExecException e) {
          throw new ServiceException(2,
               FileService.NAME + ":Error invoking getPartitionFreeSpace" +
               " for partition" + partitionName +" Got exception: " + e);
      }
      return freeSpace;
  }  
  
  
  /**
   * Gets the attributes associated with the specified file.
   * @param file The name of the file to check.
   * @return The attributes of <code>file</code>.
   * @exception ServiceException Service exception
   */
  public FileAttributes getFileAttributes(String file) throws ServiceException {
    
    try {  // to use the GUshellinterface.
        String attrib =
        GenericUnixShellInterface.getNativeObject().
               invokeMethod("getFileAttributes", new String[] {
                       GenericUnixCommands.formatFileName(file)});
        // The native call returns the attribute bits as a decimal integer string.
        return GenericUnixFileAttributes.getAttributeObject(Integer.parseInt(attrib));       
    } catch (ProcessExecException e) {
        throw new ServiceException(2,
            FileService.NAME + ":Error invoking getFileAttributes for " + file +
            " Got exception: " + e);
    }
  }
  
  
  /**
   * Set the attributes of the specified file.
   * @param file The name of the file to change attributes of.
   * @param attributes The attributes to be set to the file.
   * @exception ServiceException service exception
   */
  public void setFileAttributes(String file, FileAttributes attributes) throws ServiceException {

      try {
          GenericUnixShellInterface.getNativeObject().
               invokeMethod("setFileAttributes", new String[] {
                         GenericUnixCommands.formatFileName(file),
                         GenericUnixFileAttributes.getGUMode(attributes)});
      } catch (ProcessExecException e) {
          throw new ServiceException(2,
              FileService.NAME + ":Error invoking setFileAttributes for " + file +
              " Got exception: " + e);
      }
  }
  

  /**
   * Change the executability state of the specified file using
   * 'setFileAttributes' method.
   * @param file The name of the file to change attributes of.
   * @exception ServiceException service exception
   */
  public void setFileExecutable(String file) throws ServiceException {
      try {
          //using native getFileAttributes call.
          FileAttributes attrib = getFileAttributes(file);
          //setting the executable bit
          attrib.setAttributeState(292, true);
          //setting the executable bit to the file attributes.
          setFileAttributes(file,attrib);
      } catch ( ServiceException e) {
          throw new ServiceException(2,
              FileService.NAME + ":Error invoking setFileExecutable for " + file +
              " Got exception: " + e);
      }
  }


  /**
   * Get the user name of the owner of the specified file.
   * @param file The name of the file to get ownership information about.
   * @return         The user name of the owner.
   * @exception ServiceException Service exception
   */
  public String getFileOwner(String file) throws ServiceException {
    try {
        return GenericUnixShellInterface.getNativeObject().
            invokeMethod("getFileOwner", new String[] {
                         GenericUnixCommands.formatFileName(file)});
    } catch (ProcessExecException e) {
        throw new ServiceException(2,
            FileService.NAME + ":Error invoking getFileOwner for " + file +
            " Got exception: " + e);
    }
  }
  
  
  /**
   * Set the user name of the owner of the specified file to the user name
   * specified in userid.
   * @param file           The name of the file to change ownership of.
   * @param userid         The user name of the new owner.
   * @exception ServiceException Service exception
   */
  public void setFileOwner(String file, String userid) throws ServiceException {
      
      try {
          GenericUnixShellInterface.getNativeObject().
               invokeMethod("setFileOwner", new String[] {
                         GenericUnixCommands.formatFileName(file), userid});
      } catch (ProcessExecException e) {
          throw new ServiceException(2,
              FileService.NAME + ":Error invoking setFileOwner for " + file +
              " Got exception: " + e);
      }
  }
  
  /**
  * Gets the name of the group which owns the specified file.
  * @param file The name of the file to get group ownership information about.
  * @return The group name of the owner.
  * @exception ServiceException Service exception
  */
  public String getFileOwnerGroup(String file) throws ServiceException {
      
      try {
          return GenericUnixShellInterface.getNativeObject().
               invokeMethod("getFileOwnerGroup", new String[] {
                         GenericUnixCommands.formatFileName(file)});
      } catch (ProcessExecException e) {
          throw new ServiceException(2,
              FileService.NAME + ":Error invoking getFileOwnerGroup for " + file +
              " Got exception: " + e);
      }
  }
  
  
  /**
  * Sets the name of the group who is the owner of the specified file to the
  * group name supplied in groupid.
  *
  * @param file The name of the file to change group ownership of.
  * @param groupid The group name of the new group owner.
  * @exception ServiceException Service exception
  */
  public void setFileOwnerGroup(String file, String groupid) throws ServiceException {
      
      try {
          GenericUnixShellInterface.getNativeObject().
               invokeMethod("setFileOwnerGroup", new String[] {
                         GenericUnixCommands.formatFileName(file), groupid});
      } catch (ProcessExecException e) {
          throw new ServiceException(2,
              FileService.NAME + ":Error invoking setFileOwnerGroup for " + file +
              " Got exception: " + e);
      }
  }


    /**
     * Returns <code>true</code> if a file with a long name can be created
     * in the partition; otherwise, returns <code>false</code>.
     */
    public boolean supportsLongFileNames(String partitionName) throws ServiceException {

        try {
            // Decides by trying to create a file with a long fixed name in the partition; any
            // failure, including a missing directory or no write permission, gives false.
            File f = new File(partitionName, "com.installshield.wizard.platform.genericunix.service.file.GenericUnixFileService"); 
            FileOutputStream fos = new FileOutputStream(f);
            fos.close();
            f.delete();
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }


    /**
     * Gets the <i>type</i> of the specified partition.
     * @param partition to look up
     * @return 2 for removable devices, otherwise 1
     * @exception ServiceException
     * side-effects: none
     */

    public int getPartitionType(String partition) throws ServiceException { 
        
        // A null partition throws NullPointerException here.
        partition = partition.trim();
        int type = 1;

        //Mounted device files have the device names beginning with /dev.
          
        if (partition.startsWith("/dev/")) {

            // Only the part after "/dev/" is checked for the endings cd, fd and rmt; every other
            // path is type 1.
            if ((partition.substring(5).endsWith("cd") ) ||
               (partition.substring(5).endsWith("fd") ) ||
               (partition.substring(5).endsWith("rmt")) ) {
                type = 2;
            }
        }
        return type;
    }


    /**
     * Gets the file system associated with the specified partition.
     * @param partition to look up
     * @exception ServiceException
     * side-effects: none
     */

    public String getPartitionFormat(String partition) throws ServiceException {
        
        try{
            return GenericUnixShellInterface.getNativeObject().
                   invokeMethod("getPartitionFormat", new String[] {partition});
        } catch(ProcessExecException e){
            throw new ServiceException(2,
                FileService.NAME + ":Error invoking getPartitionFormat for " +
                partition+" Got exception: " + e);

        }
    }



  /**
   * Validates a file name based on platform-dependent file name 
   * rules. Throws an exception if the name contains any of the
   * characters : * ? " < > | ^ !
   
   @exception ServiceException Service exception
      */
  public void validateFileName(String fileName) throws ServiceException {
      
      // The name is checked one character at a time against this set, and the first match throws
      // code 315. An empty name always passes, and a null name throws NullPointerException.
      String invalidChars = ":*?\"<>|^!";
      
      // Walk through the set of invalid characters and see if we
      // find any one of them in the fileName.
      for (int i=0; i<fileName.length(); i++) {
          if (invalidChars.indexOf(fileName.charAt(i)) != -1) {
              // Error, invalid character found
              throw new ServiceException(
                  315,
                  LocalizedStringResolver.resolve(
                      "com.installshield.wizard.i18n.WizardResources",
                      "FileServiceImpl.invalidCharacters",
                      new String[] { invalidChars }));
          }
      }
  }
  

  /**
  * Set UNIX system umask.  Not supported by this implementation; always
  * throws a ServiceException.
  */
  public void setSystemUMask(int mode) throws ServiceException{
      throw new ServiceException( 305,
        FileService.NAME + "Setting umask is not supported by GenericUnixFileService" );
  }
  
  
  /**
   * Get UNIX system umask.
   */
  public int getSystemUMask() throws ServiceException{
        try{
          // The umask comes back as text and is parsed as a decimal number.
          return Integer.parseInt(GenericUnixShellInterface.getNativeObject().
               invokeMethod("getSystemUMask", new String[] {}));
        } catch(ProcessExecException e){
          throw new ServiceException( 2,
              FileService.NAME + ":Error invoking getSystemUMask" +
              " Got exception: " + e);        
        }
    }
    /* 
       create the date format that is accepted by unix native from 
       long date
       @return  date formated as string eg: 0704160000   
    */
    private static String convertDate(long time){
        // Example from the format: 16 Apr 2007 00:00 gives "0704160000". The result uses the
        // default time zone.
        return sdf.format(new Date(time));   
    }
    
    /**
     * Overridden to use the GenericUnixCommands implementation for creating a symbolic link.
     *
     * @param target name of target file
     * @param linkName name of link file
     * @param forceLink name whether to overwrite an existing link 
     */
    public void createSymbolicLink( String target, String linkName, boolean forceLink ) throws ServiceException {
        GenericUnixCommands.createSymbolicLink(target, linkName, forceLink);
    }

    /**
     * Overridden to use GenericUnixCommands implementation for removing a symbolic link.
     *
     * @param linkName name of link to remove
     */
    public void removeSymbolicLink( String linkName ) throws ServiceException {
        GenericUnixCommands.removeSymbolicLink( linkName);
    }
    /**
     * Cleans up the service.
     */
    public void cleanup() 
       throws ServiceException {
            
            // Shuts down the shell interface set up in initialized(); native calls after this may
            // fail.
            GenericUnixShellInterface.shutDown();
    }

}
