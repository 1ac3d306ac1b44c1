package entity;

import static org.junit.jupiter.api.Assertions.*;

import common.TestData;
import java.sql.Time;
import java.util.GregorianCalendar;
import javax.persistence.EntityManager;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Wages from the day rows, and second-quincena contributions and tax against the first half. */
class PayrollTest {

    private EntityManager em;

    @BeforeEach
    void setUp() {
        TestData.reset();
        em = TestData.entityManager();
    }

    private Payroll payroll(String no, int period) {
        Payroll payroll = new Payroll();
        payroll.setPayrollNo(no);
        payroll.setPeriodID(em.find(Period.class, period));
        payroll.setEmployeeCode(em.find(Employee.class, "E1"));
        return payroll;
    }

    /** A December REG-shift day of the payroll with these punches (null for none). */
    private Payrollhours day(Payroll payroll, int date, String... punches) {
        Payrollhours day = new Payrollhours(payroll, new GregorianCalendar(2026, 11, date).getTime());
        payroll.getPayrollhoursList().add(day);
        day.setShiftCode(em.find(Shift.class, "REG"));
        Time[] t = new Time[4];
        for (int i = 0; i < punches.length; i++) {
            t[i] = Time.valueOf(punches[i] + ":00");
        }
        day.setIn1Original(t[0]);
        day.setOut1Original(t[1]);
        day.setIn2Original(t[2]);
        day.setOut2Original(t[3]);
        return day;
    }

    @Test
    void dailyRateWages() {
        TestData.employee("E1", "1001", "Cruz", "Ana", 'R', 'D', 800);
        TestData.sql("UPDATE employee SET Cola = 50");
        Payroll payroll = payroll("P1", 24);
        day(payroll, 16, "08:00", "12:00", "13:00", "17:00"); // 8 h work
        day(payroll, 17, "08:20", "12:00", "13:00", "19:45"); // 8 h work, late 1, approved OT 1.5
        Leaves leave = new Leaves();
        leave.setHours(8);
        leave.setPaid(true);
        day(payroll, 18).setLeaveID(leave); // no logs, 8 h approved paid leave
        payroll.recomputeHours();
        // Rate 800/day = 100/h. OT 1.5 less late 1 = 0.5 h x 100 x 1.25 = 62.50, late 0.
        // (16 work + 8 leave) / 8 = 3 days x 800 = 2400; COLA 16 / 8 = 2 worked days x 50 = 100. 2400 + 62.50 + 100 = 2562.50.
        assertEquals(0.5, payroll.getRegularOT());
        assertEquals(0, payroll.getLate());
        assertEquals(8, payroll.getLeaves());
        assertEquals(2562.5, payroll.getTotalWages(), 0.001);
    }

    @Test
    void monthlyRateWages() {
        TestData.employee("E1", "1001", "Cruz", "Ana", 'R', 'M', 22000);
        Payroll payroll = payroll("P1", 24);
        day(payroll, 16, "08:00", "12:00", "13:00", "15:20"); // undertime 2 h
        day(payroll, 17); // no logs, no leave: absent 8 h
        payroll.recomputeHours();
        // Half month 11000; day rate 22000 / 22 = 1000, 125/h: absent 8 x 125 = 1000, undertime 2 x 125 = 250. 11000 - 1250 = 9750.
        assertEquals(8, payroll.getAbsent());
        assertEquals(9750, payroll.getTotalWages(), 0.001);
    }

    @Test
    void paidLeaveOnADayWithLogsIsLeaveNotWork() {
        TestData.employee("E1", "1001", "Cruz", "Ana", 'R', 'D', 800);
        TestData.sql("UPDATE employee SET Cola = 50");
        Payroll payroll = payroll("P1", 24);
        Leaves leave = new Leaves();
        leave.setHours(4);
        leave.setPaid(true);
        day(payroll, 16, "08:00", "12:00").setLeaveID(leave); // the afternoon on approved paid leave
        // The 4 leave hours cover the afternoon's undertime: work 8 - 4 = 4, leave 4. Wages
        // (4 + 4) / 8 x 800 = 800; COLA for half a worked day 25.
        assertEquals(0, payroll.getUndertime());
        assertEquals(4, payroll.getRegularWork());
        assertEquals(4, payroll.getLeaves());
        assertEquals(825, payroll.getTotalWages(), 0.001);
    }

    @Test
    void restAndHolidayNightHoursAddUpOverDays() {
        TestData.employee("E1", "1001", "Cruz", "Ana", 'R', 'D', 800);
        Payroll payroll = payroll("P1", 24);
        for (int date : new int[]{19, 20, 26, 23, 24}) {
            Payrollhours day = day(payroll, date);
            if (date == 23) {
                day.setSpecial(true);
            } else if (date == 24) {
                day.setLegal(true);
            } else {
                day.setShiftCode(em.find(Shift.class, "REST"));
            }
            day.setOvertimeApproved(10.0);
            day.setNight(date < 21 ? 3 : 1);
        }
        // Each day: 10 approved h = 8 work + 2 OT. On the 19th and 20th, of 3 night hours the 2
        // OT hours are OT-night and 1 is work-night; on the other days the 1 night hour is
        // OT-night. Rest days: OT-night 2 + 2 + 1 = 5, work-night 2; special and legal OT-night 1.
        assertEquals(5, payroll.getRestOTNight());
        assertEquals(2, payroll.getRestWorkNight());
        assertEquals(1, payroll.getSpecialOTNight());
        assertEquals(1, payroll.getLegalOTNight());
    }

    @Test
    void secondQuincenaContributionsAndTax() {
        TestData.employee("E1", "1001", "Cruz", "Ana", 'R', 'M', 30000);
        TestData.sql("UPDATE employee SET SSSNo = '1', PhilhealthNo = '2', PagibigNo = '3', PagibigContribution = 200, WtaxStatus = 'S'");
        Payroll first = payroll("P23", 23);
        first.recomputeTotalWages();
        // First half: wages 30000 / 2 = 15000; SSS bracket [20000, ...) EE 1000 x 0.5 = 500;
        // PhilHealth base capped at 20000 x 2.75% = 550 x 0.5 = 275 / 2 = 137.50; Pag-IBIG 100 x 0.5 = 50.
        assertEquals(500, first.getSss(), 0.001);
        assertEquals(137.5, first.getPhilhealth(), 0.001);
        assertEquals(50, first.getPagibig(), 0.001);
        first.setTax(700); // withheld in the first half
        first.getEmployeeCode().getPayrollList().add(first);

        Payroll second = payroll("P24", 24);
        assertSame(first, second.getPreviousPayroll());
        second.setTaxInclude(true);
        second.recomputeTotalWages();
        // SSS 1000 - 500 = 500; PhilHealth 550 / 2 - 137.50 = 137.50; Pag-IBIG the employee's own 200 - 50 = 150.
        // Month taxable (15000 - 500 - 137.50 - 150) + (15000 - 500 - 137.50 - 50) = 14212.50 + 14312.50 = 28525,
        // monthly row [20833, 33333): 0.15 x (28525 - 20833) = 1153.80, less 700 withheld = 453.80.
        // Net 15000 - 500 - 137.50 - 150 - 453.80 = 13758.70, rounded 13759.
        assertEquals(500, second.getSss(), 0.001);
        assertEquals(137.5, second.getPhilhealth(), 0.001);
        assertEquals(150, second.getPagibig(), 0.001);
        assertEquals(453.8, second.getTax(), 0.001);
        assertEquals(13759, second.getNet(), 0.001);
    }
}
