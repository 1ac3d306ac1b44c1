package entity;

import static org.junit.jupiter.api.Assertions.*;

import common.TestData;
import java.util.Date;
import javax.persistence.EntityManager;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A leave cannot be saved once the approved paid leaves use more than the allocated days. */
class LeavesTest {

    private Employeeleave balance;
    private Leaves first;
    private Leaves second;

    @BeforeEach
    void setUp() {
        TestData.reset();
        TestData.employee("E1", "1001", "Cruz", "Ana", 'R', 'D', 800);
        EntityManager em = TestData.entityManager();
        balance = new Employeeleave();
        balance.setLeaveTypeCode(em.find(Leavetype.class, "VL")); // paid
        balance.setAllocated(1);
        first = leave(em.find(Employee.class, "E1"));
        second = leave(em.find(Employee.class, "E1"));
    }

    private Leaves leave(Employee employee) {
        Leaves leave = new Leaves(); // approved
        leave.setEmployeeCode(employee);
        leave.setLeaveStart(new Date());
        leave.setHours(8);
        leave.setEmployeeLeaveID(balance);
        return leave;
    }

    @Test
    void overUsedBalance() {
        // 1 day allocated, 2 x 8 h = 2 days used: available -1; the message adds this leave's 1 day back: 0.0.
        assertEquals("Available leave days is only 0.0", second.getSaveError());
    }

    @Test
    void withinBalance() {
        balance.setAllocated(2); // 2 allocated, 2 used: 0 available
        assertNull(second.getSaveError());
        balance.setAllocated(1);
        first.setStatus('C'); // a cancelled leave uses nothing: 1 allocated, 1 used
        assertNull(second.getSaveError());
    }
}
