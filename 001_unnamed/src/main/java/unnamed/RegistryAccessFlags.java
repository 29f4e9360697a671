/*
 * Wraps an int access mask for opening registry keys, with named constants. combineFlags ORs the
 * masks of an array into one int; for example, KEY_QUERY_VALUE (1) with KEY_SET_VALUE (2) gives 3.
 */
package unnamed;

public class RegistryAccessFlags {
  public static final RegistryAccessFlags KEY_QUERY_VALUE = new RegistryAccessFlags(1);
  public static final RegistryAccessFlags KEY_SET_VALUE   = new RegistryAccessFlags(2);

  public static final RegistryAccessFlags KEY_READ = new RegistryAccessFlags(131097);
  public static final RegistryAccessFlags KEY_WRITE = new RegistryAccessFlags(131078);
  public static final RegistryAccessFlags KEY_ALL_ACCESS = new RegistryAccessFlags(0xF003F);



  public static final RegistryAccessFlags KEY_WOW64_64KEY = new RegistryAccessFlags(256);
  public static final RegistryAccessFlags KEY_WOW64_32KEY = new RegistryAccessFlags(512);

  private int flags = 0;

  public static int combineFlags(RegistryAccessFlags[] flagArray) {
    int flags = 0;
    // An empty array gives 0, and a null element throws NullPointerException.
    for (int i=0; i<flagArray.length; i++) {
      flags |= flagArray[i].flags;
    }
    return flags;
  }

  public RegistryAccessFlags(int flags) {
    this.flags = flags;
  }
}
