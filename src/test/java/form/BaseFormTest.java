/*
 * Drives a shown EmployeeweightMaster form on the Swing event thread to test behaviour of its base
 * form. A save that the record's save error refuses must store nothing, and series numbers must
 * count up per prefix. A number taken inside a rolled-back transaction is issued again.
 */
package form;

import static common.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import form.master.EmployeeweightMaster;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.persistence.EntityManager;
import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BaseFormTest {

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
     * A refused record is not stored (a completed one is saved in EmployeeweightMasterTest).
     */
    @Test
    void saveRefusesWhatGetSaveErrorNames() throws Exception {
        Object panel = get(form, "employeeweightPanel");
        JButton save = get(form, "saveButton");
        edt(() -> {
            ((JButton) get(form, "addButton")).doClick();
            ((JTextField) get(panel, "idNoField")).setText("1001");
        });
        // The answer future is set up before the click, because a click that opens a modal message
        // does not return until the dialog closes. That is why the click goes through later and
        // not edt.
        Future<String> message = answer("OK");
        later(save::doClick);
        assertEquals("Weight is required.", message.get(30, TimeUnit.SECONDS));
        assertEquals(0L, value("SELECT COUNT(*) FROM employeeweight"));
    }

    @Test
    void seriesNumbersFollowOnAndARolledBackOneIsTakenAgain() {
        assertEquals("X-000001", form.generateSeries("X-"));
        assertEquals("X-000002", form.generateSeries("X-"));
        // The series table keeps the last number issued for each prefix, so after X-000001 and
        // X-000002 it holds 2.
        assertEquals(2, value("SELECT LastNumber FROM series WHERE Prefix = 'X-'"));
        EntityManager entityManager = entityManager();
        // generateSeriesNoLock runs inside the caller's transaction, so rolling it back undoes its
        // increment and the next generateSeries hands out X-000003 again.
        entityManager.getTransaction().begin();
        assertEquals("X-000003", form.generateSeriesNoLock(entityManager, "X-"));
        entityManager.getTransaction().rollback();
        assertEquals("X-000003", form.generateSeries("X-"));
    }
}
