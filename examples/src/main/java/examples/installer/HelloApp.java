package examples.installer;

/** The demo's installed program, run by its launcher: greets from where it was installed. */
public class HelloApp {
    public static void main(String[] args) {
        System.out.println("Hello from " + System.getProperty("lax.root.install.dir") + (args.length > 0 ? ", args: " + String.join(" ", args) : ""));
    }
}
