/*
 * Lets the user tick any number of employees in a modal table and hands back their employee codes.
 * The table is bound read-write to an observable list, so the rows loadData puts into that list
 * show at once, and ticks in the Include column are written to each Employee's include flag. OK
 * walks the list, collects the codes of the ticked rows and closes. Cancel or the window's close
 * button closes without setting the result. Because the dialog is modal, a call to
 * setVisible(true) blocks until it closes, after which getPrimaryKeyList can be read.
 */
package lookup;

import entity.Employee;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

/**
 * Modal picker of employees. The caller places it, loadData fills it, the user checks one or more
 * employees, and getPrimaryKeyList returns their employee codes, or null when cancelled.
 */
public class EmployeeDialog extends JDialog {

    private EntityManager entityManager;
    /**
     * Observable so the JTableBinding sees clear and addAll and redraws its rows; a plain
     * ArrayList would send the table no notice of the change.
     */
    private List<Employee> employeeList = ObservableCollections.observableList(new ArrayList<Employee>());
    /**
     * Stays null until OK is pressed, which tells a cancelled dialog apart from an OK with nothing
     * ticked, which gives an empty list.
     */
    private List<String> primaryKeyList;
    private JTable employeeTable;
    private JScrollPane jScrollPane1;
    private JButton okButton;
    private JButton cancelButton;
    private BindingGroup bindingGroup;

    public EmployeeDialog(Frame parent, String title, EntityManager entityManager) {
        // The third argument, true, makes the dialog modal.
        super(parent, title == null ? "Employees" : title, true);
        this.entityManager = entityManager;
        initComponents();
    }

    private void initComponents() {
        bindingGroup = new BindingGroup();
        jScrollPane1 = new JScrollPane();
        employeeTable = new JTable();
        okButton = new JButton();
        cancelButton = new JButton();

        // Closing from the title bar only disposes, so primaryKeyList keeps whatever it held
        // before.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, employeeList, employeeTable, "employeeTableElements");
        // The only editable column; a tick is written through the READ_WRITE binding to the row's
        // include property, which okButtonActionPerformed reads.
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${include}"));
        columnBinding.setColumnName("Include");
        columnBinding.setColumnClass(Boolean.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${iDNo}"));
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
        bindingGroup.addBinding(jTableBinding);
        jScrollPane1.setViewportView(employeeTable);

        okButton.setText("OK");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(okButton)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(cancelButton)))
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(okButton)
                                        .addComponent(cancelButton))
                                .addContainerGap())
        );

        // Bound after every column has been added; the table then mirrors employeeList, which
        // stays empty until loadData runs.
        bindingGroup.bind();

        pack();
    }

    /**
     * Lists the employees who are not separated, none of them checked.
     */
    public void loadData() {
        // Cleared first so that a second call to loadData replaces the rows instead of appending
        // them.
        employeeList.clear();
        // Rows are sorted by last name and then by first name, so two employees with the same last
        // name appear in first-name order.
        List<Employee> list = entityManager.createQuery("SELECT e FROM Employee e WHERE e.employeeStatus <> 'S' ORDER BY e.lastName, e.firstName").getResultList();
        for (Employee employee : list) {
            // Reset before the rows are shown, so every row starts unticked, whatever include held
            // on the loaded objects.
            employee.setInclude(false);
        }
        // Added in one call after the reset, so the table first sees these rows with their flags
        // already cleared.
        employeeList.addAll(list);
    }

    private void okButtonActionPerformed(ActionEvent evt) {
        // A new list on each OK, so codes gathered by an earlier OK are not kept.
        primaryKeyList = new ArrayList<String>();
        for (Employee employee : employeeList) {
            if (employee.isInclude()) {
                primaryKeyList.add(employee.getEmployeeCode());
            }
        }
        // Disposing ends the modal wait in the caller.
        dispose();
    }

    public List<String> getPrimaryKeyList() {
        // Null before OK or after a cancel; otherwise the ticked codes in table order, which may
        // be empty.
        return primaryKeyList;
    }
}
