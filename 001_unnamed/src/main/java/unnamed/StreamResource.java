package unnamed;

import java.io.InputStream;

/** The installer-time name of {@link ZeroGStreamEntry}. */
public class StreamResource extends ZeroGStreamEntry {

    public StreamResource(InputStream in) {
        super(in);
    }
}
