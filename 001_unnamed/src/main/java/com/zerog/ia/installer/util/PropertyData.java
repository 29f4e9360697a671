/*
 * Holds one property of a script object: its name, its value and the comment above it. The
 * no-argument constructor leaves all three null for the setters to fill. The installer reference
 * is transient, so it is not part of the serialized state and must be set again through
 * setInstaller.
 */
package com.zerog.ia.installer.util;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.script.ScriptObject;

/** A named property of a piece, with its value and the comment written above it. */
public class PropertyData extends ScriptObject {

    private String propertyName;
    private String propertyValue;
    private String propertyComment;
    private transient Installer installer;

    public PropertyData() {
    }

    public PropertyData(String name, String value, String comment) {
        propertyName = name;
        propertyValue = value;
        propertyComment = comment;
    }

    public String getPropertyName() { return propertyName; }
    public void setPropertyName(String s) { propertyName = s; }
    public String getPropertyValue() { return propertyValue; }
    public void setPropertyValue(String s) { propertyValue = s; }
    public String getPropertyComment() { return propertyComment; }
    public void setPropertyComment(String s) { propertyComment = s; }
    public void setInstaller(Installer i) { installer = i; }
}
