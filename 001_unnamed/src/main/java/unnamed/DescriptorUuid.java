package unnamed;

import com.zerog.registry.UUID;

/**
 * The id of a descriptor, as the product tree builder keys its components.
 */
public class DescriptorUuid extends UUID
{
    public DescriptorUuid(final String value) {
        super(value);
    }
}
