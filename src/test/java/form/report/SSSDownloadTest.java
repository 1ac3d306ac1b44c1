/*
 * Loads a month's SSS contributions into the SSSDownload form and writes them as a
 * semicolon-separated text file, checking table cells, totals and the file's content. setUp seeds
 * E1 with an SSS number, a suffix and payrolls in periods 23 and 24. Each test adds its own
 * employees before load picks 2026-12-10 and presses Load. The download test drives the form's
 * file chooser three times: cancelled, approved on a missing folder, and approved on a temporary
 * folder.
 */
package form.report;

import static common.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.toedter.calendar.JDateChooser;

class SSSDownloadTest {

    SSSDownload form;

    @BeforeEach
    void setUp() {
        reset();
        employee("E1", "1", "Cruz", "Juan", 'R', 'M', 8000);
        sql("UPDATE employee SET SSSNo = '34-1234567-8', Suffix = 'Jr' WHERE EmployeeCode = 'E1'");
        payroll("P1", "E1", 23, 8000, 225);
        payroll("P2", "E1", 24, 8000, 225);
    }

    @AfterEach
    void tearDown() {
        edt(form::dispose);
    }

    /**
     * Inserts a minimal payroll stamped NOW() and created by admin. Only the period, the monthly
     * rate and the SSS share vary, and these are what the form sums per employee for the chosen
     * month.
     */
    static void payroll(String no, String employee, int period, double rate, double sss) {
        sql("INSERT INTO payroll (PayrollNo, DocumentDate, RatePerMonth, SSS, CreatedID, CreatedDate, EmployeeCode, PeriodID,"
                + " PreparedBy) VALUES (?, NOW(), ?, ?, 'admin', NOW(), ?, ?, 'admin')", no, rate, sss, employee, period);
    }

    /**
     * A new form is built on each call, and tearDown disposes whatever form this leaves in the
     * field.
     */
    void load() {
        edt(() -> {
            form = new SSSDownload();
            form.setVisible(true);
            ((JDateChooser) get(form, "yearMonthField")).setDate(java.sql.Date.valueOf("2026-12-10"));
            ((AbstractButton) get(form, "loadButton")).doClick();
        });
    }

    /**
     * Polls every 100 ms for at most 200 tries, about 20 seconds. It then asserts once more, so a
     * condition that is still false fails the test instead of hanging it.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    void loadsTheMonthAndWritesTheFile(@TempDir Path dir) throws Exception {
        employee("E2", "2", "Reyes", "Ana", 'R', 'M', 25000);
        sql("UPDATE employee SET SSSNo = '34-7654321-0' WHERE EmployeeCode = 'E2'");
        payroll("P3", "E2", 24, 25000, 675);
        payroll("P4", "E2", 22, 25000, 225); // November: not summed
        load();
        // E1: 225 + 225 = 450 -> CONT 450 + 960 = 1410, ECC 10, compensation 8000.
        // E2: 675 -> CONT 675 + 1435 = 2110, ECC 10, compensation 25000 capped to 20000.
        JTable table = get(form, "resultTable");
        assertEquals(2, table.getRowCount());
        assertEquals("Cruz", table.getValueAt(0, 1));
        assertEquals("Jr", table.getValueAt(0, 3));
        assertEquals(1410.0, ((Number) table.getValueAt(0, 6)).doubleValue());
        assertEquals(10.0, ((Number) table.getValueAt(0, 7)).doubleValue());
        assertEquals("Reyes", table.getValueAt(1, 1));
        assertEquals(20000.0, ((Number) table.getValueAt(1, 5)).doubleValue());
        assertEquals(2110.0, ((Number) table.getValueAt(1, 6)).doubleValue());
        // Totals: 1410 + 2110 = 3520; 10 + 10 = 20.
        assertEquals(3520.0, ((Number) ((JFormattedTextField) get(form, "totalContField")).getValue()).doubleValue());
        assertEquals("20.00", ((JFormattedTextField) get(form, "totalECCField")).getText());

        JFileChooser chooser = get(form, "fileChooser");
        AbstractButton download = get(form, "downloadFilesButton");
        // Choosing a folder makes the form write SSS_LIST.txt inside it, as the checks below show.
        File file = dir.resolve("SSS_LIST.txt").toFile();
        // Cancel writes nothing, even with a folder picked.
        later(download::doClick);
        waitFor(chooser::isShowing);
        edt(() -> {
            chooser.setSelectedFile(dir.toFile());
            chooser.cancelSelection();
        });
        // The empty block waits behind the cancelled click, so the file's absence is checked only
        // after that click has returned.
        edt(() -> { });
        assertFalse(file.exists());
        // A folder the file can't be made in is told of.
        Future<String> error = answer("OK");
        later(download::doClick);
        waitFor(chooser::isShowing);
        edt(() -> {
            chooser.setSelectedFile(dir.resolve("missing").toFile());
            chooser.approveSelection();
        });
        assertTrue(error.get(30, TimeUnit.SECONDS).contains("SSS_LIST.txt"));

        later(download::doClick);
        waitFor(chooser::isShowing);
        edt(() -> {
            chooser.setSelectedFile(dir.toFile());
            chooser.approveSelection();
        });
        waitFor(file::exists);
        edt(() -> { }); // the click has finished writing
        // Lines end in CRLF and are read back as Cp1252. The SSS number loses its dashes
        // (34-1234567-8 becomes 3412345678) and the suffix joins the last name. Compensation keeps
        // one decimal and CONT two, as in 8000.0 and 1410.00.
        assertEquals("0123456789;000;3412345678;Cruz Jr;Juan;NULL;8000.0;1410.00;N;NULL;NULL\r\n"
                + "0123456789;000;3476543210;Reyes;Ana;NULL;20000.0;2110.00;N;NULL;NULL\r\n",
                Files.readString(file.toPath(), Charset.forName("Cp1252")));
    }

    @Test
    void loadWithoutPickingTakesLastMonth() {
        edt(() -> {
            form = new SSSDownload();
            form.setVisible(true);
            ((AbstractButton) get(form, "loadButton")).doClick();
        });
        // With no date picked, Load sets the field to the first day of the previous month. If
        // today were 2026-12-10, the field would read 2026-11-01.
        assertEquals(LocalDate.now().withDayOfMonth(1).minusMonths(1).toString(),
                new SimpleDateFormat("yyyy-MM-dd").format(((JDateChooser) get(form, "yearMonthField")).getDate()));
        assertEquals(0.0, ((Number) ((JFormattedTextField) get(form, "totalContField")).getValue()).doubleValue());
    }

    @Test
    void aShareMatchingNoBracketStillLoads() {
        // E3's month share 112.50 is no bracket's EE share: its CONT and ECC are NULL, and the
        // totals are E1's alone: 1410 and 10.
        employee("E3", "3", "Lim", "Ben", 'R', 'M', 4000);
        sql("UPDATE employee SET SSSNo = '34-9' WHERE EmployeeCode = 'E3'");
        payroll("P5", "E3", 24, 4000, 112.5);
        load();
        JTable table = get(form, "resultTable");
        assertEquals(2, table.getRowCount());
        // Row 1 is E3, listed after Cruz. Its CONT in column 6 is null rather than zero.
        assertNull(table.getValueAt(1, 6));
        assertEquals(1410.0, ((Number) ((JFormattedTextField) get(form, "totalContField")).getValue()).doubleValue());
        assertEquals("10.00", ((JFormattedTextField) get(form, "totalECCField")).getText());
    }
}
