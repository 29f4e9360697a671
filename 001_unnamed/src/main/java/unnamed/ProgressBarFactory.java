package unnamed;

/** Makes the installer's progress bars. */
public class ProgressBarFactory {

    /** Style 1 shows the value as a percentage on the bar; any other style shows the bar alone. */
    public static ProgressBarComponent createProgressBar(int style) {
        ProgressBarComponent bar = new ProgressBarComponent();
        bar.setStringPainted(style == 1);
        return bar;
    }
}
