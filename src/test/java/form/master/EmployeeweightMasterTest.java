/*
 * Drives the EmployeeweightMaster form through its buttons and checks the employeeweight table in
 * the database after each action. Each test starts from reset() and a newly shown form, which
 * tearDown disposes. The add helper presses Add and fills the panel, and Save then stores the
 * record. The delete test seeds two rows of one date, reopens the form so it lists them, and
 * answers the confirmation with Yes.
 */
package form.master;

import static common.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EmployeeweightMasterTest {

    EmployeeweightMaster form;

    @BeforeEach
    void setUp() {
        reset();
        edt(() -> {
            form = new EmployeeweightMaster();
            form.setVisible(true);
        });
    }

    @AfterEach
    void tearDown() {
        edt(form::dispose);
    }

    /**
     * Presses Add and types into the panel's fields (refusal of a missing weight: BaseFormTest).
     */
    void add(String idNo, String... numbers) {
        // Add is clicked first in the same block, so the panel's fields are filled only after Add
        // has acted on the panel.
        edt(() -> {
            ((JButton) get(form, "addButton")).doClick();
            Object panel = get(form, "employeeweightPanel");
            ((JTextField) get(panel, "idNoField")).setText(idNo);
            String[] fields = {"weightField", "bp1Field", "bp2Field"};
            // Values map by position onto weight, bp1 and bp2, so at most three may be given.
            // Passing fewer leaves the later fields untouched.
            for (int i = 0; i < numbers.length; i++) {
                JFormattedTextField field = get(panel, fields[i]);
                field.setText(numbers[i]);
                try {
                    // setText alone only changes the text, and commitEdit parses it into the
                    // field's value. A text that does not parse is rethrown unchecked because the
                    // lambda cannot throw a checked exception.
                    field.commitEdit();
                } catch (java.text.ParseException ex) {
                    throw new RuntimeException(ex);
                }
            }
        });
    }

    @Test
    void deleteTakesTheSelectedOfTwoRecordsOfOneDate() throws Exception {
        sql("INSERT INTO employeeweight (Date, IDNo, Weight) VALUES ('2026-12-01 08:00', '1001', 70), ('2026-12-01 08:00', '1002', 80)");
        Object[] kept = new Object[1];
        // The form is reopened after the INSERT so that it loads both seeded rows. kept holds the
        // column-1 value of row 0, the record expected to survive deleting the selected row 1.
        edt(() -> {
            form.dispose();
            form = new EmployeeweightMaster();
            form.setVisible(true);
            form.selectRow(1);
            kept[0] = ((JTable) get(form, "employeeweightTable")).getValueAt(0, 1);
        });
        // The Yes answer is set up before the click is posted. Waiting on it, for at most 30
        // seconds, holds the test until the confirmation has been answered.
        Future<String> answer = answer("Yes");
        later(((JButton) get(form, "deleteButton"))::doClick);
        answer.get(30, TimeUnit.SECONDS);
        // the second row is gone from the database and from the table
        edt(() -> {
            JTable table = get(form, "employeeweightTable");
            assertEquals(1, table.getRowCount());
            assertEquals(kept[0], table.getValueAt(0, 1));
        });
        assertEquals(kept[0], value("SELECT IDNo FROM employeeweight"));
    }

    @Test
    void savesANewRecordDatedNow() {
        // One second is taken off because DATETIME drops fractions. For example, Add pressed at
        // 08:00:00.700 is stored as 08:00:00, which is still after a before of 07:59:59.700.
        long before = System.currentTimeMillis() - 1000;
        add("1001", "72.5", "120", "80");
        edt(() -> ((JButton) get(form, "saveButton")).doClick());
        Object[] row = rows("SELECT IDNo, Weight, BP1, BP2, CAST(Date AS CHAR) FROM employeeweight").get(0);
        // Only the first four columns are compared. BP1 and BP2 come back as doubles, so 120 and
        // 80 print as 120.0 and 80.0.
        assertEquals("[1001, 72.5, 120.0, 80.0]", Arrays.toString(Arrays.copyOf(row, 4)));
        // Dated when Add was pressed (DATETIME keeps whole seconds).
        long date = Timestamp.valueOf((String) row[4]).getTime();
        assertTrue(date >= before && date <= System.currentTimeMillis(), row[4] + " is not now");
    }
}
