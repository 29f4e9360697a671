package com.zerog.ia.platform;

/** Facts about the machine the installer runs on. */
public class Sys {

    /** The processor family: X86, AMD64, IA64, or the VM's own name for others. */
    public static String getNativeArchitecture() {
        String arch = System.getProperty("os.arch", "").toLowerCase();
        if (arch.equals("amd64") || arch.equals("x86_64")) return "AMD64";
        if (arch.equals("ia64")) return "IA64";
        if (arch.matches("i[3-6]86|x86")) return "X86";
        return arch.toUpperCase();
    }
}
