package com.zerog.registry;

/**
 * An entry of the product registry; its data lives in its delegate node.
 */
public interface Descriptor
{
    Object getDelegate();
    
    void setDelegate(Object delegate);
    
    UUID getId();
    
    String getName();
}
