package common;

import com.digitalpersona.uareu.Fid;
import com.digitalpersona.uareu.Reader;

/**
 * Captures a fingerprint through the reader.
 */
public class Fingerprint {

    private Reader reader = new Reader();

    /**
     * The captured fingerprint, or null when none was read.
     */
    public Fid Capture() {
        return reader.Capture();
    }
}
