/*
 * Starts the program: main repeats a login dialog until MainForm.login finds the user or the
 * dialog is cancelled, then builds the main window on the Swing event thread. Login has to come
 * first because the window's title reads the user that LoginInfo holds. Each menu item builds a
 * new instance of its form class by reflection every time it is chosen, then shows it.
 */
package form;

import common.LoginInfo;

import entity.User;

import form.master.EmployeeMaster;
import form.master.EmployeeweightMaster;
import form.report.SSSDownload;
import form.report._201Reports;
import form.transaction.AllowanceEntry;
import form.transaction.GeneratePayroll;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * The program's start: the login, then the main window whose menu opens every form.
 */
public class MainForm extends JFrame {

    private JMenuBar menuBar;
    private JMenu masterMenu;
    private JMenu transactionMenu;
    private JMenu reportMenu;

    public MainForm() {
        initComponents();
    }

    private void initComponents() {
        menuBar = new JMenuBar();
        masterMenu = new JMenu("Master");
        transactionMenu = new JMenu("Transaction");
        reportMenu = new JMenu("Report");

        setDefaultCloseOperation(EXIT_ON_CLOSE);
        // User.toString supplies the code shown after the dash.
        setTitle("Payroll - " + LoginInfo.getUser());

        addMenuItem(masterMenu, "Employees", EmployeeMaster.class);
        addMenuItem(masterMenu, "Employee Weights", EmployeeweightMaster.class);
        addMenuItem(transactionMenu, "Generate Payroll", GeneratePayroll.class);
        addMenuItem(transactionMenu, "Allowances", AllowanceEntry.class);
        addMenuItem(reportMenu, "SSS Download", SSSDownload.class);
        addMenuItem(reportMenu, "201 Reports", _201Reports.class);
        menuBar.add(masterMenu);
        menuBar.add(transactionMenu);
        menuBar.add(reportMenu);
        setJMenuBar(menuBar);

        setSize(600, 400);
        setLocationRelativeTo(null);
    }

    /**
     * The form class needs a no-argument constructor that the code can reach; otherwise the click
     * only shows an error.
     */
    private void addMenuItem(JMenu menu, String text, final Class<? extends JFrame> formClass) {
        JMenuItem menuItem = new JMenuItem(text);
        menuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try {
                    formClass.getDeclaredConstructor().newInstance().setVisible(true);
                } catch (ReflectiveOperationException ex) {
                    // A constructor that throws arrives wrapped in InvocationTargetException, so
                    // its cause is shown; failures with no cause, such as a missing constructor,
                    // show themselves.
                    JOptionPane.showMessageDialog(MainForm.this, ex.getCause() == null ? ex.toString() : ex.getCause().toString());
                }
            }
        });
        menu.add(menuItem);
    }

    /**
     * Checks the pair against the user table and keeps the user in LoginInfo.
     */
    public static boolean login(String userCode, String password) {
        // Opens a new factory for the persistence unit named PU on each call.
        EntityManager entityManager = Persistence.createEntityManagerFactory("PU").createEntityManager();
        Query query = entityManager.createQuery("SELECT u FROM User u WHERE u.userCode = :userCode AND u.password = :password");
        query.setParameter("userCode", userCode);
        query.setParameter("password", password);
        List<User> userList = query.getResultList();
        // An empty result means the code and password pair does not match; since UserCode is the
        // primary key there is at most one row.
        if (userList.isEmpty()) {
            return false;
        }
        LoginInfo.setUser(userList.get(0));
        return true;
    }

    public static void main(String[] args) {
        // The fields are made once, outside the loop, so after a wrong try the dialog still shows
        // what was typed.
        JTextField userField = new JTextField();
        JPasswordField passwordField = new JPasswordField();
        while (true) {
            int option = JOptionPane.showConfirmDialog(null, new Object[]{"User:", userField, "Password:", passwordField}, "Login", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
            // Cancel and closing the dialog both exit the program.
            if (option != JOptionPane.OK_OPTION) {
                System.exit(0);
            }
            if (login(userField.getText(), new String(passwordField.getPassword()))) {
                break;
            }
            JOptionPane.showMessageDialog(null, "Wrong user code or password.");
        }
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new MainForm().setVisible(true);
            }
        });
    }
}
