package editor;

import java.awt.Component;
import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.DefaultCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * Edits a table cell as a number in the given DecimalFormat pattern and hands back a Double.
 * DecimalFormat parses whole numbers to a Long, so the value is converted. An empty cell gives
 * null; text that cannot be parsed keeps the editor open.
 */
public class DoubleEditor extends DefaultCellEditor {

    JFormattedTextField field;

    public DoubleEditor(String pattern) {
        super(new JFormattedTextField());
        field = (JFormattedTextField) getComponent();
        field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat(pattern))));
        field.setHorizontalAlignment(SwingConstants.TRAILING);
        // The editor decides when to commit, not the focus change.
        field.setFocusLostBehavior(JFormattedTextField.PERSIST);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // setValue shows the number in the pattern instead of Double.toString.
        field.setValue(value);
        return field;
    }

    @Override
    public Object getCellEditorValue() {
        if (field.getText().trim().isEmpty()) {
            return null;
        }
        try {
            field.commitEdit();
        } catch (ParseException e) {
            // Keeps the last valid value.
        }
        Object value = field.getValue();
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return null;
    }

    @Override
    public boolean stopCellEditing() {
        if (!field.getText().trim().isEmpty()) {
            try {
                field.commitEdit();
            } catch (ParseException e) {
                Toolkit.getDefaultToolkit().beep();
                return false;
            }
        }
        return super.stopCellEditing();
    }
}
