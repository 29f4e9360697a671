package unnamed;

/**
 * The buttons that move through a wizard.
 */
public interface ButtonNavigator extends ButtonProvider {
}
