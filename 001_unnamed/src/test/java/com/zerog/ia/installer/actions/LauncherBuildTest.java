package com.zerog.ia.installer.actions;

import static org.junit.Assert.*;

import com.zerog.ia.installer.Installer;
import com.zerog.resources.ZGBuildOutputStream;

import java.beans.Beans;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;

/**
 * The build-time jobs as the designer runs them: zipTo and executeZipTo write the launcher
 * resources of the target platforms into the build output, each build only its own; the
 * uninstaller adds its own.
 */
public class LauncherBuildTest {

    interface Job {
        void run(ZGBuildOutputStream out) throws Exception;
    }

    static TreeMap<String, byte[]> build(Job job) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZGBuildOutputStream out = new ZGBuildOutputStream(bytes)) {
            job.run(out);
        }
        TreeMap<String, byte[]> entries = new TreeMap<>();
        try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray()))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null;) entries.put(e.getName(), in.readAllBytes());
        }
        return entries;
    }

    static <T extends MakeExecutable> T designed(T action) {
        Beans.setDesignTime(true);
        action.setInstaller(new Installer());
        action.setDestinationName("app");
        return action;
    }

    @Test
    public void writesTheLaunchersOfEveryPlatformOrOfTheTargets() throws Exception {
        MakeExecutable me = designed(new MakeExecutable());
        TreeMap<String, byte[]> all = build(out -> { me.zipTo(out, null); me.executeZipTo(out, null); });
        assertEquals(Arrays.asList("Contents/JavaApplicationStub", "Contents/LaunchAnywhere.icns", "Contents/PkgInfo",
                "makeExecutable/lax_gui_invoker.exe", "makeExecutable/laxunix.sh"), Arrays.asList(all.keySet().toArray()));
        try (InputStream script = getClass().getClassLoader().getResourceAsStream("launchanywheres/unix/laxunix.sh")) {
            assertArrayEquals(script.readAllBytes(), all.get("makeExecutable/laxunix.sh"));
        }
        Hashtable<String, String> linux = new Hashtable<>();
        linux.put("Linux", "Linux");
        MakeExecutable console = designed(new MakeExecutable());
        console.setGuiLauncher(false);
        assertEquals(Arrays.asList("makeExecutable/laxunix.sh"),
                Arrays.asList(build(out -> { console.zipTo(out, linux); console.executeZipTo(out, linux); }).keySet().toArray()));
        // a second build, for Windows, holds none of the first one's files
        Hashtable<String, String> windows = new Hashtable<>();
        windows.put("Windows", "Windows");
        assertEquals(Arrays.asList("makeExecutable/lax_console_invoker.exe"),
                Arrays.asList(build(out -> { console.zipTo(out, windows); console.executeZipTo(out, windows); }).keySet().toArray()));
        linux.put("Windows", "Windows");
        console.setExecLevel(2);
        assertTrue(build(out -> console.executeZipTo(out, linux)).containsKey("makeExecutable/lax_console_admin.exe"));
    }

    @Test
    public void uninstallerBuildAddsItsNativeResources() throws Exception {
        InstallUninstaller iu = designed(new InstallUninstaller());
        TreeMap<String, byte[]> all = build(out -> { iu.zipTo(out, null); iu.executeZipTo(out, null); });
        assertTrue(all.keySet().containsAll(Arrays.asList("uninstaller/remove.exe", "uninstaller/iawin32.dll",
                "makeExecutable/laxunix.sh", "makeExecutable/lax_gui_highest.exe")));
    }
}
