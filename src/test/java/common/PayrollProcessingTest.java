package common;

import static org.junit.jupiter.api.Assertions.*;

import entity.Adjustment;
import entity.Employee;
import entity.Holiday;
import entity.Payroll;
import entity.Payrollhours;
import entity.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import javax.persistence.EntityManager;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Loading punches, loans and reimbursements into a payroll of the current period 24 (Dec 16-31). */
class PayrollProcessingTest {

    private EntityManager em;
    private Payroll payroll;

    @BeforeEach
    void setUp() {
        TestData.reset();
        TestData.employee("E1", "1001", "Cruz", "Ana", 'R', 'D', 800);
        em = TestData.entityManager();
        payroll = new Payroll(); // no number yet, so the day rows do not recompute
        payroll.setPeriodID(em.find(Period.class, 24));
        payroll.setEmployeeCode(em.find(Employee.class, "E1"));
    }

    private List<Payrollhours> loadDTR(int... days) {
        List<Payrollhours> list = new ArrayList<Payrollhours>();
        for (int day : days) {
            list.add(new Payrollhours(payroll, new GregorianCalendar(2026, 11, day).getTime()));
        }
        new PayrollProcessing().loadDTR(payroll, em, list);
        return list;
    }

    private static void dtr(String idNo, String date) {
        TestData.sql("INSERT INTO dtr (IDNo, Date) VALUES (?, ?)", idNo, date);
    }

    /** A punch time as stored: on 1970-01-01, or 1970-01-02 after midnight. */
    private static Date time(int day, int hour, int minute) {
        return new GregorianCalendar(1970, 0, day, hour, minute).getTime();
    }

    @Test
    void generateHoursAgainReusesTheDays() {
        PayrollProcessing processing = new PayrollProcessing();
        processing.generateHours(payroll, em, payroll.getPayrollhoursList(), new ArrayList<Holiday>());
        processing.generateHours(payroll, em, payroll.getPayrollhoursList(), new ArrayList<Holiday>());
        // Dec 16-31 once each, the 19th a rest day.
        assertEquals(16, payroll.getPayrollhoursList().size());
        assertTrue(payroll.getPayrollhoursList().get(3).getRest());
    }

    @Test
    void loadDtrPutsAnAfterMidnightPunchOnTheDayBefore() {
        dtr("1001", "2026-12-16 20:00:00");
        dtr("1001", "2026-12-17 02:30:00");
        dtr("1001", "2026-12-17 08:05:00");
        dtr("1002", "2026-12-16 09:00:00"); // another employee's
        List<Payrollhours> days = loadDTR(16, 17);
        // 02:30 on the 17th is before 04:00: the 16th's out, stored on 1970-01-02.
        assertEquals(time(1, 20, 0), days.get(0).getIn1());
        assertEquals(time(2, 2, 30), days.get(0).getOut1());
        // 08:05 on the 17th is the 17th's in.
        assertEquals(time(1, 8, 5), days.get(1).getIn1());
        assertNull(days.get(1).getOut1());
    }

    @Test
    void loadDtrFetchesTheOutPunchAfterThePeriodsLastMidnight() {
        // The period ends on the 31st; 02:30 on Jan 1 is the 31st's out.
        dtr("1001", "2026-12-31 20:00:00");
        dtr("1001", "2027-01-01 02:30:00");
        List<Payrollhours> days = loadDTR(31);
        assertEquals(time(1, 20, 0), days.get(0).getIn1());
        assertEquals(time(2, 2, 30), days.get(0).getOut1());
    }

    @Test
    void loadLoansCapsTheInstalmentAtTheBalance() {
        TestData.sql("INSERT INTO adjustmenttype (AdjustmentTypeCode, Description, Deduction, Type) VALUES ('LOAN', 'Loan', 1, 'L')");
        String loan = "INSERT INTO employeeadjustment (EmployeeCode, AdjustmentTypeCode, Amount, Paid, Monthly, Ratio)"
                + " VALUES ('E1', 'LOAN', ?, ?, 1000, 0.4)";
        TestData.sql(loan, 1000, 750); // balance 250
        TestData.sql(loan, 5000, 0); // balance 5000
        new PayrollProcessing().loadLoans(payroll, em);
        // Quincena 2 takes 1 - 0.4 of the monthly 1000 = 600: capped at 250 on the first loan, 600 on the second.
        Map<Double, Double> amounts = new HashMap<Double, Double>();
        for (Adjustment adjustment : payroll.getAdjustmentList()) {
            amounts.put(adjustment.getEmployeeAdjustmentID().getAmount(), adjustment.getAmount());
        }
        assertEquals(Map.of(1000.0, 250.0, 5000.0, 600.0), amounts);
        assertEquals(-850, payroll.getNet(), 0.001); // both deducted: -250 - 600
    }

    @Test
    void loadReimbursementTagsOnlyThisEmployeesExpenses() {
        TestData.sql("INSERT INTO tt_expense_items (UserId, InvoiceId) VALUES ('1001', NULL), ('1001', NULL), ('1002', NULL), ('1001', 23)");
        em.getTransaction().begin();
        new PayrollProcessing().loadReimbursement(payroll, em);
        em.getTransaction().commit();
        // ID No 1001's two untagged items get the current period 24; 1002's stays untagged, and the
        // item reimbursed in period 23 keeps it.
        String rows = TestData.rows("SELECT UserId, InvoiceId FROM tt_expense_items ORDER BY Id").stream()
                .map(Arrays::toString).collect(Collectors.joining());
        assertEquals("[1001, 24][1001, 24][1002, null][1001, 23]", rows);
    }
}
