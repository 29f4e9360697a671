package com.zerog.ia.api.pub;

import com.zerog.ia.installer.util.VariableManager;

/** The uninstaller as a custom code action sees it while uninstalling. */
public class UninstallerProxy extends ServiceAccess {
	public UninstallerProxy(VariableManager variables) {
		super(variables);
	}
}
