/*
 * Stand-in: Jasper's instance manager factory. No Tomcat release on Maven Central has it; it
 * returns the ServletContext attribute named after InstanceManager, as a container would set it.
 */
package org.apache.jasper.runtime;

import javax.servlet.ServletConfig;

import org.apache.InstanceManager;

public class InstanceManagerFactory {

    public static InstanceManager getInstanceManager(ServletConfig config) {
        return (InstanceManager) config.getServletContext().getAttribute(InstanceManager.class.getName());
    }
}
