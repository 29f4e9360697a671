package unnamed;

/** The names of resources inside the archives a build writes. */
public class ZeroGResourceNames {

    /** The archive entry name of a resource: '/' separated, without a leading '/'. */
    public static String resolve(String name) {
        String n = name.replace('\\', '/');
        while (n.startsWith("/")) n = n.substring(1);
        return n;
    }
}
