/*
 * Stand-in: Tomcat's instance manager type. No Tomcat release on Maven Central has it, and the
 * compiled pages only hand it on, so it is an empty marker interface.
 */
package org.apache;

public interface InstanceManager {
}
