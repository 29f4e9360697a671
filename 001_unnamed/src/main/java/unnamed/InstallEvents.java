package unnamed;

import java.util.Vector;
import java.util.function.IntConsumer;

/**
 * Stages of a run, sent to whoever listens: 2 post-install starts, 3 the install starts,
 * 4 pre-install ends, 5 the installer exits, 6 the install is finished.
 */
public class InstallEvents {

    public static final Dispatcher dispatcher = new Dispatcher();

    public static class Dispatcher {

        private final Vector listeners = new Vector();

        public void addListener(IntConsumer listener) {
            listeners.addElement(listener);
        }

        public void fire(int event) {
            Object[] l = listeners.toArray();
            for (int i = 0; i < l.length; i++) ((IntConsumer) l[i]).accept(event);
        }
    }
}
