/*
 * Builds a ProductTree, failing with TreeFormatException on malformed input.
 */
package unnamed;

public interface ProductTreeBuilder
{
    ProductTree build() throws TreeFormatException;
}
