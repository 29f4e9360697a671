package unnamed;

/** Flags of this run of the designer. */
public class RuntimeFlags {

    /** Skips the background check of the licence key against the message server. */
    public static boolean skipKeyValidation = false;

    /** Whether the designer may run in designer mode; a runtime-only start clears it. */
    public static boolean designerModeAllowed = true;

    public static boolean isDesignerModeAllowed() {
        return designerModeAllowed;
    }
}
