/*
 * Lets the user generate payrolls for the current period for a checked set of non-executive
 * employees, and delete them again. One entity manager loads the shifts and the employees, and
 * serves the table binding, the delete and the background Task. Generate disables its own and the
 * Delete button and starts a Task. The Task creates, fills and commits one payroll per included
 * employee that has none, in a single transaction. Task.done re-enables both buttons and, if the
 * run failed, rolls back and drops the uncommitted payrolls from the employees' lists.
 */
package form.transaction;

import common.PayrollProcessing;
import common.Variables;

import entity.Department;
import entity.Employee;
import entity.EmployeeshiftTemp;
import entity.Holiday;
import entity.Payroll;
import entity.Payrollhours;
import entity.Shift;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingWorker;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JComboBoxBinding;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import renderer.DateRenderer;
import renderer.TimeRenderer;

public class GeneratePayroll extends BaseTransaction {

    /**
     * Holds no per-run state here; the Task calls its loaders once per generated payroll.
     */
    PayrollProcessing payrollProcessing = new PayrollProcessing();
    private DateRenderer dateRenderer;
    private JButton deleteButton;
    /**
     * Employees shown in the table; the constructor, delete, Uncheck All and the Task all read
     * this same list, so a checkbox edit in the table is what the Task sees.
     */
    private List<Employee> employeeList;
    private Query employeeQuery;
    private JTable employeeTable;
    private List<EmployeeshiftTemp> employeeshiftTempList;
    /**
     * Only entity manager of the form, shared by the queries, the delete and the Task.
     */
    private EntityManager entityManager;
    private JButton generatePayrollButton;
    private JScrollPane jScrollPane2;
    private JComboBox shiftCodeCombo;

    private List<Shift> shiftList;
    private Query shiftQuery;
    private TimeRenderer timeRenderer;

    private JButton uncheckAllButton;
    private BindingGroup bindingGroup;
    /**
     * Creates a new instance of GeneratePayroll
     */
    public GeneratePayroll() {
        initComponents();

        setBaseEntityManager(entityManager);
        setBasePrintButton(generatePayrollButton);
        setBaseDeleteButton(deleteButton);

        // Each loaded employee's status is refreshed once before the form is used, as delete and
        // generate also do after changing payrolls.
        for (Employee employee : employeeList) {
            employee.updateStatus();
        }
    }

