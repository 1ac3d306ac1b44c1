/*
 * Fills five reports against a seeded database and checks which employees they list and in what
 * order, then checks that the _201Reports form opens a viewer only for ticked reports. setUp makes
 * four employees in cost center ADM with statuses R, P, R and S, and gives E1 a middle name,
 * suffix, address, contact number and government numbers. text flattens a filled report into its
 * text elements, and inOrder checks that the given pieces appear in sequence within it.
 */
package form.report;

import static common.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import common.ReportLoader;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.swing.AbstractButton;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class _201ReportsTest {

    @BeforeEach
    void setUp() {
        reset();
        person("E1", 'R', "Cruz", "Juan", "1990-11-20");
        sql("UPDATE employee SET MiddleName = 'Santos', Suffix = 'Jr', Address = '12 Rizal St', ContactNo = '0917-111',"
                + " SSSNo = '34-1234567-8', TIN = '111-222-333' WHERE EmployeeCode = 'E1'");
        person("E2", 'P', "Reyes", "Ana", "2000-01-15");
        person("E3", 'R', "Lim", "Ben", "1985-03-05");
        person("E4", 'S', "Ghost", "Gone", "1995-02-01");
    }

    /**
     * The code is passed as both arguments, and every person gets the same rate of 10000 and cost
     * center ADM. The reports therefore differ only by status, name and birth date.
     */
    static void person(String code, char status, String last, String first, String birth) {
        employee(code, code, last, first, status, 'M', 10000);
        sql("UPDATE employee SET CostCenterDepartment = 'ADM', BirthDate = ? WHERE EmployeeCode = ?", birth, code);
    }

    /** The texts of the filled report, in print order, joined by '|'. */
    static String text(String report) {
        List<String> texts = new ArrayList<>();
        // An empty HashMap passes no report parameters. Pages and elements are walked in print
        // order, and only text elements are kept.
        for (JRPrintPage page : ReportLoader.fill(report, new HashMap<>(), entityManager()).getPages()) {
            for (JRPrintElement element : page.getElements()) {
                if (element instanceof JRPrintText) {
                    texts.add(((JRPrintText) element).getFullText());
                }
            }
        }
        return String.join("|", texts);
    }

    /**
     * Each part is searched for from one past the previous match, so parts must appear in the
     * given order. A missing part gives -1, which is never greater than at (at starts at -1), so
     * the assertion fails.
     */
    static void inOrder(String text, String... parts) {
        int at = -1;
        for (String part : parts) {
            int next = text.indexOf(part, at + 1);
            assertTrue(next > at, part + " in order in " + text);
            at = next;
        }
    }

    @Test
    void reportsHoldTheActiveEmployees() {
        for (String report : Arrays.asList("Demographics", "EmployeeList", "IDList", "GovernmentNumbers", "Birthdays")) {
            // E4 has status S, shown as Separated, so neither E4's name nor that word may appear
            // in any report.
            assertFalse(text(report).contains("Ghost") || text(report).contains("Separated"), report);
        }
        // ADM: E2 Probationary; E1 and E3 Regular (E4 separated, left out).
        inOrder(text("Demographics"), "Administration|Probationary|1|", "Administration|Regular|2");
        inOrder(text("EmployeeList"), "Cruz, Juan Santos Jr", "Lim, Ben", "Reyes, Ana");
        inOrder(text("IDList"), "Cruz, Juan Santos Jr|12 Rizal St|0917-111", "Lim, Ben");
        inOrder(text("GovernmentNumbers"), "Cruz, Juan Santos Jr|34-1234567-8|", "|111-222-333", "Lim, Ben");
        // Month-day order: Jan 15 (2000), Mar 5 (1985), Nov 20 (1990), not year order.
        inOrder(text("Birthdays"), "Reyes, Ana", "Lim, Ben", "Cruz, Juan Santos Jr");
    }

    /**
     * Counts the visible windows of the whole JVM, so a newly shown viewer raises the count by
     * one.
     */
    static long showing() {
        return Arrays.stream(Window.getWindows()).filter(Window::isShowing).count();
    }

    @Test
    void printOpensOnlyTheCheckedReports() {
        _201Reports form = new _201Reports();
        edt(() -> form.setVisible(true));
        long before = showing();
        AbstractButton print = get(form, "printButton");
        // With no report ticked, Print must open nothing, so the count stays as before.
        edt(print::doClick);
        assertEquals(before, showing());
        edt(() -> {
            ((AbstractButton) get(form, "birthdayField")).setSelected(true);
            print.doClick();
        });
        List<Window> viewers = new ArrayList<>();
        for (Window window : Window.getWindows()) {
            if (window instanceof JasperViewer && window.isShowing()) {
                viewers.add(window);
            }
        }
        assertEquals(1, viewers.size());
        assertEquals(before + 1, showing());
        // The factory is fetched while the entity manager is still open, because JPA's
        // getEntityManagerFactory throws once the manager is closed.
        EntityManagerFactory factory = ((EntityManager) get(form, "entityManager")).getEntityManagerFactory();
        edt(() -> {
            viewers.get(0).dispose();
            form.dispose();
        });
        // closing the form closes its entity manager and factory
        assertFalse(factory.isOpen());
    }
}
