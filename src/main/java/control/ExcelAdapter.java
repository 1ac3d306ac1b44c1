package control;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.text.ParsePosition;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * Lets a table copy and paste blocks of cells with a spreadsheet. Ctrl+C puts the selected cells
 * on the system clipboard as tab-separated rows. Ctrl+V writes tab-separated rows from the
 * clipboard into the table, starting at the top-left selected cell; only editable cells are
 * written, and each text is converted to the class of its column.
 */
public class ExcelAdapter implements ActionListener {

    private JTable table;
    private Clipboard clipboard;

    public ExcelAdapter(JTable table) {
        this.table = table;
        this.clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        KeyStroke copy = KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK, false);
        KeyStroke paste = KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK, false);
        // WHEN_FOCUSED bindings come before the table's own copy and paste bindings.
        table.registerKeyboardAction(this, "Copy", copy, JComponent.WHEN_FOCUSED);
        table.registerKeyboardAction(this, "Paste", paste, JComponent.WHEN_FOCUSED);
    }

    public void actionPerformed(ActionEvent e) {
        if ("Copy".equals(e.getActionCommand())) {
            copy();
        } else if ("Paste".equals(e.getActionCommand())) {
            paste();
        }
    }

    private void copy() {
        // The cells the table shows as selected: whole rows when only rows can be selected.
        int[] rows = table.getRowSelectionAllowed() ? table.getSelectedRows() : all(table.getRowCount());
        int[] columns = table.getColumnSelectionAllowed() ? table.getSelectedColumns() : all(table.getColumnCount());
        if (rows.length == 0 || columns.length == 0) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows.length; i++) {
            if (i > 0) {
                sb.append("\n");
            }
            for (int j = 0; j < columns.length; j++) {
                if (j > 0) {
                    sb.append("\t");
                }
                Object value = table.getValueAt(rows[i], columns[j]);
                sb.append(value == null ? "" : value.toString());
            }
        }
        StringSelection selection = new StringSelection(sb.toString());
        clipboard.setContents(selection, selection);
    }

    private void paste() {
        int startRow = table.getSelectedRow();
        int startColumn = table.getSelectedColumn();
        if (startRow < 0 || startColumn < 0) {
            return;
        }

        String text;
        try {
            text = (String) clipboard.getData(DataFlavor.stringFlavor);
        } catch (Exception e) {
            // Nothing on the clipboard that can be read as text.
            return;
        }

        // A spreadsheet may end rows with "\r\n" and ends the last row too.
        String[] lines = text.split("\r?\n");
        for (int i = 0; i < lines.length; i++) {
            int row = startRow + i;
            if (row >= table.getRowCount()) {
                break;
            }
            String[] cells = lines[i].split("\t", -1);
            for (int j = 0; j < cells.length; j++) {
                int column = startColumn + j;
                if (column >= table.getColumnCount()) {
                    break;
                }
                if (!table.isCellEditable(row, column)) {
                    continue;
                }
                Class columnClass = table.getColumnClass(column);
                Object value = convert(cells[j], columnClass);
                // Text that does not fit the column, such as a blank in a number column, leaves
                // the cell as it was.
                if (value != null) {
                    table.setValueAt(value, row, column);
                }
            }
        }
    }

    /**
     * Converts a pasted text to the column class. Numbers are parsed with the locale's number
     * format, so "1,500.00" works. Returns null when the text cannot be converted.
     */
    private Object convert(String text, Class columnClass) {
        if (columnClass == String.class || columnClass == Object.class) {
            return text;
        }
        if (Number.class.isAssignableFrom(columnClass)) {
            String trimmed = text.trim();
            ParsePosition position = new ParsePosition(0);
            Number number = NumberFormat.getNumberInstance().parse(trimmed, position);
            if (number == null || position.getIndex() != trimmed.length()) {
                return null;
            }
            if (columnClass == Float.class) {
                return number.floatValue();
            }
            if (columnClass == Integer.class) {
                return number.intValue();
            }
            return number.doubleValue();
        }
        return null;
    }

    private int[] all(int count) {
        int[] indexes = new int[count];
        for (int i = 0; i < count; i++) {
            indexes[i] = i;
        }
        return indexes;
    }
}
