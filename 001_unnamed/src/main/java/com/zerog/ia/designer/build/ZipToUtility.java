package com.zerog.ia.designer.build;

import com.zerog.ia.installer.Installer;
import com.zerog.resources.ZGBuildOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import unnamed.BuildLog;
import unnamed.BuildZipEntry;
import unnamed.PlatformInfo;

/** The build steps of the uninstaller, called by the uninstaller action's build. */
public class ZipToUtility {

    /** The native uninstaller resources a Windows uninstaller needs. */
    static final String[] WINDOWS_RESOURCES = {"remove.exe", "iawin32.dll"};

    /**
     * Writes uninstallerCustomCode.jar into the build: every entry of the jars the project lists as
     * the uninstaller's custom code. Nothing is written when it lists none.
     */
    public static void uninstallerCustomCodeZipTo(Installer installer, ZGBuildOutputStream zgbos, Hashtable targetPlatform) throws Exception {
        if (installer.getUninstallerCustomCode().isEmpty()) return;
        ByteArrayOutputStream jar = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(jar);
        for (Object path : installer.getUninstallerCustomCode()) {
            try (ZipFile z = new ZipFile((String) path)) {
                for (ZipEntry e : java.util.Collections.list(z.entries())) {
                    zip.putNextEntry(new ZipEntry(e.getName()));
                    try (InputStream in = z.getInputStream(e)) {
                        in.transferTo(zip);
                    }
                    zip.closeEntry();
                }
            }
        }
        zip.close();
        zgbos.putEntry(new ByteArrayInputStream(jar.toByteArray()), new BuildZipEntry("uninstallerCustomCode.jar", ZipEntry.DEFLATED, jar.size(), "custom code"));
    }

    /** Writes the native uninstaller resources into the build when Windows is a target. */
    public static void uninstallerZipTo(Installer installer, ZGBuildOutputStream zgbos, Hashtable targetPlatform) throws Exception {
        if (targetPlatform != null && targetPlatform.get("Windows") == null) return;
        for (String name : WINDOWS_RESOURCES) {
            File f = new File(PlatformInfo.getNativeResourceDirectory(), name);
            if (f.isFile()) zgbos.putEntry(new BuildZipEntry("uninstaller/" + name, ZipEntry.DEFLATED, f.length(), f.getPath()));
            else BuildLog.getInstance().addError("Create Uninstaller", name, f.getParent(), "no such file");
        }
    }
}
