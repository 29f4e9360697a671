package unnamed;

/**
 * Holds the manager that drives this run of the installer.
 */
public class ManagerRegistry {

    private static Object manager;

    public static void register(Object m) {
        manager = m;
    }
}
