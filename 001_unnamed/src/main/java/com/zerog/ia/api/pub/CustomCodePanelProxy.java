package com.zerog.ia.api.pub;

import com.zerog.ia.installer.Installer;

import unnamed.ProxyInstallerAccess;
import unnamed.ProxyResourceAccess;
import unnamed.ProxyUiAccess;
import unnamed.ProxyVariableAccess;

/**
 * What a panel may use of the running installer, handed to it each time it is set up.
 */
public class CustomCodePanelProxy {

    private final ProxyVariableAccess variables;

    public CustomCodePanelProxy(Installer installer, ProxyResourceAccess resources, ProxyVariableAccess variables,
            ProxyUiAccess ui, ProxyInstallerAccess installerAccess) {
        this.variables = variables;
    }

    public String substitute(String text) {
        return variables.substitute(text);
    }

    public Object getVariable(String name) {
        return variables.getVariable(name);
    }

    public void setVariable(String name, Object value) {
        variables.setVariable(name, value);
    }
}
