package unnamed;

import com.zerog.ia.installer.util.BidiUtil;

/**
 * Gives the installer's text direction helper.
 */
public class BidiProvider {

    private static final BidiUtil BIDI_UTIL = new BidiUtil();

    public static BidiUtil getBidiUtil() {
        return BIDI_UTIL;
    }
}
