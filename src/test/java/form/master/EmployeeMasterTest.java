/*
 * Exercises the EmployeeMaster form against seeded test data: search and status filter, adding
 * with a required-field check, edit, cancel, delete, separation, leave balances, fingerprint
 * capture, printed documents and record navigation. Each test starts from reset data with the
 * persistence cache emptied and a freshly shown form, which is disposed afterwards. Swing work
 * runs on the event thread through edt, and clicks that open modal dialogs go through later with a
 * prepared answer. Private components are reached by name. Results are checked in the form's table
 * and title and directly in database rows.
 */
package form.master;

import static common.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import lookup.BaseLookup;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.toedter.calendar.JDateChooser;

class EmployeeMasterTest {

    EmployeeMaster form;

    @BeforeEach
    void open() {
        reset();
        // rows of an earlier test may still sit in the shared cache under the same codes
        entityManager().getEntityManagerFactory().getCache().evictAll();
        // The form is built and shown on the event thread, as Swing requires.
        edt(() -> {
            form = new EmployeeMaster();
            form.setVisible(true);
        });
    }

    @AfterEach
    void close() {
        edt(() -> form.dispose());
    }

    /** A component of the employee panel or of its nested payroll panel. */
    <T> T field(String name) {
        Object panel = get(form, "employeePanel");
        // A name missing from the employee panel raises IllegalArgumentException and is looked up
        // again on the nested employeepayrollPanel. A name on neither panel throws from that
        // second get.
        try {
            return get(panel, name);
        } catch (IllegalArgumentException ex) {
            return get(get(panel, "employeepayrollPanel"), name);
        }
    }

    void click(String button) {
        // Used only for buttons that open no dialog: the tests assert right after this returns,
        // relying on the click having finished on the event thread.
        edt(() -> ((JButton) get(form, button)).doClick());
    }

    /** Clicks a button that opens a message or confirmation, presses the answer, gives the message. */
    String clickAnswer(String button, String answer) throws Exception {
        // The answer is prepared before the click, since a click that opens a modal dialog blocks
        // until it closes; hence later rather than edt.
        Future<String> message = answer(answer);
        later(() -> ((JButton) get(form, button)).doClick());
        // Waits at most 20 s for the dialog's text, so a dialog that never appears fails with a
        // timeout.
        String text = message.get(20, TimeUnit.SECONDS);
        edt(() -> { }); // let the click finish after the dialog closes
        return text;
    }

