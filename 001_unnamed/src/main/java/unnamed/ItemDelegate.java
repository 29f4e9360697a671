package unnamed;

/**
 * What a DelegatingNamedItem may hand its work to.
 */
public interface ItemDelegate
{
}
