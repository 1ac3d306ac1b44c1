/*
 * Shows the employee weight records, newest date first, in a read-only table and the selected
 * record in an EmployeeweightPanel. It then hands the table, the list, the entity class, the
 * entity manager, the five buttons and the panel's editable components to BaseForm, which runs
 * add, edit, save, cancel and delete. The table and the panel share one observable list and one
 * selection: BaseForm changes the list, the table binding shows the change, and the selection
 * feeds the panel. initComponents must run before the setBase calls, which read the components it
 * creates.
 */
package form.master;

import entity.Employeeweight;

import java.awt.Font;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.EmployeeweightPanel;

/**
 * Master form for employee weight records: the records in a table, the selected one in
 * EmployeeweightPanel.
 */
public class EmployeeweightMaster extends BaseMaster {

    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    private List<Employeeweight> employeeweightList;
    private EmployeeweightPanel employeeweightPanel;
    private Query employeeweightQuery;
    private JTable employeeweightTable;
    private EntityManager entityManager;
    private JScrollPane jScrollPane1;
    private JButton saveButton;
    private BindingGroup bindingGroup;

    public EmployeeweightMaster() {
        initComponents();

        setFieldProperties(employeeweightTable);

        // setBaseTable listens for selection changes and sets the enabled state of what is
        // registered so far; each later setBase and addBase call updates that state again.
        setBaseTable(employeeweightTable);
        // This is the same list the table binding observes, so an entity that BaseForm adds or
        // removes appears in or disappears from the table at once.
        setBaseList(employeeweightList);
        // performAdd builds the new record through this class's no-argument constructor.
        setBaseClass(Employeeweight.class);
        // This is the manager the list was loaded through, so the saved and refreshed entities are
        // the ones the table shows; BaseForm.dispose closes it and its factory when the window
        // closes.
        setBaseEntityManager(entityManager);
        setBaseAddButton(addButton);
        setBaseEditButton(editButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        // The panel's components are enabled only while adding or editing.
        addBaseEditableAlways(employeeweightPanel.getBaseEditableAlways());
    }

    private void initComponents() {
        bindingGroup = new BindingGroup();

        // At design time no database is opened and the list stays empty; at run time the factory
        // for unit PU is opened.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        employeeweightQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employeeweight e ORDER BY e.date DESC");
        // The observable wrapper lets the table binding hear each add and remove made on the list.
        employeeweightList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(employeeweightQuery.getResultList());
        jScrollPane1 = new JScrollPane();
        employeeweightTable = new JTable();
        employeeweightPanel = new EmployeeweightPanel();
        addButton = new JButton();
        editButton = new JButton();
        deleteButton = new JButton();
        saveButton = new JButton();
        cancelButton = new JButton();

        setTitle("Employee Weight");

        // With the sorter, view rows and list indices differ once the user sorts by a header,
        // which is why BaseForm converts between them when it fetches and selects rows.
        employeeweightTable.setAutoCreateRowSorter(true);
        employeeweightTable.setName("employeeweightTable"); // NOI18N

        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, employeeweightList, employeeweightTable, "employeeweightTableElements");
        // All five columns are made read-only, so a record changes only through the panel.
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${date}"));
        columnBinding.setColumnName("Date");
        // Declaring Date and Double column classes makes the row sorter compare dates and numbers
        // by value, not as text.
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${idNo}"));
        columnBinding.setColumnName("IDNo");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${weight}"));
        columnBinding.setColumnName("Weight");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${bp1}"));
        columnBinding.setColumnName("BP1");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${bp2}"));
        columnBinding.setColumnName("BP2");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        // The table binding is bound now, not with the group, so the table already has its columns
        // when the date renderer is set below.
        jTableBinding.bind();
        jScrollPane1.setViewportView(employeeweightTable);
        // The guard skips the renderer when the binding produced no columns; column 0 is Date.
        if (employeeweightTable.getColumnModel().getColumnCount() > 0) {
            employeeweightTable.getColumnModel().getColumn(0).setCellRenderer(dateRenderer);
        }

        employeeweightPanel.setName("employeeweightPanel"); // NOI18N

        // The panel always shows the selected record, and null when no row is selected.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, employeeweightTable, ELProperty.create("${selectedElement}"), employeeweightPanel, BeanProperty.create("entity"), "employeeweightPanelEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // The binding is added unbound; bindingGroup.bind at the end of initComponents binds it.
        bindingGroup.addBinding(binding);

        for (JButton button : new JButton[]{addButton, editButton, deleteButton, saveButton, cancelButton}) {
            // Style 0 is Font.PLAIN.
            button.setFont(new Font("Calibri", 0, 13));
        }
        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N
        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.setName("editButton"); // NOI18N
        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");
        deleteButton.setName("deleteButton"); // NOI18N
        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N
        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The table prefers 600 pixels of width, and both the table and the panel stretch with the
        // window.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
                                        .addComponent(employeeweightPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(addButton)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(editButton)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(deleteButton)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(saveButton)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(cancelButton)))
                                .addContainerGap())
        );
        // Vertically only the table grows, from a preferred 250 pixels; the panel and the button
        // row keep their preferred heights.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(employeeweightPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(addButton)
                                        .addComponent(editButton)
                                        .addComponent(deleteButton)
                                        .addComponent(saveButton)
                                        .addComponent(cancelButton))
                                .addContainerGap())
        );

        bindingGroup.bind();

        // pack sizes the window from the preferred sizes the layout has just set.
        pack();
    }
}
