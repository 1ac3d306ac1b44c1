/*
 * Gives tests shared helpers for database setup, for reading results and for driving Swing
 * windows. reset empties the listed tables over raw JDBC, evicts cached entities and logs the
 * admin user in, so each test starts from the schema's seeded rows. sql, rows and value each open
 * their own connection, bind parameters by position and close everything on return. edt, later,
 * answer and showing let a test click a button that opens a modal dialog, wait for that dialog and
 * answer it from another thread. get, find and findButton reach into forms by field name,
 * component type or button text.
 */
package common;

import entity.User;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * What the tests share: the database as the schema seeds it plus each test's own rows, the
 * logged-in user, and driving Swing forms and their dialogs.
 */
public class TestData {

    /**
     * Only these tables are emptied by reset; any table not listed, such as the one holding the
     * seeded user, keeps its rows.
     */
    private static final String[] TABLES = {"adjustment", "dtradjustment", "payrollhours", "leaves", "payroll",
        "employeeadjustment", "adjustmenttype", "employeeleave", "employeefingerprint", "employeemovement",
        "employee", "dtr", "holiday", "employeeweight", "tt_expense_items", "series"};

    /**
     * Each call builds a new factory for the persistence unit "PU" and returns a fresh manager
     * from it.
     */
    public static EntityManager entityManager() {
        return Persistence.createEntityManagerFactory("PU").createEntityManager();
    }

