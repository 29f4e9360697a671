package com.zerog.ia.installer.util;

import com.zerog.ia.script.ScriptObject;
import com.zerog.resources.ZGBuildOutputStream;

import java.io.File;
import java.util.Hashtable;
import java.util.zip.ZipEntry;

import unnamed.ZeroGBuildEntry;
import unnamed.ZeroGBuildLog;
import unnamed.ZeroGResourceNames;
import unnamed.ZeroGUtil;

/**
 * The icons given to a launcher: a large and a small Windows icon and a Mac OS X icon, each a
 * file name in a folder (the designer's icon folder unless its own path is set).
 */
public class BindingWin32 extends ScriptObject {

    private String iconDirectory;
    private String largeIconName, largeIconPath;
    private String smallIconName, smallIconPath;
    private String macOSXIconName, macOSXIconPath;

    /** Writes each icon file given into the build, under its resource path. */
    public void zipIcons(ZGBuildOutputStream zgbos, Hashtable targetPlatform) {
        String[][] icons = {{largeIconPath, largeIconName}, {smallIconPath, smallIconName}, {macOSXIconPath, macOSXIconName}};
        for (int i = 0; i < icons.length; i++) {
            if (icons[i][1] == null) continue;
            String dir = icons[i][0] != null ? icons[i][0] : iconDirectory;
            File f = new File(dir, icons[i][1]);
            try {
                zgbos.putEntry(new ZeroGBuildEntry(ZeroGResourceNames.resolve(ZeroGUtil.resolveResourcePath(icons[i][0], icons[i][1])), ZipEntry.DEFLATED, f.length(), f.getPath()));
            } catch (Exception e) {
                ZeroGBuildLog.getInstance().reportFileError("Launcher icon", icons[i][1], dir, e.toString());
            }
        }
    }

    public String getIconDirectory() { return iconDirectory; }
    public void setIconDirectory(String s) { iconDirectory = s; }
    public String getLargeIconName() { return largeIconName; }
    public void setLargeIconName(String s) { largeIconName = s; }
    public String getLargeIconPath() { return largeIconPath; }
    public void setLargeIconPath(String s) { largeIconPath = s; }
    public String getSmallIconName() { return smallIconName; }
    public void setSmallIconName(String s) { smallIconName = s; }
    public String getSmallIconPath() { return smallIconPath; }
    public void setSmallIconPath(String s) { smallIconPath = s; }
    public String getMacOSXIconName() { return macOSXIconName; }
    public void setMacOSXIconName(String s) { macOSXIconName = s; }
    public String getMacOSXIconPath() { return macOSXIconPath; }
    public void setMacOSXIconPath(String s) { macOSXIconPath = s; }
}
