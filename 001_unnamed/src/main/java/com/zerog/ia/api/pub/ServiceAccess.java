package com.zerog.ia.api.pub;

import com.zerog.ia.installer.util.VariableManager;

/**
 * What custom code may use of the running installer: its variables, read, set and substituted
 * through the installer's VariableManager, so a value set here is the one the wizard reads.
 */
public class ServiceAccess {
	private final VariableManager variables;

	public ServiceAccess(VariableManager variables) {
		this.variables = variables;
	}

	public Object getVariable(String name) {
		return variables.getVariable(name);
	}

	public void setVariable(String name, Object value) {
		variables.setVariable(name, value);
	}

	/** Replaces each $NAME$ token of a known variable by its value. */
	public String substitute(String text) {
		return variables.substitute(text);
	}
}
