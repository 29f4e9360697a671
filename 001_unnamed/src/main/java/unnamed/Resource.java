/*
 * Marks resource descriptors; it adds no members to Descriptor.
 */
package unnamed;

import com.zerog.registry.Descriptor;

public interface Resource extends Descriptor
{
}
