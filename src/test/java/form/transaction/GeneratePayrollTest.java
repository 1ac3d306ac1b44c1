package form.transaction;

import static common.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GeneratePayrollTest {

    GeneratePayroll form;
    JTable table;

    /**
     * Period 24 (Wed 12-16 .. Thu 12-31). E1: daily 800, punches on the 16th, 17th (out 01:00 on
     * the 18th) and 24th, VL on the 21st, a loan and an allowance. E2: monthly 22000 on shift MGR
     * with SSS, PhilHealth and Pag-IBIG numbers. E3: daily. The 25th is a legal holiday.
     */
    @BeforeEach
    void setUp() {
        reset();
        employee("E1", "1001", "Cruz", "Ana", 'R', 'D', 800);
        employee("E2", "1002", "Reyes", "Ben", 'R', 'M', 22000);
        employee("E3", "1003", "Santos", "Cy", 'R', 'D', 500);
        sql("UPDATE employee SET ShiftCode = 'MGR', SSSNo = '1', PhilhealthNo = '2', PagibigNo = '3' WHERE EmployeeCode = 'E2'");
        for (String punch : new String[]{"16 08:00", "16 17:00", "17 08:00", "18 01:00", "24 08:00", "24 17:00"}) {
            sql("INSERT INTO dtr (IDNo, Date) VALUES ('1001', ?)", "2026-12-" + punch);
        }
        sql("INSERT INTO holiday VALUES ('2026-12-25', 'Legal')");
        sql("INSERT INTO employeeleave (EmployeeLeaveID, EmployeeCode, LeaveTypeCode, Allocated) VALUES (1, 'E1', 'VL', 5)");
        sql("INSERT INTO leaves (LeaveID, EmployeeCode, EmployeeLeaveID, PeriodID, LeaveStart, LeaveEnd, Hours, Remarks, Paid,"
                + " DateApplied, Status, CreatedID, CreatedDate) VALUES (1, 'E1', 1, 24, '2026-12-21', '2026-12-21', 8, '-', 1,"
                + " '2026-12-01', 'A', 'admin', NOW())");
        sql("INSERT INTO adjustmenttype (AdjustmentTypeCode, Description, Deduction, Type) VALUES ('LOAN', 'Loan', 1, 'L'), ('ALLOW', 'Allowance', 0, 'A')");
        sql("INSERT INTO employeeadjustment (EmployeeAdjustmentID, EmployeeCode, AdjustmentTypeCode, Amount, Paid, Monthly, Ratio)"
                + " VALUES (1, 'E1', 'LOAN', 5000, 1000, 1000, 0.6), (2, 'E1', 'ALLOW', 0, 0, 2000, 0.25)");
        edt(() -> {
            form = new GeneratePayroll();
            form.setVisible(true);
        });
        table = get(form, "employeeTable");
    }

    @AfterEach
    void tearDown() {
        edt(form::dispose);
    }

    @Test
    void generatesThePayrollsOfTheCheckedEmployees() {
        // One-off charges of E1: 500 with 100 paid starts this period, 300 starts in period 23.
        sql("INSERT INTO adjustmenttype (AdjustmentTypeCode, Description, Deduction, Type) VALUES ('ONCE', 'Once', 1, 'S')");
        sql("INSERT INTO employeeadjustment (EmployeeAdjustmentID, EmployeeCode, AdjustmentTypeCode, Amount, Paid, PeriodStart)"
                + " VALUES (3, 'E1', 'ONCE', 500, 100, 24), (4, 'E1', 'ONCE', 300, 0, 23)");
        // Uncheck All clears every box; E1 and E2 are then ticked again in the table.
        edt(((JButton) get(form, "uncheckAllButton"))::doClick);
        edt(() -> {
            for (int i = 0; i < 3; i++) {
                assertEquals(false, table.getValueAt(i, 5));
            }
            table.setValueAt(true, row("1001"), 5);
            table.setValueAt(true, row("1002"), 5);
        });
        generate();
        // E1, 100 an hour: worked 16th, 17th, 24th = 24 h, VL 8 h, legal 25th paid (24th worked):
        // ((24 + 8) / 8 + 1) x 800 = 4000. 17th: out 01:00 is 8 h past 17:00, less 1 = 7 h OT
        // x 125 = 875; 17:00 + 7 h ends 2 h past 22:00: 2 x 125 x 10% = 25. Wages 4900. No
        // government numbers. Loan 1000 x (1 - 0.6) = 400 off, allowance 2000 x (1 - 0.25) = 1500
        // on, the one-off of this period its balance 400 off: NET 5600. E2 on MGR is assumed
        // present: 22000 / 2 = 11000; 2nd quincena without a previous payroll: SSS 1000,
        // PhilHealth 20000 (cap) x 2.75% / 2 = 275, Pag-IBIG 100: NET 9625.
        assertEquals(List.of("E1 PR-000001 4900.0 5600.0 0.0 0.0 0.0", "E2 PR-000002 11000.0 9625.0 1000.0 275.0 100.0"),
                strings("SELECT EmployeeCode, PayrollNo, TotalWages, NET, SSS, Philhealth, Pagibig FROM payroll ORDER BY PayrollNo"));
        assertEquals(List.of("16 08:00 1 17:00", "17 08:00 2 01:00", "18", "19 rest", "20 rest", "21 leave", "22", "23",
                "24 08:00 1 17:00", "25 legal", "26 rest", "27 rest", "28", "29", "30", "31"),
                strings("SELECT CONCAT_WS(' ', DAY(PayrollDate), IF(Rest, 'rest', NULL), IF(Legal, 'legal', NULL),"
                        + " IF(LeaveID = 1, 'leave', NULL), DATE_FORMAT(In1, '%H:%i'), DATE_FORMAT(Out1, '%e %H:%i'))"
                        + " FROM payrollhours WHERE PayrollNo = 'PR-000001' ORDER BY PayrollDate"));
        assertEquals(16L, value("SELECT COUNT(*) FROM payrollhours WHERE PayrollNo = 'PR-000002'"));
        assertEquals(List.of("PR-000001 1 400.0", "PR-000001 2 1500.0", "PR-000001 3 400.0"),
                strings("SELECT PayrollNo, EmployeeAdjustmentID, Amount FROM adjustment ORDER BY EmployeeAdjustmentID"));
        edt(() -> assertEquals("PR-000001 PR-000002 null",
                table.getValueAt(row("1001"), 4) + " " + table.getValueAt(row("1002"), 4) + " " + table.getValueAt(row("1003"), 4)));
    }

    @Test
    void deleteRemovesThePeriodsPayrolls() throws Exception {
        generate();
        assertEquals(3L, value("SELECT COUNT(*) FROM payroll"));
        Future<String> answer = answer("Yes");
        later(((JButton) get(form, "deleteButton"))::doClick);
        assertEquals("Are you sure you want to delete ALL payroll records for this Quincena?", answer.get(30, TimeUnit.SECONDS));
        waitFor(() -> value("SELECT COUNT(*) FROM payroll").equals(0L));
        // E2's assumed punches were logged as dtradjustment rows of its hours.
        assertEquals(List.of("0 0 0"), strings("SELECT (SELECT COUNT(*) FROM payrollhours), (SELECT COUNT(*) FROM adjustment),"
                + " (SELECT COUNT(*) FROM dtradjustment)"));
        // The period can then be generated anew, as after correcting its punches.
        edt(() -> {
            for (int i = 0; i < 3; i++) {
                table.setValueAt(true, i, 5);
            }
        });
        generate();
        assertEquals(List.of("PR-000004", "PR-000005", "PR-000006"), strings("SELECT PayrollNo FROM payroll ORDER BY PayrollNo"));
    }

    @Test
    void aFailedRunStoresNothingTellsAndCanRunAgain() throws Exception {
        // E3 is removed at another workstation after the form was opened.
        sql("DELETE FROM employee WHERE EmployeeCode = 'E3'");
        Future<String> error = answer("OK");
        edt(((JButton) get(form, "generatePayrollButton"))::doClick);
        assertTrue(error.get(60, TimeUnit.SECONDS).contains("fk_payroll_employee"));
        edt(() -> { }); // done has finished
        assertEquals(0L, value("SELECT COUNT(*) FROM payroll"));
        edt(() -> assertEquals("null null null", table.getValueAt(0, 4) + " " + table.getValueAt(1, 4) + " " + table.getValueAt(2, 4)));
        // Once E3 is back, Generate stores all three.
        employee("E3", "1003", "Santos", "Cy", 'R', 'D', 500);
        generate();
        assertEquals(List.of("PR-000001", "PR-000002", "PR-000003"), strings("SELECT PayrollNo FROM payroll ORDER BY PayrollNo"));
    }

    int row(String idNo) {
        for (int i = 0; i < table.getRowCount(); i++) {
            if (idNo.equals(table.getValueAt(i, 0))) {
                return i;
            }
        }
        throw new IllegalArgumentException(idNo);
    }

    /**
     * Presses Generate and waits for its worker to give the button back.
     */
    void generate() {
        JButton button = get(form, "generatePayrollButton");
        edt(button::doClick);
        waitFor(button::isEnabled);
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            try {
                Thread.sleep(200);
            } catch (InterruptedException ex) {
                throw new RuntimeException(ex);
            }
        }
    }

    static List<String> strings(String sql) {
        List<String> strings = new ArrayList<String>();
        for (Object[] row : rows(sql)) {
            StringBuilder text = new StringBuilder();
            for (Object value : row) {
                text.append(text.length() == 0 ? "" : " ").append(value);
            }
            strings.add(text.toString());
        }
        return strings;
    }
}