    private void initComponents() {
        bindingGroup = new BindingGroup();
        // At design time the entity manager is null, so each query and list below also checks
        // isDesignTime instead of touching it.
        entityManager = java.beans.Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        timeRenderer = new TimeRenderer();
        dateRenderer = new DateRenderer();
        shiftCodeCombo = new JComboBox();
        shiftQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT s FROM Shift s");
        shiftList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : shiftQuery.getResultList();
        // Employees whose status is 'R', 'P' or 'T' and whose level is anything but 'Executive'
        // are listed; all others never appear and are never generated or deleted.
        employeeQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employee e WHERE e.employeeStatus IN ('R', 'P', 'T') AND e.levelCode <> 'Executive'");
        employeeList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : employeeQuery.getResultList();
        employeeshiftTempList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(new ArrayList<EmployeeshiftTemp>());
        jScrollPane2 = new JScrollPane();
        employeeTable = new JTable();
        generatePayrollButton = new JButton();
        uncheckAllButton = new JButton();
        deleteButton = new JButton();

        timeRenderer.setText("timeRenderer1");

        dateRenderer.setText("dateRenderer1");

        JComboBoxBinding jComboBoxBinding = SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_WRITE, shiftList, shiftCodeCombo, "shiftCodeComboElements");
        bindingGroup.addBinding(jComboBoxBinding);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // READ_WRITE lets the one editable column, Include, write back to each employee's include
        // flag, which the Task reads.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, employeeList, employeeTable);
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${iDNo}"));
        columnBinding.setColumnName("IDNo");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${lastName}"));
        columnBinding.setColumnName("Last Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${firstName}"));
        columnBinding.setColumnName("First Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${departmentCode}"));
        columnBinding.setColumnName("Department Code");
        columnBinding.setColumnClass(Department.class);
        columnBinding.setEditable(false);
        // Reads through the employee's current payroll, so the column shows that payroll's number
        // once one exists.
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${currentPayroll.payrollNo}"));
        columnBinding.setColumnName("Payroll #");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${include}"));
        columnBinding.setColumnName("Include");
        columnBinding.setColumnClass(Boolean.class);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane2.setViewportView(employeeTable);

        generatePayrollButton.setText("Generate");
        generatePayrollButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                generatePayrollButtonActionPerformed(evt);
            }
        });

        uncheckAllButton.setText("Uncheck All");
        uncheckAllButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                uncheckAllButtonActionPerformed(evt);
            }
        });

        deleteButton.setText("Delete");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(layout.createSequentialGroup().
                addContainerGap().
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 770, Short.MAX_VALUE).
                addGroup(layout.createSequentialGroup().addComponent(deleteButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(uncheckAllButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(generatePayrollButton))).
                addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(layout.createSequentialGroup().
                addContainerGap().
                addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 307, Short.MAX_VALUE).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(generatePayrollButton).addComponent(uncheckAllButton).addComponent(deleteButton)).
                addContainerGap()));

        // Binds the group's bindings, among them the shift combo binding.
        bindingGroup.bind();

        pack();
    }

    private void generatePayrollButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Delete waits for the run, which uses the same entity manager.
        generatePayrollButton.setEnabled(false);
        deleteButton.setEnabled(false);
        Task task = new Task();
        task.execute();
        // Right after execute the Task has usually not finished; in that case the buttons are
        // re-enabled by Task.done on the event thread.
        if (task.isDone()) {
            task.done();
            generatePayrollButton.setEnabled(true);
        }
    }

    private void uncheckAllButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Only clears the include flags; it does not touch any payroll already generated.
        for (Employee employee : employeeList) {
            employee.setInclude(false);
        }
    }

    @Override
    protected void performDelete(java.awt.event.ActionEvent evt) {
        // Only a Yes answer deletes; No or closing the dialog leaves every payroll in place.
        if (JOptionPane.showConfirmDialog(this, "Are you sure you want to delete ALL payroll records for this Quincena?", "Delete Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
            // All removals share one transaction committed below.
            entityManager.getTransaction().begin();
            for (Employee employee : employeeList) {
                // employees without a payroll for this period have nothing to remove
                if (employee.getCurrentPayroll() != null) {
                    employee.getPayrollList().remove(employee.getCurrentPayroll()); // bidirectional
                    entityManager.remove(employee.getCurrentPayroll());
                }
            }
            entityManager.getTransaction().commit();
            // Runs after the commit so each employee's status is recomputed against the list with
            // the payroll removed.
            for (Employee employee : employeeList) {
                employee.updateStatus();
            }
        }
    }

    /**
     * doInBackground runs off the event thread. done resets the cursor and re-enables the Generate
     * and Delete buttons once the run finishes, and shows the error of a run that failed.
     */
    class Task extends SwingWorker<Void, Void> {

        /**
         * Holidays are read once and shared by every payroll of the run. Everything happens in one
         * transaction, so a failure for any employee leaves the commit below unreached and the
         * rollback to done.
         */
        @Override
        public Void doInBackground() {
            // The wait cursor stays until done resets it.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            entityManager.getTransaction().begin();
            // BETWEEN includes both ends, so a holiday on the period's first or last day is
            // counted.
            Query holidayQuery = entityManager.createQuery("SELECT h FROM Holiday h WHERE h.date BETWEEN :start AND :end");
            holidayQuery.setParameter("start", Variables.getCurrentPeriod().getPeriodStart());
            holidayQuery.setParameter("end", Variables.getCurrentPeriod().getPeriodEnd());
            List<Holiday> holidayList = holidayQuery.getResultList();
            for (Employee employee : employeeList) {
                // Skips unchecked employees and those that already have a payroll; with three
                // checked employees, one of them already having a payroll, two payrolls are
                // created.
                if (employee.isInclude() && employee.getCurrentPayroll() == null) {
                    Payroll payroll = new Payroll();
                    payroll.setPeriodID(Variables.getCurrentPeriod());
                    payroll.setEmployeeCode(employee);
                    // Adding the payroll to the employee's list before commit lets the row, and
                    // done on failure, find it as the current payroll.
                    payroll.getEmployeeCode().getPayrollList().add(payroll); // bidirectional
                    entityManager.persist(payroll);

                    // Each step gets the same hours list of the payroll, in this order: hours,
                    // leaves, DTR.
                    payrollProcessing.generateHours(payroll, entityManager, payroll.getPayrollhoursList(), holidayList);
                    payrollProcessing.loadLeaves(payroll, entityManager, payroll.getPayrollhoursList());
                    payrollProcessing.loadDTR(payroll, entityManager, payroll.getPayrollhoursList());
                    // The null check comes first, since an employee may have no shift; only the
                    // "MGR" shift gets assumePresent, and only after leaves and DTR are loaded.
                    if (employee.getShiftCode() != null && employee.getShiftCode().getShiftCode().equals("MGR")) {
                        payrollProcessing.assumePresent(entityManager, payroll.getPayrollhoursList());
                    }
                    payrollProcessing.loadLoans(payroll, entityManager);
                    payrollProcessing.loadAdjustments(payroll, entityManager);
                    payrollProcessing.loadAllowances(payroll, entityManager);
                    // The number is set only after every loader has run, so a payroll whose run
                    // failed earlier still has no number when done looks at it.
                    payroll.setPayrollNo(generateSeriesNoLock(entityManager, "PR-"));
                    System.out.println(employee.getiDNo());
                    // Writes the employee's ID and each hours date to standard output, then
                    // recomputes each hours entry after all loaders have filled it.
                    for (int i = 0; i < payroll.getPayrollhoursList().size(); i++) {
                        Payrollhours ph = payroll.getPayrollhoursList().get(i);
                        System.out.println(ph.getPayrollDate());
                        ph.recomputeHours();
                    }
                    employee.updateStatus();
                }
            }
            // A single commit for the whole run; an exception anywhere above leaves the
            // transaction active.
            entityManager.getTransaction().commit();
            return null;
        }

        @Override
        public void done() {
            // done runs on the event thread, so the buttons come back there whether the run worked
            // or failed.
            setCursor(null);
            generatePayrollButton.setEnabled(true);
            deleteButton.setEnabled(true);
            // get rethrows an exception thrown by doInBackground, wrapped in an ExecutionException
            // whose cause is the real error.
            try {
                get();
            } catch (Exception ex) {
                // Nothing of a failed run is stored: its transaction is rolled back, and its
                // payrolls leave the employees' lists, so the rows show none and can be generated
                // again.
                if (entityManager.getTransaction().isActive()) {
                    entityManager.getTransaction().rollback();
                }
                for (Employee employee : employeeList) {
                    employee.updateStatus();
                    Payroll payroll = employee.getCurrentPayroll();
                    // A payroll is dropped from the list when it has no number yet (the run failed
                    // before it was numbered) or when its number is not found in the database
                    // after the rollback.
                    if (payroll != null && (payroll.getPayrollNo() == null || entityManager.find(Payroll.class, payroll.getPayrollNo()) == null)) {
                        employee.getPayrollList().remove(payroll);
                        employee.updateStatus();
                    }
                }
                // Shows the cause's message when there is one, as with the wrapped error from get,
                // and otherwise the exception's own message.
                JOptionPane.showMessageDialog(GeneratePayroll.this, ex.getCause() == null ? ex.getMessage() : ex.getCause().getMessage());
            }
        }
    }
}
