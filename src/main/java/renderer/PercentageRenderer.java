package renderer;

import java.text.DecimalFormat;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a ratio as a percentage, right-aligned. The "%" suffix makes DecimalFormat multiply by
 * 100, so 0.6 with pattern "#" shows as 60%.
 */
public class PercentageRenderer extends DefaultTableCellRenderer {

    DecimalFormat format;

    public PercentageRenderer(String pattern) {
        format = new DecimalFormat(pattern + "%");
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    @Override
    protected void setValue(Object value) {
        if (value instanceof Number) {
            setText(format.format(value));
        } else {
            setText(value == null ? "" : value.toString());
        }
    }
}
