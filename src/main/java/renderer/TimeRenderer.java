package renderer;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a time cell as hh:mm a, e.g. 08:00 AM. A null cell is blank.
 */
public class TimeRenderer extends DefaultTableCellRenderer {

    SimpleDateFormat format = new SimpleDateFormat("hh:mm a");

    @Override
    protected void setValue(Object value) {
        if (value instanceof Date) {
            setText(format.format((Date) value));
        } else {
            setText(value == null ? "" : value.toString());
        }
    }
}
