package unnamed;

import com.zerog.ia.installer.util.VariableFacade;

/**
 * A panel's access to the installer's variables: the variable facade.
 */
public class ProxyVariableAccess extends VariableFacade {
}
