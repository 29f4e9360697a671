package com.zerog.ia.dim;

/**
 * Builds the unit tests of device-independent modules (DIMs) in the designer. It is available
 * when the designer ships its DIM test support, the class com.zerog.ia.dim.DIMUnitTestSupport.
 */
public class DIMUnitTestBuilder {

    public static boolean isAvailable() {
        try {
            Class.forName("com.zerog.ia.dim.DIMUnitTestSupport", false, DIMUnitTestBuilder.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
