package renderer;

import java.text.SimpleDateFormat;

/**
 * Shows a time cell as hh:mm a, e.g. 08:00 AM. A null cell is blank.
 */
public class TimeRenderer extends DateRenderer {

    public TimeRenderer() {
        format = new SimpleDateFormat("hh:mm a");
    }
}
