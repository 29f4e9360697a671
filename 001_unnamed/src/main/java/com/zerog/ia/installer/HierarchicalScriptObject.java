package com.zerog.ia.installer;

import java.util.Enumeration;

/**
 * A script object that holds visual children.
 */
public interface HierarchicalScriptObject {

    Enumeration getVisualChildren();
}
