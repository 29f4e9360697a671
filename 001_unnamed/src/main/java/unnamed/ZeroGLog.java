package unnamed;

/**
 * The design-time name of the installer's log; see {@link DebugLog}.
 */
public class ZeroGLog extends DebugLog {
}
