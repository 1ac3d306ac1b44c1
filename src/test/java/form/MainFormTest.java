/*
 * Tests MainForm's login against the user table and walks every item of its menu bar. Each click
 * must open exactly one new window, of the form class expected at that position. Closing that
 * window must dispose it while the main form stays shown. The number of items opened must equal
 * the number of expected forms.
 */
package form;

import static common.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import common.LoginInfo;

import form.master.EmployeeMaster;
import form.master.EmployeeweightMaster;
import form.report.SSSDownload;
import form.report._201Reports;
import form.transaction.AllowanceEntry;
import form.transaction.GeneratePayroll;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

class MainFormTest {

    @Test
    void loginChecksTheUserTable() {
        // The user is cleared first so the test can show that a failed login leaves no user set.
        LoginInfo.setUser(null);
        assertFalse(MainForm.login("admin", "wrong"));
        assertNull(LoginInfo.getUser());
        assertTrue(MainForm.login("admin", "admin"));
        assertEquals("admin", LoginInfo.getUser().getUserCode());
    }

    /**
     * Comparing this snapshot of the windows on screen before and after a click isolates the
     * window a menu item opened.
     */
    static List<Window> showing() {
        return Arrays.stream(Window.getWindows()).filter(Window::isShowing).collect(Collectors.toList());
    }

    @Test
    void everyMenuItemOpensItsForm() throws InterruptedException {
        reset();
        MainForm main = new MainForm();
        edt(() -> main.setVisible(true));
        // Expected classes in menu order, the first menu's items first. The opened counter indexes
        // this array, and the final count check makes a missing or extra menu item fail.
        Class<?>[] forms = {EmployeeMaster.class, EmployeeweightMaster.class, GeneratePayroll.class, AllowanceEntry.class,
            SSSDownload.class, _201Reports.class};
        JMenuBar bar = main.getJMenuBar();
        int opened = 0;
        for (int m = 0; m < bar.getMenuCount(); m++) {
            for (int i = 0; i < bar.getMenu(m).getItemCount(); i++) {
                JMenuItem item = bar.getMenu(m).getItem(i);
                List<Window> before = showing();
                later(item::doClick);
                List<Window> added = showing();
                // The click runs later, off this thread, so the loop polls every 100 ms, up to 300
                // times (30 s), until a window is added.
                for (int wait = 0; wait < 300 && added.size() <= before.size(); wait++) {
                    Thread.sleep(100);
                    added = showing();
                }
                added.removeAll(before);
                assertEquals(1, added.size(), item.getText());
                Window form = added.get(0);
                assertEquals(forms[opened++], form.getClass(), item.getText());
                // A WINDOW_CLOSING event, as from the title bar, must dispose the form and not
                // just hide it, so isDisplayable turns false.
                edt(() -> form.dispatchEvent(new WindowEvent(form, WindowEvent.WINDOW_CLOSING)));
                assertFalse(form.isDisplayable(), item.getText());
                assertTrue(main.isShowing());
            }
        }
        assertEquals(forms.length, opened);
        edt(main::dispose);
    }
}
