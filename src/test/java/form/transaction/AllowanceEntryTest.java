/*
 * Exercises the AllowanceEntry form on two tasks: adding, saving, editing and cancelling allowance
 * types, and giving one type to employees. Employees are picked in a dialog, and their amounts are
 * typed into the table or pasted from the clipboard. setUp seeds type A Meal (monthly 1000, ratio
 * 0.5), type L Loan and employee E1. open builds and shows the form, which tearDown disposes. Each
 * check reads the adjustmenttype or employeeadjustment tables after Save.
 */
package form.transaction;

import static common.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.*;

import lookup.EmployeeDialog;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AllowanceEntryTest {

    AllowanceEntry form;

    @BeforeEach
    void setUp() {
        reset();
        sql("INSERT INTO adjustmenttype (AdjustmentTypeCode, Description, Monthly, Ratio, Type)"
                + " VALUES ('A-000100', 'Meal', 1000, 0.5, 'A'), ('L-000100', 'Loan', 0, 0, 'L')");
        employee("E1", "1001", "Cruz", "Ana", 'R', 'M', 20000);
    }

    @AfterEach
    void tearDown() {
        edt(form::dispose);
    }

    void open() {
        edt(() -> {
            form = new AllowanceEntry();
            form.setVisible(true);
        });
    }

    void click(String button) {
        edt(() -> ((JButton) get(form, button)).doClick());
    }

    /**
     * setText only changes the text, and commitEdit parses it with the field's formatter, so
     * 1,200.00 and 60% become the values Save stores. A parse failure is rethrown unchecked so the
     * helper can run inside lambdas.
     */
    static void type(JFormattedTextField field, String text) {
        field.setText(text);
        try {
            field.commitEdit();
        } catch (java.text.ParseException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Test
    void addsSavesAndCancelsTypesAndListsOnlyTypeA() {
        open();
        JTable summary = get(form, "summaryTable");
        JTextField description = get(form, "descriptionField");
        // Meal is listed, the loan (type 'L') is not.
        edt(() -> {
            assertEquals(1, summary.getRowCount());
            assertEquals("Meal", summary.getValueAt(0, 0));
        });
        click("addButton");
        edt(() -> {
            description.setText("Rice");
            type(get(form, "monthlyField"), "1,200.00");
            type(get(form, "ratioField"), "60%");
            ((JCheckBox) get(form, "taxableField")).doClick();
        });
        click("saveButton");
        // The series is empty after reset, so the first "A-" code is A-000001; 60% is 0.6.
        assertArrayEquals(new Object[]{"A", "Rice", 1200.0, 0.6, true, "admin"},
                rows("SELECT Type, Description, Monthly, Ratio, Taxable, CreatedID FROM adjustmenttype"
                        + " WHERE AdjustmentTypeCode = 'A-000001'").get(0));

        click("editButton");
        edt(() -> description.setText("Rice and oil"));
        // Cancel must bring the field back to the stored Rice. Editing again and saving with no
        // change then keeps Rice in the database.
        click("cancelButton");
        edt(() -> assertEquals("Rice", description.getText()));
        click("editButton");
        click("saveButton");
        assertEquals("Rice", value("SELECT Description FROM adjustmenttype WHERE AdjustmentTypeCode = 'A-000001'"));
    }

    @Test
    void givesTheTypeToEmployeesPickedInTheDialog() throws Exception {
        employee("E2", "1002", "Diaz", "Ben", 'R', 'M', 20000);
        open();
        JTable table = get(form, "employeeAdjustmentTable");
        // Row 0 of the summary is Meal, the only type A row, so Meal becomes the type whose
        // employees are edited.
        edt(() -> form.selectRow(0));
        click("editButton");
        // The click is posted with later so the test can reach the EmployeeDialog while it is
        // open.
        later(() -> ((JButton) get(form, "addEmployeeButton")).doClick());
        EmployeeDialog dialog = showing(EmployeeDialog.class);
        JTable picker = find(dialog, JTable.class);
        edt(() -> {
            // Column 0 of the picker is the tick box, and both employees, E1 and E2, are ticked.
            assertEquals(2, picker.getRowCount());
            picker.setValueAt(true, 0, 0);
            picker.setValueAt(true, 1, 0);
        });
        edt(findButton(dialog, "OK")::doClick);
        // Waits at most 10 seconds (100 × 100 ms) for both picked employees to appear. The loop
        // does not fail by itself; the asserts below do.
        for (int i = 0; i < 100 && table.getRowCount() < 2; i++) {
            Thread.sleep(100);
        }
        edt(() -> {
            // Both start with Meal's 1,000.00 and 0.5; row 0 is Cruz (the dialog sorts by name).
            assertEquals("[Cruz, Ana, 1000.0, 0.5, Diaz, Ben, 1000.0, 0.5]", List.of(table.getValueAt(0, 0),
                    table.getValueAt(0, 1), table.getValueAt(0, 2), table.getValueAt(1, 0),
                    table.getValueAt(1, 1), table.getValueAt(1, 2)).toString());
            // Column 1 is the amount. Its editor gets the formatted text, and stopCellEditing
            // commits 1,250.75 before the selection moves to row 1.
            table.editCellAt(0, 1);
            ((JTextField) table.getEditorComponent()).setText("1,250.75");
            table.getCellEditor().stopCellEditing();
            table.changeSelection(1, 1, false, false);
        });
        // The tab separates cells, so pasting at row 1, column 1 fills that row's amount and the
        // ratio beside it.
        StringSelection text = new StringSelection("1,500.50\t0.6");
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(text, text);
        edt(() -> {
            KeyStroke ctrlV = KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK);
            // Ctrl+V is looked up through the table's own key bindings and fired with
            // notifyAction, so the table's paste action runs without a real key press or focus.
            Action paste = table.getActionMap().get(table.getInputMap(JComponent.WHEN_FOCUSED).get(ctrlV));
            SwingUtilities.notifyAction(paste, ctrlV, new KeyEvent(table, KeyEvent.KEY_PRESSED, 0,
                    InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_V, KeyEvent.CHAR_UNDEFINED), table, InputEvent.CTRL_DOWN_MASK);
        });
        click("saveButton");
        List<Object[]> rows = rows("SELECT EmployeeCode, Monthly, Ratio FROM employeeadjustment"
                + " WHERE AdjustmentTypeCode = 'A-000100' ORDER BY EmployeeCode");
        // Cruz: amount typed, Meal's ratio kept; Diaz: amount and ratio pasted.
        assertEquals(2, rows.size());
        assertArrayEquals(new Object[]{"E1", 1250.75, 0.5}, rows.get(0));
        assertArrayEquals(new Object[]{"E2", 1500.5, 0.6}, rows.get(1));
    }

    @Test
    void doesNotListEntriesOfSeparatedEmployees() {
        employee("E3", "1003", "Reyes", "Carl", 'S', 'M', 20000);
        sql("INSERT INTO employeeadjustment (EmployeeCode, AdjustmentTypeCode, Monthly, Ratio)"
                + " VALUES ('E1', 'A-000100', 1000, 0.5), ('E3', 'A-000100', 1000, 0.5)");
        open();
        JTable table = get(form, "employeeAdjustmentTable");
        edt(() -> form.selectRow(0));
        // Reyes is separated: only Cruz is listed.
        edt(() -> {
            assertEquals(1, table.getRowCount());
            assertEquals("Cruz, Ana", String.valueOf(table.getValueAt(0, 0)));
        });
    }
}
