package unnamed;

/**
 * A resource descriptor made by an XMLRegistry: a view of a resource element of its tree.
 */
public class XMLResourceDescriptor extends ResourceDescriptor
{
}
