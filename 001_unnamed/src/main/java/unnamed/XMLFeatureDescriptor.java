package unnamed;

/**
 * A feature descriptor made by an XMLRegistry: a view of a feature element of its tree.
 */
public class XMLFeatureDescriptor extends FeatureDescriptor
{
}
