package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.IAStatus;

import unnamed.RegistryManager;

/** Sets a string value in the Windows registry at install time, its key made when missing. */
public class MakeRegEntry extends Action {

    private String key;
    private String valueName;
    private String value;

    public String getKey() { return key; }
    public void setKey(String s) { key = s; }
    public String getValueName() { return valueName; }
    public void setValueName(String s) { valueName = s; }
    public String getValue() { return value; }
    public void setValue(String s) { value = s; }

    /** A value that cannot be written is a non-fatal error (97). */
    public IAStatus installSelf() {
        String keyPath = variableManager.substitute(key);
        boolean ok = RegistryManager.getInstance().createRegistryKey(keyPath) && RegistryManager.getInstance().setRegistryKeyValue(keyPath, valueName, variableManager.substitute(value));
        return new IAStatus("Set Registry Value:       " + key + "\\" + valueName, ok ? IAStatus.SUCCESS : 97);
    }
}
