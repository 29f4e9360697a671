/*
 * Exercises the generic Unix file, security and system-utility services in turn, each following
 * initialize(), then its calls, then cleanup(), all inside one scratch directory. The file service
 * changes times, modes and links on a file there and deletes a subtree. The security service
 * creates and removes a user and group with a run-specific name. The system service edits
 * variables with user.home pointed at the scratch directory and schedules files for deletion.
 * Results are checked independently through java.nio, File, or getent and id run as child
 * processes, and rm -rf removes the directory at the end.
 */
package examples;

import com.installshield.wizard.platform.genericunix.service.file.GenericUnixFileServiceImpl;
import com.installshield.wizard.platform.genericunix.service.security.GenericUnixSecurityServiceImpl;
import com.installshield.wizard.platform.genericunix.service.system.GenericUnixSystemUtilServiceImpl;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.security.GroupSpecification;
import com.installshield.wizard.service.security.UserSpecification;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Does the wizard's part for the generic Unix services: creates each service, starts it,
 * calls its methods on files, users and variables of its own, and cleans it up.
 * Creating users and changing /etc/profile need root; as another user those steps report their error.
 */
public class UnixServicesExample {

    public static void main(String[] args) throws Exception {
        Path scratch = Files.createTempDirectory("unixservices");
        String dir = scratch.toString();

        GenericUnixFileServiceImpl files = new GenericUnixFileServiceImpl();
        files.initialize();
        String f = dir + "/file.txt";
        Files.writeString(Path.of(f), "hello");
        // Sets a fixed epoch-millisecond modification time; the next line reads it back through
        // File rather than through the service.
        files.setFileModified(f, 1176681600000L);
        System.out.println("modified:      " + new java.util.Date(new File(f).lastModified()));
        System.out.println("owner/group:   " + files.getFileOwner(f) + "/" + files.getFileOwnerGroup(f));
        files.setFileExecutable(f);
        System.out.println("mode after setFileExecutable: " + Files.getPosixFilePermissions(Path.of(f)));
        String[] partitions = files.getPartitionNames();
        System.out.println("partitions:    " + String.join(", ", partitions));
        System.out.println("/ free bytes:  " + files.getPartitionFreeSpace("/") + ", format " + files.getPartitionFormat("/")
                + ", type " + files.getPartitionType("/"));
        // Octal, so the mask prints in its usual form, for example 22 for 0022.
        System.out.println("umask:         " + Integer.toOctalString(files.getSystemUMask()));
        System.out.println("long names:    " + files.supportsLongFileNames(dir));
        // The ServiceException raised for a name containing a colon is caught and its code and
        // message printed, so the run goes on.
        try {
            files.validateFileName("bad:name");
        } catch (ServiceException e) {
            System.out.println("bad:name:      " + e.getErrorCode() + " " + e.getMessage());
        }
        files.createSymbolicLink(f, dir + "/link", false);
        System.out.println("link made:     " + Files.readSymbolicLink(Path.of(dir, "link")));
        files.removeSymbolicLink(dir + "/link");
        Files.createDirectories(Path.of(dir, "tree/sub"));
        Files.writeString(Path.of(dir, "tree/sub/a"), "a");
        // The tree holds a nested directory and file, so the deletion has to descend; the next
        // line checks through File whether tree is gone.
        files.deleteDirectory(dir + "/tree", false, true);
        System.out.println("tree deleted:  " + !new File(dir, "tree").exists());
        files.cleanup();

        GenericUnixSecurityServiceImpl security = new GenericUnixSecurityServiceImpl();
        security.initialize();
        System.out.println("admin:         " + security.isCurrentUserAdmin());
        // nanoTime modulo one billion, in base 36, gives a short suffix that differs between runs;
        // for example, 123456789 gives ex21i3v9, and the group adds g to that.
        String name = "ex" + Long.toString(System.nanoTime() % 1000000000L, 36);
        try {
            security.createGroup(new GroupSpecification(name + "g"));
            // The last argument is thirty days from now in milliseconds: 86400000 ms per day times
            // 30.
            security.createUser(new UserSpecification(name, "Example User", new GroupSpecification[] { new GroupSpecification(name + "g") },
                    dir + "/home", System.currentTimeMillis() + 86400000L * 30));
            // Each run merges stderr into stdout, so this line shows the account entry and ids, or
            // the tools' error text.
            System.out.println("user created:  " + run("getent", "passwd", name) + run("id", name));
            security.deleteUser(name);
            security.deleteGroup(name + "g");
            System.out.println("user deleted:  " + run("getent", "passwd", name).isEmpty());
        } catch (ServiceException e) {
            System.out.println("users:         " + e.getMessage());
        }
        security.cleanup();

        // user.home is set before the system service is created, and the .profile and .login
        // written into the scratch directory are the files printed at the end.
        System.setProperty("user.home", dir);
        // EXAMPLE_OLD is defined here so the later prepend and delete calls have an existing
        // variable to work on.
        Files.writeString(Path.of(dir, ".profile"), "# profile\nEXAMPLE_OLD=\"x\"; export EXAMPLE_OLD\n");
        Files.writeString(Path.of(dir, ".login"), "# login\n");
        GenericUnixSystemUtilServiceImpl system = new GenericUnixSystemUtilServiceImpl();
        system.initialize();
        System.out.println("HOME (shell):  " + system.getEnvironmentVariable("HOME"));
        system.setEnvironmentVariable("EXAMPLE_HOME", "/opt/example");
        system.appendEnvironmentVariable("PATH", "/opt/example/bin", ":", 2);
        system.prependEnvironmentVariable("EXAMPLE_OLD", "y", ":", 2);
        system.deleteEnvironmentVariable("EXAMPLE_OLD");
        System.out.println("EXAMPLE_HOME:  " + system.getRawEnvironmentVariable("EXAMPLE_HOME", 2));
        String tmp = dir + "/leftover";
        Files.writeString(Path.of(tmp), "x");
        system.addFileToDeleteOnExit(tmp);
        system.addDirectoryToRecursivelyDeleteOnExit(dir + "/home");
        system.deleteFilesAfterExit();
        system.cleanup();
        System.out.println("logout needed: " + system.isLogoutRequired());
        System.out.println("~/.profile:\n" + Files.readString(Path.of(dir, ".profile")));
        System.out.println("~/.login:\n" + Files.readString(Path.of(dir, ".login")));
        // The pause leaves time for deletion carried out outside this thread to finish before the
        // file is checked.
        Thread.sleep(500);
        System.out.println("leftover deleted by the cleanup script: " + !new File(tmp).exists());
        // Removes the scratch tree with whatever it still holds; waitFor keeps main from returning
        // before rm finishes.
        new ProcessBuilder("rm", "-rf", dir).start().waitFor();
    }

    /**
     * Output is read fully before waitFor, so the child cannot block on a full pipe. The exit
     * status is ignored, so getent for a missing user yields an empty string.
     */
    private static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        return out;
    }
}
