/*
 * Builds a merge-module script from a sub-installer in a temporary folder, puts two copies into a
 * host installer (one among the pre-install pieces, one in the install stage through
 * StageDriver.withHost), and stores their merged scripts in a build jar. The wizard is then driven
 * through them to check the folders made and the variables returned. module() and build() are
 * public static helpers; build() takes the installer after the modules are placed in it, and ends
 * by pointing ia.resource.jars at its folder so the run can find the stored scripts.
 */
package com.zerog.ia.installer.actions;

import static com.zerog.ia.installer.WizardDriver.*;
import static org.junit.Assert.*;

import com.zerog.ia.installer.DynamicMergeModule;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.StageDriver;
import com.zerog.ia.installer.util.SubInstallerVariableAtom;
import com.zerog.ia.installer.util.VariableManager;
import com.zerog.resources.ZGBuildOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;

import unnamed.ScriptSerializer;

/**
 * A merge module at run time, merged and built as the designer does it: its pieces, in
 * pre-install (its panel's title too) and in the install stage, run with the sub-installer's
 * variables, which get the values passed in and give back the ones passed out (a name that
 * refers to itself is kept).
 */
public class MergeModuleTest {

    /**
     * The path and name may hold $VAR$ references; the test's folders "pre" and "stage" show they
     * are resolved when the piece runs, not here.
     */
    static InstallDirectory directory(String path, String name) {
        InstallDirectory d = new InstallDirectory();
        d.setDestinationPath(path);
        d.setDestinationName(name);
        return d;
    }

    /**
     * Type and phase are passed through unchanged; in module() type 0 carries a value into the
     * sub-installer, and type 1 names the host variable that receives a value back.
     */
    static SubInstallerVariableAtom atom(String name, String value, int type, int phase) {
        SubInstallerVariableAtom a = new SubInstallerVariableAtom();
        a.setName(name);
        a.setValue(value);
        a.setType(type);
        a.setPhase(phase);
        return a;
    }

    /** A merge module script in a folder of its own, and a piece that merges it. */
    public static BuildTimeMergeModule module() throws Exception {
        // A new temporary folder on each call keeps the two copies' scripts apart.
        File dir = Files.createTempDirectory("module").toFile();
        Installer sub = new Installer();
        sub.setIsMergeModule(true);
        sub.getInitialVariables().put("PART", "stage");
        sub.getInitialVariables().put("RESULT", "made by the $WHO$");
        // WHO refers to itself; RESULT uses it once, so the host's MAIN_RESULT must read "made by
        // the module$WHO$", with the self-reference kept rather than expanded again.
        sub.getInitialVariables().put("WHO", "module$WHO$");
        sub.getInitialVariables().put("INSTALL_SUCCESS", "WARNING");
        // The host's PRODUCT_NAME is "Main Product", so a panel titled "Module Part" proves the
        // module's pieces resolve against the sub-installer's own variables.
        sub.getInitialVariables().put("PRODUCT_NAME", "Module Part");
        sub.getPreInstallActions().add(directory("$SUB_DIR$", "pre"));
        sub.getPreInstallActions().add(panel("$PRODUCT_NAME$"));
        sub.getPostInstallActions().add(directory("$SUB_DIR$", "$PART$"));
        // One SUB_DIR atom for each of phases 2 and 3, both taking the host's USER_INSTALL_DIR.
        for (int phase = 2; phase <= 3; phase++) sub.getAdvertisedVariables().add(atom("SUB_DIR", "$USER_INSTALL_DIR$", 0, phase));
        sub.getAdvertisedVariables().add(atom("RESULT", "MAIN_RESULT", 1, 2));
        sub.getAdvertisedVariables().add(atom("INSTALL_SUCCESS", "SUB_STATUS", 1, 3));
        ScriptSerializer.serialize(new File(dir, "module.iap_xml"), sub, false);
        BuildTimeMergeModule module = new BuildTimeMergeModule();
        module.setProject(new DynamicMergeModule());
        module.setResourcePath(dir.getPath());
        module.setResourceName("module.iap_xml");
        return module;
    }

    /** Merges the installer's modules and stores their scripts in the build output, as a build does. */
    public static void build(Installer installer, BuildTimeMergeModule... modules) throws Exception {
        // adoptPieces runs before doMerge, so every module is already inside the installer when it
        // merges.
        File build = Files.createTempDirectory("build").toFile();
        installer.adoptPieces();
        try (ZGBuildOutputStream out = new ZGBuildOutputStream(new FileOutputStream(new File(build, "merge.jar")))) {
            for (BuildTimeMergeModule module : modules) {
                module.doMerge(true);
                module.zipTo(out, null);
            }
        }
        // Set only after the try block has closed the stream, so merge.jar is complete when a run
        // reads it.
        System.setProperty("ia.resource.jars", build.getPath());
    }

    @Test
    public void theModulesPiecesRunWithTheValuesPassedInAndGiveBackItsOwn() throws Exception {
        File target = Files.createTempDirectory("merge").toFile();
        BuildTimeMergeModule pre = module(), stage = module();
        // The "pre" module follows the "Folder" panel in pre-install; the "stage" module goes to
        // the install stage.
        Installer installer = StageDriver.withHost(installer("Merge", panel("Folder"), pre), stage);
        installer.getInitialVariables().put("USER_INSTALL_DIR", target.getPath());
        installer.getInitialVariables().put("PRODUCT_NAME", "Main Product");
        installer.getPostInstallActions().add(panel("Finish"));
        build(installer, pre, stage);
        start(installer);
        next();
        // One next() from "Folder" reaches the module's panel, whose title must come from the
        // module.
        await("Module Part");
        assertEquals("Module Part", panelTitle());
        next();
        await("Finish");
        // Both folders under the host's target show SUB_DIR received USER_INSTALL_DIR, and that
        // $PART$ became "stage".
        assertTrue(new File(target, "pre").isDirectory());
        assertTrue(new File(target, "stage").isDirectory());
        assertEquals("made by the module$WHO$", VariableManager.getInstance().getVariable("MAIN_RESULT"));
        assertEquals("WARNING", VariableManager.getInstance().getVariable("INSTALL_SUCCESS"));
    }

    @Test
    public void mergeIfMissingMergesOnceThenNotAgain() throws Exception {
        BuildTimeMergeModule module = module();
        installer("Merge", module).adoptPieces();
        // The second call must leave the first merged child in place, which assertSame checks by
        // identity.
        module.mergeIfMissing();
        InstallPiece merged = (InstallPiece) module.getVisualChildrenVector().firstElement();
        module.mergeIfMissing();
        assertSame(merged, module.getVisualChildrenVector().firstElement());
    }
}
