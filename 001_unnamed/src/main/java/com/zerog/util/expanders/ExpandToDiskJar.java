package com.zerog.util.expanders;

/** The expander of a jar archive. */
public class ExpandToDiskJar extends ExpandToDiskZip {
}
