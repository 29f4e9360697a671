/*
 * A registry descriptor that holds resources and lists them back.
 */
package unnamed;

import com.zerog.registry.Descriptor;

import java.util.Enumeration;

public interface Component extends Descriptor
{
    Resource addResource(Resource resource);
    
    Enumeration getResources();
}
