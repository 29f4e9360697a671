/*
 * A vendor descriptor: Descriptor's calls, with no members of its own.
 */
package unnamed;

import com.zerog.registry.Descriptor;

public interface Vendor extends Descriptor
{
}
