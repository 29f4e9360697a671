package com.zerog.ia.installer.util;

/**
 * The installer's variables as seen by actions and panels; every call goes to the active
 * installer's ({@link VariableManager#ACTIVE}).
 */
public class VariableFacade {

    private static final VariableFacade INSTANCE = new VariableFacade();

    public static VariableFacade getInstance() {
        return INSTANCE;
    }

    public String substitute(String text) {
        return VariableManager.ACTIVE.substitute(text);
    }

    public Object getVariable(String name) {
        return VariableManager.ACTIVE.getVariable(name);
    }

    public void setVariable(String name, Object value) {
        VariableManager.ACTIVE.setVariable(name, value);
    }
}
