package common;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Opens the JasperReports reports kept as /report/&lt;name&gt;.jrxml on the classpath. Each report
 * runs its own SQL over a JDBC connection to the database of the persistence unit.
 */
public class ReportLoader {

    private ReportLoader() {
    }

    /**
     * Opens a new JDBC connection with the URL, user and password of the entity manager's
     * persistence unit. The caller closes it.
     */
    public static Connection getConnection(EntityManager em) throws SQLException {
        Map<String, Object> properties = em.getEntityManagerFactory().getProperties();
        return DriverManager.getConnection(
                (String) properties.get("javax.persistence.jdbc.url"),
                (String) properties.get("javax.persistence.jdbc.user"),
                (String) properties.get("javax.persistence.jdbc.password"));
    }

    /**
     * Compiles /report/&lt;name&gt;.jrxml and fills it with the parameters. A JRException or
     * SQLException is thrown as an unchecked exception whose cause it is.
     */
    public static JasperPrint fill(String name, Map<String, Object> parameters, EntityManager em) {
        InputStream in = ReportLoader.class.getResourceAsStream("/report/" + name + ".jrxml");
        if (in == null) {
            throw new IllegalArgumentException("Report not found: " + name);
        }
        try (InputStream jrxml = in; Connection connection = getConnection(em)) {
            JasperReport report = JasperCompileManager.compileReport(jrxml);
            return JasperFillManager.fillReport(report, parameters, connection);
        } catch (JRException | SQLException | IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Fills the report and shows it in a viewer that does not end the program when closed.
     */
    private static void show(String name, Map<String, Object> parameters, EntityManager em) {
        try {
            JasperPrint print = fill(name, parameters, em);
            JasperViewer.viewReport(print, false);
        } catch (RuntimeException e) {
            // Wrapped JRException/SQLException, or a JRRuntimeException from the engine.
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    private static Map<String, Object> parameter(String name, Object value) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put(name, value);
        return parameters;
    }

    /**
     * Reports without parameters: Demographics, EmployeeList, IDList, GovernmentNumbers, Birthdays.
     */
    public static void showGeneric(String name, EntityManager em) {
        show(name, new HashMap<>(), em);
    }

    public static void showOJT(String employeeCode, EntityManager em) {
        show("OJT", parameter("EmployeeCode", employeeCode), em);
    }

    public static void showID(String iDNo, EntityManager em) {
        show("ID", parameter("IDNo", iDNo), em);
    }

    public static void showCallingCard(String employeeCode, EntityManager em) {
        show("Card", parameter("EmployeeCode", employeeCode), em);
    }

    public static void showEmployeeInfo(String employeeCode, EntityManager em) {
        show("Info", parameter("EmployeeCode", employeeCode), em);
    }
}
