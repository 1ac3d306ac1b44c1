package renderer;

import javax.swing.table.DefaultTableCellRenderer;

import converter.BaseConverter;
import converter.EmploymentStatusConverter;

/**
 * Shows an employment status code by its label, e.g. 'R' as Regular. A null cell is blank and an
 * unknown code is shown as it is.
 */
public class EmployeeStatusRenderer extends DefaultTableCellRenderer {

    BaseConverter converter = new EmploymentStatusConverter();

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
