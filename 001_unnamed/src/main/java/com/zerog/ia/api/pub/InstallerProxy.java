package com.zerog.ia.api.pub;

import com.zerog.ia.installer.util.VariableManager;

/** The installer as a custom code action sees it while installing. */
public class InstallerProxy extends ServiceAccess {
	public InstallerProxy(VariableManager variables) {
		super(variables);
	}
}
