package renderer;

import javax.swing.table.DefaultTableCellRenderer;

import converter.FingerNoConverter;

/**
 * Shows a finger number by its name, e.g. 1 as Right Thumb. A null cell is blank and an
 * unknown number is shown as it is.
 */
public class FingerNoRenderer extends DefaultTableCellRenderer {

    FingerNoConverter converter = new FingerNoConverter();

    @Override
    protected void setValue(Object value) {
        Object label = converter.convertForward(value);
        if (label != null) {
            setText(label.toString());
        } else {
            setText(value == null ? "" : value.toString());
        }
    }
}
