package com.zerog.ia.api.pub;

/**
 * An action written as custom code. The runtime hands in its proxy, then calls install or
 * uninstall.
 */
public abstract class CustomCodeAction {
	protected InstallerProxy installerProxy;

	public void setInstallerProxy(InstallerProxy installerProxy) {
		this.installerProxy = installerProxy;
	}

	public abstract void install(InstallerProxy installerProxy) throws InstallException;

	public abstract void uninstall(UninstallerProxy uninstallerProxy) throws InstallException;

	public abstract String getInstallStatusMessage();

	public abstract String getUninstallStatusMessage();
}