    /**
     * Deletes every row that is not seeded by the schema, empties the shared cache, and logs the
     * seeded user in.
     */
    public static void reset() {
        try (Connection connection = ReportLoader.getConnection(entityManager())) {
            // Foreign key checks are turned off on this connection only, so a parent row can be
            // deleted while its child rows still point at it.
            connection.createStatement().execute("SET FOREIGN_KEY_CHECKS = 0");
            for (String table : TABLES) {
                // A DELETE with no WHERE clause empties the table.
                connection.createStatement().execute("DELETE FROM " + table);
            }
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
        // The rows above were removed behind JPA's back, so cached entities are evicted; otherwise
        // find could still return a deleted employee.
        entityManager().getEntityManagerFactory().getCache().evictAll();
        // The user is looked up after the eviction, so it is read fresh from the database.
        LoginInfo.setUser(entityManager().find(User.class, "admin"));
    }

    /**
     * Runs one statement that returns no rows; a SQLException is rethrown unchecked, so a bad
     * insert fails the test at once.
     */
    public static void sql(String sql, Object... parameters) {
        try (Connection connection = ReportLoader.getConnection(entityManager());
                PreparedStatement statement = prepare(connection, sql, parameters)) {
            statement.execute();
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Reads every row into an array of column values in SELECT order, e.g. "[1001, 24]" for UserId
     * and InvoiceId.
     */
    public static List<Object[]> rows(String sql, Object... parameters) {
        try (Connection connection = ReportLoader.getConnection(entityManager());
                PreparedStatement statement = prepare(connection, sql, parameters);
                ResultSet resultSet = statement.executeQuery()) {
            List<Object[]> rows = new ArrayList<Object[]>();
            while (resultSet.next()) {
                Object[] row = new Object[resultSet.getMetaData().getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    // JDBC columns count from 1, so array slot i holds column i + 1.
                    row[i] = resultSet.getObject(i + 1);
                }
                rows.add(row);
            }
            return rows;
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static Object value(String sql, Object... parameters) {
        List<Object[]> rows = rows(sql, parameters);
        // The first column of the first row, or null when the query returns no rows, which looks
        // the same as a NULL value.
        return rows.isEmpty() ? null : rows.get(0)[0];
    }

    private static PreparedStatement prepare(Connection connection, String sql, Object... parameters) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; i < parameters.length; i++) {
            // Parameters fill the placeholders in order, the first value going to the first "?".
            statement.setObject(i + 1, parameters[i]);
        }
        return statement;
    }

    /**
     * Inserts an employee with the columns the jobs read; the rest stay as the schema defaults.
     */
    public static void employee(String code, String idNo, String lastName, String firstName, char status, char payType, double salary) {
        // The char arguments are bound as one-letter strings. Level, shift and status are fixed,
        // and Monday to Friday are work days while Saturday and Sunday are not;
        // PayrollProcessingTest relies on the latter for its rest day.
        sql("INSERT INTO employee (EmployeeCode, IDNo, LastName, FirstName, EmployeeStatus, Status, LevelCode, PayType, Salary,"
                + " ShiftCode, Monday, Tuesday, Wednesday, Thursday, Friday, Saturday, Sunday)"
                + " VALUES (?, ?, ?, ?, ?, 'A', 'Rank and File', ?, ?, 'REG', 1, 1, 1, 1, 1, 0, 0)",
                code, idNo, lastName, firstName, String.valueOf(status), String.valueOf(payType), salary);
    }

    /**
     * Runs on the event thread and waits; what it throws is thrown here.
     */
    public static void edt(Runnable runnable) {
        try {
            SwingUtilities.invokeAndWait(runnable);
        } catch (Exception ex) {
            // invokeAndWait wraps what the runnable throws, so its cause is unwrapped and rethrown
            // here.
            throw new RuntimeException(ex.getCause() == null ? ex : ex.getCause());
        }
    }

    /**
     * Starts a click without waiting, for buttons that open a modal dialog.
     */
    public static void later(Runnable runnable) {
        // This returns without waiting, so the test thread stays free to answer a modal dialog
        // that blocks the click on the event thread.
        SwingUtilities.invokeLater(runnable);
    }

    /**
     * A private field of a form, such as one of its components.
     */
    public static <T> T get(Object object, String name) {
        // Walks up the class chain, so a field declared in a superclass of the form is found too;
        // the loop ends after Object.
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(object);
            } catch (NoSuchFieldException ex) {
                // look in the superclass
            } catch (IllegalAccessException ex) {
                throw new RuntimeException(ex);
            }
        }
        // No class in the chain declares the name.
        throw new IllegalArgumentException(name);
    }

    /**
     * Waits for the next modal option pane, presses the button with this text and gives its
     * message.
     */
    public static Future<String> answer(final String buttonText) {
        // The polling runs on the common pool, not the test thread; it checks every 100 ms for up
        // to 20 seconds.
        return CompletableFuture.supplyAsync(() -> {
            long end = System.currentTimeMillis() + 20000;
            while (System.currentTimeMillis() < end) {
                for (Window window : Window.getWindows()) {
                    // A dialog counts only when it is showing and holds both an option pane and a
                    // button whose text matches exactly.
                    if (window instanceof JDialog && window.isShowing()) {
                        JOptionPane pane = find((Container) window, JOptionPane.class);
                        AbstractButton button = findButton((Container) window, buttonText);
                        if (pane != null && button != null) {
                            // The message is read before the click, because the click closes the
                            // dialog.
                            String message = String.valueOf(pane.getMessage());
                            edt(button::doClick);
                            return message;
                        }
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                    // An interrupt stops the wait early and ends in the exception below.
                    break;
                }
            }
            // This completes the future exceptionally, so calling get on it throws.
            throw new IllegalStateException("no dialog with " + buttonText);
        });
    }

    /**
     * Waits up to 20 seconds for a showing window of this type; null if none shows.
     */
    public static <T extends Window> T showing(Class<T> type) throws InterruptedException {
        // 200 rounds of 100 ms give the 20-second limit.
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) {
                    return (T) window;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Searches depth first and returns the first match in component order; the container passed in
     * is not itself tested.
     */
    public static <T> T find(Container container, Class<T> type) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                return (T) component;
            }
            if (component instanceof Container) {
                T found = find((Container) component, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static AbstractButton findButton(Container container, String text) {
        for (Component component : container.getComponents()) {
            if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())) {
                return (AbstractButton) component;
            }
            if (component instanceof Container) {
                AbstractButton found = findButton((Container) component, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
