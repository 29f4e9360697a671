package com.zerog.ia.installer.util;

/**
 * The installer's variables as seen by actions and panels; every call goes to the one
 * {@link VariableManager}.
 */
public class VariableFacade {

    private static final VariableFacade INSTANCE = new VariableFacade();

    public static VariableFacade getInstance() {
        return INSTANCE;
    }

    public String substitute(String text) {
        return VariableManager.getInstance().substitute(text);
    }

    public Object getVariable(String name) {
        return VariableManager.getInstance().getVariable(name);
    }

    public void setVariable(String name, Object value) {
        VariableManager.getInstance().setVariable(name, value);
    }
}
