package com.zerog.ia.installer.util;

/** A property of a launcher's LAX properties file; a property given no value has an empty one. */
public class LAXPropertyData extends PropertyData {

    public LAXPropertyData() {
    }

    public LAXPropertyData(String name, String value, String comment) {
        super(name, value == null ? "" : value, comment);
    }
}
