package unnamed;

/**
 * Layout switches of the installer's panels, from the system properties lax.installer.NAME.
 */
public class InstallerFlags {

    /** A panel asked to update before it is built builds itself. */
    public static boolean buildOnDemand = Boolean.getBoolean("lax.installer.buildOnDemand");
    /** Choices sit indented under the text, unless noChoiceIndent is set. */
    public static boolean indentChoices = Boolean.getBoolean("lax.installer.indentChoices");
    public static boolean noChoiceIndent = Boolean.getBoolean("lax.installer.noChoiceIndent");
}
