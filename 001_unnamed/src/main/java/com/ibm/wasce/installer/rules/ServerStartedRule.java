/*
 * Decides the rule from the log file SYSOUT_FILE in the resolved user-home folder. It returns true
 * only when the first line holding "Error:" also holds "Login Failed". It returns false when that
 * line holds anything else, when no line holds "Error:", or when reading fails.
 */
package com.ibm.wasce.installer.rules;

import com.ibm.wasce.installer.util.LocalizedString;
import com.ibm.wasce.installer.util.LogUtil;
import com.ibm.wasce.installer.util.MagicFolderName;
import com.zerog.ia.api.pub.CustomCodeRule;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class ServerStartedRule extends CustomCodeRule {
	
	public static final String SYSOUT_FILE="wasce_install_sysout.log";
	
	public boolean evaluateRule(){
		BufferedReader fileBufferedReader=null;
		try{
			String sysoutDir=ruleProxy.substitute(MagicFolderName.USER_HOME.withPrefixandTail());
			File sysoutFile=new File(sysoutDir,SYSOUT_FILE);
			fileBufferedReader=new BufferedReader(new FileReader(sysoutFile));
			String line="";
			while((line=fileBufferedReader.readLine())!=null){
				// Scanning stops at this first error line, so a later "Login Failed" line is never
				// seen; the line is logged before the verdict.
				if(line.indexOf("Error:")!=-1){
					LogUtil.logEvent(ruleProxy,-1, getClass().getName(),"SYSOUT="+line,"");
					if(line.indexOf("Login Failed")!=-1){
						LogUtil.logEvent(ruleProxy,98, getClass().getName(),LocalizedString.Geronimo_started_content.getString(),"");
						return true;
					}
					return false;
				}
			}
			LogUtil.logEvent(ruleProxy,97, getClass().getName(),"SYSOUT=????","");
			return false;
		}catch(Exception exception){
			// A missing or unreadable file lands here and yields false.
			LogUtil.logException(ruleProxy, getClass().getName(), exception.getMessage(), exception);
			return false;
		}finally{
			try{ if(fileBufferedReader!=null) fileBufferedReader.close(); }catch(Exception e){}
		}
	}

	public String defaultName() {
		return "Geronimo Server Started Condition";
	}

	public String describe() {
		return "Relies on SERVER_SYSOUT.";
	}
}
