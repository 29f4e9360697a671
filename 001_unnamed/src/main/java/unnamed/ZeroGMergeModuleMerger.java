package unnamed;

import com.zerog.ia.installer.DynamicMergeModule;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.BuildTimeMergeModule;
import com.zerog.ia.installer.util.ZGPathManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

/**
 * Merges a merge module's script into a merge module piece: the pieces of the module's
 * pre-install (or post-install, by where the piece sits) become the piece's children, and the
 * script is kept among the merge resources (work directory/mergeResources/file key).
 */
public class ZeroGMergeModuleMerger {

    private final BuildTimeMergeModule module;

    public ZeroGMergeModuleMerger(BuildTimeMergeModule module) {
        this.module = module;
    }

    public boolean merge(DynamicMergeModule project) {
        File script = new File(ZGPathManager.getInstance().getSubstitutedFilePath(project.getResourcePath()), project.getResourceName());
        try {
            Installer merged = ScriptSerializer.read(script);
            project.setMergeModuleInstaller(merged);
            Vector pieces = module.isPreInstallAction() ? merged.getPreInstallActions() : merged.getPostInstallActions();
            for (int i = 0; i < pieces.size(); i++) {
                module.addVisualChild((com.zerog.ia.installer.InstallPiece) pieces.elementAt(i));
            }
            module.setInstallLabels(merged.getOrderedInstallLabels());
            File resources = new File(ZeroGFileUtil.getWorkDirectory() + File.separator + "mergeResources", ZeroGFileUtil.getFileKey(module.getResourceFile()));
            resources.mkdirs();
            Files.copy(script.toPath(), new File(resources, script.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            ZeroGBuildLog.getInstance().reportFileError(module.getVisualNameSelf(), script.getName(), script.getParent(), e.getMessage());
            return false;
        }
    }
}
