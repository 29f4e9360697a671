package com.zerog.registry;

/**
 * Identifier of a registry entry, kept in the form it is stored in the registry's id attributes.
 */
public class UUID
{
    private final String value;
    
    public UUID(final String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.value = value;
    }
    
    public boolean equals(final Object o) {
        return o instanceof UUID && this.value.equals(((UUID)o).value);
    }
    
    public int hashCode() {
        return this.value.hashCode();
    }
    
    public String toString() {
        return this.value;
    }
}