    /** Enter in the filter field, as the key listener sees it. */
    void filter(String text, int status) {
        edt(() -> {
            JTextField filterField = get(form, "filterField");
            ((JComboBox) get(form, "statusFilter")).setSelectedIndex(status);
            filterField.setText(text);
            // The filter reacts to a released Enter key, so that event is dispatched straight to
            // the field after its text is set.
            filterField.dispatchEvent(new KeyEvent(filterField, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        });
    }

    List<String> listed() {
        JTable table = get(form, "employeeTable");
        List<String> names = new ArrayList<>();
        edt(() -> {
            // Column 1 holds the last name. The rows are read on the event thread into a list that
            // is returned once edt has finished.
            for (int i = 0; i < table.getRowCount(); i++) {
                names.add((String) table.getValueAt(i, 1));
            }
        });
        return names;
    }

    /** Lists every employee and selects the first. */
    void selectFirst() {
        filter("", 2);
        edt(() -> form.selectRow(0));
    }

    void text(String name, String text) {
        edt(() -> ((JTextField) field(name)).setText(text));
    }

    @Test
    void findMatchesEachColumnNarrowedByStatus() {
        employee("E-1", "A100", "Santos", "Ana", 'R', 'M', 20000);
        employee("E-2", "B200", "Reyes", "Ben", 'P', 'M', 20000);
        employee("E-3", "C300", "Cruz", "Carl", 'S', 'M', 20000);
        sql("UPDATE employee SET CostCenterDepartment = 'ADM', Suffix = 'III' WHERE EmployeeCode = 'E-1'");
        sql("UPDATE employee SET SectionCode = 'GEN', MiddleName = 'Lim', LevelCode = 'Supervisor' WHERE EmployeeCode = 'E-2'");
        sql("UPDATE employee SET CostCenterBranch = 'MAIN', PositionCode = 'CLERK' WHERE EmployeeCode = 'E-3'");
        // Each term must match a single column of one employee: ID, first, last or middle name,
        // suffix, department, section, branch, level or position. Administration finds the ADM
        // department and Clerk the CLERK position. An empty term lists all three in last-name
        // order.
        String[][] cases = {{"A100", "[Santos]"}, {"Ana", "[Santos]"}, {"Santos", "[Santos]"}, {"III", "[Santos]"},
            {"Lim", "[Reyes]"}, {"Administration", "[Santos]"}, {"GEN", "[Reyes]"}, {"MAIN", "[Cruz]"},
            {"Supervisor", "[Reyes]"}, {"Clerk", "[Cruz]"}, {"", "[Cruz, Reyes, Santos]"}};
        for (String[] c : cases) {
            filter(c[0], 2);
            assertEquals(c[1], listed().toString(), c[0]);
        }
        filter("", 0);
        assertEquals("[Reyes, Santos]", listed().toString());
        filter("", 1);
        assertEquals("[Cruz]", listed().toString());
        // The status narrows the search: Clerk matches only Cruz, who is separated, so status 0
        // lists nobody.
        filter("Clerk", 0);
        assertEquals("[]", listed().toString());
    }

    @Test
    void addRefusesMissingBasicPayThenSavesWithCode() throws Exception {
        // Add clears the fields and enables the ID field. The title follows the typed name as
        // "Last, First (ID)".
        click("addButton");
        assertEquals("", ((JTextField) field("lastNameField")).getText());
        assertTrue(((JTextField) field("idNoField")).isEnabled());
        text("idNoField", "900");
        text("lastNameField", "Lopez");
        text("firstNameField", "Mia");
        assertEquals("Lopez, Mia (900)", form.getTitle());
        edt(() -> {
            ((JComboBox) field("employeeStatusField")).setSelectedItem("Regular");
            ((JComboBox) field("payTypeField")).setSelectedItem("Monthly");
        });
        // the department lookup offers the one seeded department, ADM
        Future<String> lookup = answer("OK");
        later(() -> ((JButton) get((BaseLookup) field("departmentField"), "lookupButton")).doClick());
        lookup.get(20, TimeUnit.SECONDS);

        // Saving with no salary is refused and nothing reaches the employee table.
        assertEquals("Basic Pay is required.", clickAnswer("saveButton", "OK"));
        assertEquals(0L, value("SELECT COUNT(*) FROM employee"));

        edt(() -> {
            JFormattedTextField salary = field("salaryField");
            // The grouped text 25,000.00 becomes the field's value only after commitEdit. Its
            // checked ParseException is rethrown unchecked because the lambda cannot throw it.
            salary.setText("25,000.00");
            try {
                salary.commitEdit();
            } catch (java.text.ParseException ex) {
                throw new RuntimeException(ex);
            }
        });
        click("saveButton");
        Object[] row = rows("SELECT EmployeeCode, IDNo, LastName, FirstName, EmployeeStatus, PayType, Salary,"
                + " CostCenterDepartment, CreatedID FROM employee").get(0);
        // The code comes from the E- series with six digits, E-000001 being the first. Status and
        // pay type are stored as the codes R and M, the department as ADM from the lookup, and
        // CreatedID as admin.
        assertArrayEquals(new Object[]{"E-000001", "900", "Lopez", "Mia", "R", "M", 25000.0, "ADM", "admin"}, row);
    }

    @Test
    void editSaveStoresAndEditCancelDrops() {
        employee("E-1", "100", "Cruz", "Juan", 'R', 'M', 20000);
        // A leave row gives the leave table something to remove in the cancelled edit below.
        sql("INSERT INTO employeeleave (EmployeeCode, LeaveTypeCode, Allocated, Available) VALUES ('E-1', 'VL', 5, 5)");
        selectFirst();
        click("editButton");
        text("lastNameField", "Cruzado");
        // Saving an edit stores the new name and stamps UpdatedID with the user.
        click("saveButton");
        assertEquals("Cruzado", value("SELECT LastName FROM employee"));
        assertEquals("admin", value("SELECT UpdatedID FROM employee"));

        click("editButton");
        text("lastNameField", "Other");
        // the leave table's changes are dropped too: the removed VL row and an added row
        JTable leaveTable = get(form, "leaveTable");
        edt(() -> leaveTable.setRowSelectionInterval(0, 0));
        click("removeLeaveButton");
        click("addLeaveButton");
        // Cancel must drop the name change and both leave-table changes, both in the database and
        // in the fields and list.
        click("cancelButton");
        assertEquals("Cruzado", value("SELECT LastName FROM employee"));
        assertEquals("Cruzado", ((JTextField) field("lastNameField")).getText());
        assertEquals("[Cruzado]", listed().toString());
        // a later save must not store the dropped changes either
        click("editButton");
        click("saveButton");
        assertEquals("Cruzado", value("SELECT LastName FROM employee"));
        // VL is still the only leave row: neither the cancelled removal nor the cancelled added
        // row came back on this save.
        assertEquals("[VL]", flat(rows("SELECT LeaveTypeCode FROM employeeleave")));
    }

    @Test
    void deleteRemovesEmployeeOnYes() throws Exception {
        employee("E-1", "100", "Cruz", "Juan", 'R', 'M', 20000);
        selectFirst();
        // Delete asks for confirmation. Yes removes the row from the table and from the list.
        assertEquals("Are you sure you want to delete this record?", clickAnswer("deleteButton", "Yes"));
        assertEquals(0L, value("SELECT COUNT(*) FROM employee"));
        assertEquals(0, listed().size());
    }

    @Test
    void separationSetsStatusAndDateSeparated() {
        employee("E-1", "100", "Cruz", "Juan", 'R', 'M', 20000);
        selectFirst();
        click("editButton");
        // Separation with an effectivity date, once saved, sets EmployeeStatus and MovementType to
        // S and DateSeparated to that date.
        edt(() -> {
            ((JComboBox) field("movementTypeField")).setSelectedItem("Separation");
            ((JDateChooser) field("effectivityDateField")).setDate(java.sql.Date.valueOf("2026-12-20"));
        });
        click("saveButton");
        Object[] row = rows("SELECT EmployeeStatus, MovementType, DateSeparated FROM employee").get(0);
        assertEquals("[S, S, 2026-12-20]", List.of(row[0], row[1], row[2].toString()).toString());
        // Status 1 now lists the separated employee.
        filter("", 1);
        assertEquals("[Cruz]", listed().toString());
    }

    @Test
    void leavesAddSaveRemoveAndUsedRefused() throws Exception {
        employee("E-1", "100", "Cruz", "Juan", 'R', 'M', 20000);
        // VL 5 with one paid day filed against it
        sql("INSERT INTO employeeleave (EmployeeLeaveID, EmployeeCode, LeaveTypeCode, Allocated, Used, Available, Status)"
                + " VALUES (1, 'E-1', 'VL', 5, 1, 4, 'A')");
        // An approved paid leave of 8 hours in period 24 is filed against balance 1, so the VL row
        // counts as used.
        sql("INSERT INTO leaves (EmployeeCode, EmployeeLeaveID, PeriodID, LeaveStart, LeaveEnd, Hours, Remarks, Paid,"
                + " DateApplied, Status, CreatedID, CreatedDate) VALUES ('E-1', 1, 24, '2026-12-17', '2026-12-17', 8,"
                + " 'x', 1, '2026-12-16', 'A', 'admin', NOW())");
        selectFirst();
        click("editButton");
        JTable leaveTable = get(form, "leaveTable");
        edt(() -> leaveTable.setRowSelectionInterval(0, 0));
        // A used leave row cannot be removed, and the refusal comes as a message.
        assertEquals("Cannot remove used leaves.", clickAnswer("removeLeaveButton", "OK"));

        click("addLeaveButton");
        // The added row is the second one, and both its type and allocation cells can be edited.
        assertEquals(2, leaveTable.getRowCount());
        assertTrue(leaveTable.isCellEditable(1, 0) && leaveTable.isCellEditable(1, 1));
        edt(() -> {
            JComboBox types = get(form, "leavetypeCombo");
            for (int i = 0; i < types.getItemCount(); i++) {
                if (types.getItemAt(i).toString().equals("SL")) {
                    // The cell gets the leave type combo's own item whose text is SL.
                    leaveTable.setValueAt(types.getItemAt(i), 1, 0);
                }
            }
            // Allocation is entered as a float, 3 days.
            leaveTable.setValueAt(3f, 1, 1);
        });
        click("saveButton");
        // SL 3, nothing filed: available 3 - 0 = 3
        assertEquals("[SL, 3.0, 3.0, VL, 5.0, 4.0]", flat(rows("SELECT LeaveTypeCode, Allocated, Available"
                + " FROM employeeleave ORDER BY LeaveTypeCode")));

        click("editButton");
        // Row 1 is the new SL row. Nothing is filed against it, so its removal is allowed and
        // saving deletes it.
        edt(() -> leaveTable.setRowSelectionInterval(1, 1));
        click("removeLeaveButton");
        click("saveButton");
        assertEquals("[VL]", flat(rows("SELECT LeaveTypeCode FROM employeeleave")));
    }

    /**
     * Flattens rows into one list so that several columns of several rows compare as one string,
     * for example [SL, 3.0, 3.0, VL, 5.0, 4.0].
     */
    static String flat(List<Object[]> rows) {
        List<Object> values = new ArrayList<>();
        rows.forEach(r -> values.addAll(Arrays.asList(r)));
        return values.toString();
    }

    @Test
    void scanStoresCapturedFingerprintOnSave() throws Exception {
        employee("E-1", "100", "Cruz", "Juan", 'R', 'M', 20000);
        selectFirst();
        // no finger read: nothing stored
        click("editButton");
        click("fingerprintButton");
        click("saveButton");
        assertEquals(0L, value("SELECT COUNT(*) FROM employeefingerprint"));

        // The captured finger is taken from the file named by the fingerprint.file property. These
        // four bytes must come back unchanged from the database.
        Path file = Files.createTempFile("finger", ".fid");
        byte[] bytes = {7, 0, -1, 42};
        Files.write(file, bytes);
        System.setProperty("fingerprint.file", file.toString());
        try {
            click("editButton");
            edt(() -> ((JComboBox) get(form, "fingerNoField")).setSelectedItem("Left Index"));
            click("fingerprintButton");
            click("saveButton");
        } finally {
            // Cleared in finally so that a failed click cannot leave the property set for later
            // tests.
            System.clearProperty("fingerprint.file");
        }
        Object[] row = rows("SELECT EmployeeCode, FingerNo, FingerPrint FROM employeefingerprint").get(0);
        // Left Index is stored as finger number 7.
        assertEquals("E-1 7", row[0] + " " + row[1]);
        assertArrayEquals(bytes, (byte[]) row[2]);
        // Exactly one row: the first, empty scan stored nothing, and this one was not stored
        // twice.
        assertEquals(1L, value("SELECT COUNT(*) FROM employeefingerprint"));
    }

    @Test
    void documentButtonsShowTheSelectedEmployee() throws Exception {
        employee("E-1", "100", "Cruz", "Juan", 'R', 'M', 20000);
        employee("E-2", "200", "Diaz", "Ben", 'R', 'M', 20000);
        sql("UPDATE employee SET CostCenterDepartment = 'ADM', PositionCode = 'CLERK'");
        selectFirst();
        // Each button opens a report viewer. The report name must match, and its text must hold
        // the selected employee, Cruz, Juan, and not the other one, Diaz.
        for (String[] document : new String[][]{{"printButton", "OJT"}, {"idButton", "ID"}, {"cardButton", "Card"},
            {"infoButton", "Info"}}) {
            // later, because the viewer is a window the click opens. showing then waits for one of
            // that class.
            later(() -> ((JButton) get(form, document[0])).doClick());
            JasperViewer viewer = showing(JasperViewer.class);
            assertNotNull(viewer, document[1]);
            // The printed report is reached through the viewer's inner viewer panel and its
            // controller.
            JasperPrint print = ((JRViewerController) get(get(viewer, "viewer"), "viewerContext")).getJasperPrint();
            StringBuilder text = new StringBuilder();
            for (JRPrintPage page : print.getPages()) {
                for (JRPrintElement element : page.getElements()) {
                    if (element instanceof JRPrintText) {
                        text.append(((JRPrintText) element).getFullText()).append('|');
                    }
                }
            }
            // Disposed before the checks so that a failing document leaves no viewer open for the
            // next one.
            edt(viewer::dispose);
            assertEquals(document[1], print.getName());
            assertTrue(text.indexOf("Cruz") >= 0 && text.indexOf("Juan") >= 0 && text.indexOf("Diaz") < 0,
                    document[1] + ": " + text);
        }
    }

    @Test
    void nextPreviousKeysAndTitle() {
        employee("E-1", "1", "Abad", "Ana", 'R', 'M', 20000);
        employee("E-2", "2", "Bato", "Ben", 'R', 'M', 20000);
        filter("", 2);
        assertEquals("Employee Master", form.getTitle());
        // no selection: Next goes to the first row; Previous on the first and Next on the last stay
        String[] steps = {"nextButton", "Abad, Ana (1)", "nextButton", "Bato, Ben (2)", "nextButton", "Bato, Ben (2)",
            "previousButton", "Abad, Ana (1)", "previousButton", "Abad, Ana (1)"};
        // steps holds pairs of a button and the title expected after it, so i moves by two.
        for (int i = 0; i < steps.length; i += 2) {
            click(steps[i]);
            assertEquals(steps[i + 1], form.getTitle(), steps[i]);
        }
        JTabbedPane tabs = get(form, "tabbedPane");
        for (int key : new int[]{KeyEvent.VK_F2, KeyEvent.VK_F1}) {
            // The keys go through the current KeyboardFocusManager, where the form's key handling
            // sees them. F2 selects tab 1 and F1 tab 0.
            edt(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().dispatchEvent(
                    new KeyEvent(form, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED)));
            assertEquals(key == KeyEvent.VK_F2 ? 1 : 0, tabs.getSelectedIndex());
        }
    }
}
