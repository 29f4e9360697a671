package unnamed;

/** The installer-time name of {@link ZeroGIconRegistry}. */
public class ActionIcons extends ZeroGIconRegistry {
}
