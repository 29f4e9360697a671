package unnamed;

/** The runtime's older name of {@link DebugLog}. */
public class ZeroGDebug extends DebugLog {
}
