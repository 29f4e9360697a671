/*
 * Progress bar that can also advance by relative steps.
 */
package unnamed;

import javax.swing.JProgressBar;

/** A horizontal progress bar. */
public class ProgressBarComponent extends JProgressBar {

    /**
     * JProgressBar clamps the sum to its minimum and maximum.
     */
    public void incrementValue(int amount) {
        setValue(getValue() + amount);
    }
}
