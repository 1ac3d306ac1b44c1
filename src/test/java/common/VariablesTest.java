package common;

import static org.junit.jupiter.api.Assertions.*;

import entity.Employee;
import entity.Leaves;
import entity.Payroll;
import entity.Payrollhours;
import java.util.Date;
import java.util.GregorianCalendar;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The SSS bracket, the withholding tax and the holiday pay rule, on the seeded sample tables. */
class VariablesTest {

    @BeforeEach
    void setUp() {
        TestData.reset();
    }

    private static Date december(int day) {
        return new GregorianCalendar(2026, 11, day).getTime();
    }

    @Test
    void sssBracket() {
        // 12000 is inside [10000, 15000): EE 675. 15000 is the lower edge of [15000, 20000): EE 900, not 675.
        assertEquals(675, Variables.getSssBracket(12000).getEmployeeContribution());
        assertEquals(900, Variables.getSssBracket(15000).getEmployeeContribution());
    }

    @Test
    void tax() {
        // Monthly 'S' [33333, 66667): 1875 + 0.20 x (40000 - 33333) = 1875 + 1333.40 = 3208.40.
        assertEquals(3208.4, Variables.getTax("S", 40000, true), 0.001);
        // 20000 is below the first taxable monthly row (20833): 0.
        assertEquals(0, Variables.getTax("S", 20000, true), 0.001);
        // On the semi-monthly rows 20000 is in [16667, 33333): 937.50 + 0.20 x 3333 = 1604.10.
        assertEquals(1604.1, Variables.getTax("S", 20000, false), 0.001);
    }

    @Test
    void holidayValidityOfADay() {
        Payrollhours day = new Payrollhours(new Payroll(), december(16)); // payroll without a number: no recompute
        day.setTotal(8.0);
        assertEquals(Boolean.TRUE, Variables.isHolidayValid(day)); // working day with logs
        day.setTotal(0.0);
        assertEquals(Boolean.FALSE, Variables.isHolidayValid(day)); // neither logs nor leave
        Leaves leave = new Leaves();
        leave.setHours(8);
        leave.setPaid(true);
        day.setLeaveID(leave);
        assertEquals(Boolean.TRUE, Variables.isHolidayValid(day)); // approved paid leave
        leave.setPaid(false);
        assertEquals(Boolean.FALSE, Variables.isHolidayValid(day)); // unpaid leave
        leave.setPaid(true);
        leave.setStatus('C');
        assertEquals(Boolean.FALSE, Variables.isHolidayValid(day)); // leave not approved
        day.setRest(true);
        assertNull(Variables.isHolidayValid(day)); // rest day
        day.setRest(false);
        day.setLegal(true);
        day.setTotal(8.0);
        assertNull(Variables.isHolidayValid(day)); // holiday, even with logs
    }

    @Test
    void holidayValidityFromTheLastWorkingDayBefore() {
        TestData.employee("E1", "1001", "Cruz", "Ana", 'R', 'D', 800);
        TestData.sql("INSERT INTO payroll (PayrollNo, DocumentDate, CreatedID, CreatedDate, EmployeeCode, PeriodID, PreparedBy)"
                + " VALUES ('P1', NOW(), 'admin', NOW(), 'E1', 24, 'admin')");
        String day = "INSERT INTO payrollhours (PayrollDate, Total, Rest, CreatedID, CreatedDate, PayrollNo, ShiftCode)"
                + " VALUES (?, ?, ?, 'admin', NOW(), 'P1', 'REG')";
        TestData.sql(day, "2026-12-16", 8.0, 0); // logs
        TestData.sql(day, "2026-12-17", null, 0); // no logs, no leave
        TestData.sql(day, "2026-12-18", null, 1); // rest day
        Employee employee = TestData.entityManager().find(Employee.class, "E1");
        assertEquals(Boolean.TRUE, Variables.isHolidayValid(employee, december(17))); // the 16th
        assertEquals(Boolean.FALSE, Variables.isHolidayValid(employee, december(19))); // the 17th; the rest day 18th is skipped
        assertNull(Variables.isHolidayValid(employee, december(16))); // no working day before
    }
}
