package unnamed;

import java.util.Hashtable;

/**
 * The piece classes the designer offers, each with its visual name and icon.
 */
public class ZeroGDesignerRegistry {

    private static final Hashtable entries = new Hashtable();

    public static void register(Class pieceClass, String visualName, String iconPath) {
        entries.put(pieceClass, new String[] {visualName, iconPath});
    }
}
