package entity;

import static org.junit.jupiter.api.Assertions.*;

import common.TestData;
import java.sql.Time;
import java.util.GregorianCalendar;
import javax.persistence.EntityManager;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Hours of one day from its punches against the REG shift: 08:00-12:00, 13:00-17:00, break 1 h. */
class PayrollhoursTest {

    private Payroll payroll;
    private Payrollhours day;

    @BeforeEach
    void setUp() {
        TestData.reset();
        TestData.employee("E1", "1001", "Cruz", "Ana", 'R', 'D', 800);
        EntityManager em = TestData.entityManager();
        payroll = new Payroll();
        payroll.setPayrollNo("P1");
        payroll.setPeriodID(em.find(Period.class, 24));
        payroll.setEmployeeCode(em.find(Employee.class, "E1"));
        day = new Payrollhours(payroll, new GregorianCalendar(2026, 11, 16).getTime());
        payroll.getPayrollhoursList().add(day);
        day.setShiftCode(em.find(Shift.class, "REG"));
    }

    private void punch(String in1, String out1, String in2, String out2) {
        day.setIn1Original(time(in1));
        day.setOut1Original(time(out1));
        day.setIn2Original(time(in2));
        day.setOut2Original(time(out2));
    }

    private static Time time(String hhmm) {
        return hhmm == null ? null : Time.valueOf(hhmm + ":00");
    }

    @Test
    void lateAndOverbreak() {
        // In 08:20: 20 min late = 0.33 h, rounded up to 1. Break 12:00-13:30 = 1.5 h less the shift's 1 = 0.5.
        // Total 08:20-12:00 (220 min) + 13:30-17:00 (210 min) = 430 min. Out at 17:00 sharp: no undertime, no overtime.
        punch("08:20", "12:00", "13:30", "17:00");
        assertEquals(1.0, day.getLate());
        assertEquals(0.5, day.getOverbreak());
        assertEquals(430 / 60.0, day.getTotal(), 1e-9);
        assertNull(day.getUndertime());
        assertNull(day.getOvertimeActual());
    }

    @Test
    void undertime() {
        // Out 15:20 is 1 h 40 before 17:00 = 1.67 h, rounded up to 2. Total 4 h + 13:00-15:20 (140 min) = 380 min.
        punch("08:00", "12:00", "13:00", "15:20");
        assertEquals(2.0, day.getUndertime());
        assertNull(day.getLate());
        assertEquals(380 / 60.0, day.getTotal(), 1e-9);
        // Gone at 12:00: 5 h short, over 4 so the 1-h break comes off: 4. Total 08:00-12:00 = 4.
        punch("08:00", "12:00", null, null);
        assertEquals(4.0, day.getUndertime());
        assertEquals(4.0, day.getTotal(), 1e-9);
    }

    @Test
    void overtime() {
        // In 07:40 counts from 08:00 (not late). Out 19:45: actual 2.75 h; approved 2.75 - 1 = 1.75, down to half hours = 1.5.
        // Total 08:00-12:00 (4) + 13:00-19:45 (6.75) = 10.75; the payroll gets 1.5 h regular OT.
        punch("07:40", "12:00", "13:00", "19:45");
        assertEquals(2.75, day.getOvertimeActual());
        assertEquals(1.5, day.getOvertimeApproved());
        assertNull(day.getLate());
        assertNull(day.getUndertime());
        assertEquals(10.75, day.getTotal(), 1e-9);
        assertEquals(1.5, payroll.getRegularOT());
    }
}
