package com.zerog.ia.installer.actions;

import static org.junit.Assert.*;

import com.zerog.ia.installer.IAStatus;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.LAXPropertyData;
import com.zerog.ia.installer.util.PropertyData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.junit.Test;

/** How the LAX properties file is written, and the rules of the launcher's properties and names. */
public class LaxPropertiesTest {

    @Test
    public void writesSortedCommentedEscapedPropertiesThatReadBack() throws Exception {
        InstallPiece.variableManager.setVariable("APP_HOME", "/opt/app");
        Hashtable table = new Hashtable();
        String odd = "tab\there\nline\\back é\u0001";
        table.put("lax.z", new LAXPropertyData("lax.z", odd, "last one"));
        table.put("lax.a", new LAXPropertyData("lax.a", "$APP_HOME$/lib", "first\nsecond line"));
        table.put("lax.nl.macos.creator", new LAXPropertyData("lax.nl.macos.creator", "0Gab", "creator"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MakeExecutable.writePropertiesFile(table, out, "File comment");
        String text = out.toString("ISO-8859-1").replace(System.lineSeparator(), "\n");
        assertTrue(text.startsWith("#   File comment\n\n#   LAX.A\n#   -----\n#   first\n#   second line\n\nlax.a=/opt/app/lib\n"));
        assertTrue(text.indexOf("lax.a=") < text.indexOf("lax.z="));
        assertTrue(text.contains("lax.z=tab\\there\\nline\\\\back \\u00E9\\u0001\n"));
        assertFalse(text.contains("creator"));
        Properties back = new Properties();
        back.load(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(odd, back.getProperty("lax.z"));
        assertEquals(2, back.size());

        ByteArrayOutputStream one = new ByteArrayOutputStream();
        MakeExecutable.writeEscapedValue(new PrintStream(one), "a b\r");
        assertEquals("a b\\r" + System.lineSeparator(), one.toString());
    }

    @Test
    public void launcherPropertiesFollowTheLauncherKindAndFillTheDefaults() {
        MakeExecutable me = new MakeExecutable();
        me.setGuiLauncher(false);
        assertEquals("console", me.getPropertyValue("lax.stdout.redirect"));
        me.setPropertyList(new LAXPropertyData("lax.stderr.redirect", "/tmp/err.log", ""));
        me.setGuiLauncher(true);
        assertEquals("", me.getPropertyValue("lax.stdout.redirect"));
        assertEquals("/tmp/err.log", me.getPropertyValue("lax.stderr.redirect"));

        PropertyData plain = new PropertyData("lax.main.class", "x.Main", "");
        me.setPropertyList(new Vector(Arrays.asList(plain)));
        assertTrue(me.getPropertyTable().get("lax.main.class") instanceof LAXPropertyData);
        assertEquals("$USER_INSTALL_DIR$", me.getPropertyValue("lax.root.install.dir"));
        assertEquals("$IA_CLASSPATH$", me.getPropertyValue("lax.class.path"));
        assertEquals(MakeExecutable.stdoutDescription, ((PropertyData) me.getPropertyTable().get("lax.stdout.redirect")).getPropertyComment());
    }

    @Test
    public void namesAndRulesOfALauncher() {
        MakeExecutable me = new MakeExecutable();
        me.setDestinationName("My App.EXE");
        assertEquals("My_App.lax", me.getLaxFileName());
        assertEquals("My_App.EXE", me.getDestinationName());
        assertTrue(me.isInInvalidState());
        assertFalse(me.evalInstallRules(null));
        me.setMainClass("x.Main");
        assertFalse(me.isInInvalidState());
        assertTrue(me.evalInstallRules(null));
    }

    @Test
    public void aBuildWithoutTheLauncherResourcesFailsTheLauncher() throws Exception {
        File dir = Files.createTempDirectory("nojar").toFile();
        System.setProperty("ia.resource.jars", dir.getPath());
        MakeExecutable me = new MakeExecutable();
        me.setInstaller(new Installer());
        me.setDestinationName("app");
        me.setDestinationPath(dir.getPath());
        IAStatus status = me.installSelf();
        assertEquals(96, status.getStatus());
        assertFalse(new File(dir, "app").exists());
    }

}
