/*
 * Builds the uninstaller archive on ZeroGJarMerger: build runs merge, and the overridden writeMore
 * adds resources, custom code zips, extra streams and the script, in that order. Each name passed
 * through putEntry gets the prefix that is set at that moment.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipFile;

/**
 * Writes uninstaller.jar: the runtime classes the manifests name from the source archives, the
 * class-path resources listed (missing ones left out), every entry of the custom code zips, the
 * extra streams under their names, and the uninstaller's script. An entry prefix, when set, goes
 * before every name.
 */
public class UninstallerJarBuilder extends ZeroGJarMerger {

    private final String[] resourcePaths;
    private final ZipFile[] customCodeZips;
    private final InputStream[] extras;
    private final String[] extraNames;
    private String prefix = "";
    private SerializedScript script;

    public UninstallerJarBuilder(OutputStream out, File[] sources, InputStream[] manifests, String[] resourcePaths, ZipFile[] customCodeZips, InputStream[] extras, String[] extraNames) {
        super(out, sources, manifests);
        // A null array counts as empty, so its loop in writeMore runs zero times.
        this.resourcePaths = resourcePaths == null ? new String[0] : resourcePaths;
        this.customCodeZips = customCodeZips == null ? new ZipFile[0] : customCodeZips;
        this.extras = extras == null ? new InputStream[0] : extras;
        this.extraNames = extraNames == null ? new String[0] : extraNames;
    }

    public void setEntryPrefix(String prefix) {
        // A missing trailing slash is added: "lib" becomes "lib/", while "lib/" stays as it is.
        this.prefix = prefix.endsWith("/") ? prefix : prefix + "/";
    }

    public void addScript(SerializedScript script) {
        this.script = script;
    }

    public void build() throws IOException {
        merge();
    }

    protected void putEntry(String name, InputStream in) throws IOException {
        super.putEntry(prefix + name, in);
    }

    protected void writeMore() throws IOException {
        for (int i = 0; i < resourcePaths.length; i++) {
            if (resourcePaths[i] == null || resourcePaths[i].length() == 0) continue;
            String name = ZeroGResourceNames.resolve(resourcePaths[i]);
            // A resource that cannot be found gives a null stream and is left out; a found one is
            // closed after it is copied.
            InputStream in = ZeroGUtil.getResourceStream(name);
            if (in != null) try (InputStream r = in) {
                putEntry(name, r);
            }
        }
        for (int i = 0; i < customCodeZips.length; i++) {
            // Each zip is closed once copied, even when copying fails, so the builder owns the
            // zips it is given.
            try (ZipFile z = customCodeZips[i]) {
                copyZip(z, null);
            }
        }
        for (int i = 0; i < extras.length; i++) {
            // extraNames is read at the same index as extras, so it needs at least as many names
            // as there are streams.
            try (InputStream in = extras[i]) {
                putEntry(extraNames[i], in);
            }
        }
        // The script goes in under its file's bare name.
        if (script != null) try (InputStream in = new FileInputStream(script.getFile())) {
            putEntry(script.getFile().getName(), in);
        }
    }
}
