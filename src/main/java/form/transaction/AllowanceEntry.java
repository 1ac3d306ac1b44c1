/*
 * Provides a Swing editing form for allowance adjustment types, which are the Adjustmenttype rows
 * whose type is 'A', and for the employees attached to each one. The left table lists the types,
 * and four fields on the right mirror whichever row is selected. The lower table shows the
 * selected type's Employeeadjustment entries. rowSelectionChanged rebuilds that list on every
 * selection, and the Add Employee action appends new entries to both that list and the type's own
 * collection. All data goes through the one entity manager created in initComponents, so
 * initComponents must run before the base-form setters and LoginInfo receive it.
 */
package form.transaction;

import common.LoginInfo;

import control.ExcelAdapter;

import converter.DoubleConverter;

import editor.DoubleEditor;

import entity.Adjustmenttype;
import entity.Employee;
import entity.Employeeadjustment;
import entity.Period;

import form.BaseForm;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import lookup.EmployeeDialog;

import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.swingbinding.JTableBinding;

import renderer.PercentageRenderer;

public class AllowanceEntry extends BaseTransaction {
    DoubleConverter doubleConverter = new DoubleConverter();
    private JButton addButton;
    private JButton addEmployeeButton;
    private List<Adjustmenttype> adjustmenttypeList;
    private Query adjustmenttypeQuery;
    private JButton cancelButton;
    private JButton deleteEmployeeButton;
    private JTextField descriptionField;
    private JButton editButton;
    private JTable employeeAdjustmentTable;
    private List<Employeeadjustment> employeeadjustmentList;
    private Query employeeadjustmentQuery;
    private EntityManager entityManager;
    private JLabel jLabel10;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private JSplitPane jSplitPane1;
    private JFormattedTextField monthlyField;
    private List<Period> periodList;
    private Query periodQuery;
    private JFormattedTextField ratioField;
    private JButton saveButton;
    private JFormattedTextField secondRatioField;
    private JTable summaryTable;
    private JCheckBox taxableField;
    private BindingGroup bindingGroup;

    /**
     * Builds the components first, then passes them to the inherited base-form setters, then
     * registers the fields and employee buttons through addBaseEditableAlways. Every object passed
     * here is created inside initComponents, so reordering these calls would hand null to the base
     * form.
     */
    public AllowanceEntry() {
        /**
         * Initialize components and bindings.
         */
        initComponents();

        /**
         * Set up BaseForm.
         */
        setBaseTable(summaryTable);
        // The base list is the same observable adjustmenttypeList that the summary table is bound
        // to, so rows added or removed by the base form appear in the table without a manual
        // refresh.
        setBaseList(adjustmenttypeList);
        setBaseClass(Adjustmenttype.class);
        setBaseEntityManager(entityManager);
        setBaseBindingGroup(bindingGroup);
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseEditButton(editButton);
        addBaseEditableAlways(descriptionField);
        addBaseEditableAlways(monthlyField);
        addBaseEditableAlways(taxableField);
        addBaseEditableAlways(ratioField);

        /**
         * Set required static variables.
         */
        LoginInfo.setEntityManager(entityManager);
        // The adapter is built for the employee adjustment table only, and no reference to it is
        // kept, so its constructor call is the only use made of it here.
        new ExcelAdapter(employeeAdjustmentTable);

        /**
         * Hide the delete button; keep both employee buttons always editable.
         */
        deleteEmployeeButton.setVisible(false);
        // The delete button is hidden but still registered like the add button, so showing it
        // later needs only the setVisible call changed.
        addBaseEditableAlways(addEmployeeButton);
        addBaseEditableAlways(deleteEmployeeButton);
    }

    /**
     * Creates the entity manager and the lists behind both tables. It binds the summary table and
     * the detail fields to the summary table's selected element and the lower table to
     * employeeadjustmentList. It then lays out a split pane, activates the binding group and packs
     * the window. Table bindings are bound as soon as they are built, so the column-model checks
     * that follow each one can see their columns.
     */
    private void initComponents() {
        bindingGroup = new BindingGroup();

        // When Beans.isDesignTime() is true, as inside a GUI builder, no persistence unit is
        // opened: every query stays null and every list is an empty immutable list.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The condition 1 = 0 matches no rows, so the employee adjustment list always starts empty
        // and is filled only by rowSelectionChanged.
        employeeadjustmentQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employeeadjustment e WHERE 1 = 0");
        // Wrapping the result in an observable list lets the bound employee table see later add,
        // remove and clear calls on this list.
        employeeadjustmentList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(employeeadjustmentQuery.getResultList());
        // Only types whose type is 'A' are loaded, and performAdd stamps new records with 'A', so
        // records added here match this filter when it is run again.
        adjustmenttypeQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT a FROM Adjustmenttype a WHERE a.type = 'A'");
        adjustmenttypeList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(adjustmenttypeQuery.getResultList());
        periodQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT p FROM Period p");
        periodList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(periodQuery.getResultList());
        jSplitPane1 = new JSplitPane();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        summaryTable = new JTable();
        jPanel1 = new JPanel();
        jPanel3 = new JPanel();
        descriptionField = new JTextField();
        jLabel5 = new JLabel();
        taxableField = new JCheckBox();
        jLabel10 = new JLabel();
        ratioField = new JFormattedTextField();
        jLabel8 = new JLabel();
        jLabel4 = new JLabel();
        secondRatioField = new JFormattedTextField();
        monthlyField = new JFormattedTextField();
        jPanel4 = new JPanel();
        jScrollPane3 = new JScrollPane();
        employeeAdjustmentTable = new JTable();
        deleteEmployeeButton = new JButton();
        addEmployeeButton = new JButton();
        cancelButton = new JButton();
        editButton = new JButton();
        addButton = new JButton();
        saveButton = new JButton();

        setPreferredSize(new java.awt.Dimension(1300, 650));

        // The divider at 550 matches the left panel's preferred width of 550, leaving about 740 of
        // the 1300-wide pane for the right panel.
        jSplitPane1.setDividerLocation(550);
        jSplitPane1.setName("jSplitPane1"); // NOI18N
        jSplitPane1.setPreferredSize(new java.awt.Dimension(1300, 650));

        jPanel2.setName("jPanel2"); // NOI18N
        jPanel2.setPreferredSize(new java.awt.Dimension(550, 650));

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Header-click sorting is enabled, so the view order of the summary rows can differ from
        // the order of adjustmenttypeList.
        summaryTable.setAutoCreateRowSorter(true);
        summaryTable.setName("summaryTable"); // NOI18N

        // Every column below is marked non-editable, so the grid only displays the types; their
        // values are changed through the detail fields bound to the selected row.
        JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, adjustmenttypeList, summaryTable, "summaryTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${description}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${monthly}"));
        columnBinding.setColumnName("Monthly");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${ratio}"));
        columnBinding.setColumnName("Ratio");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${taxable}"));
        columnBinding.setColumnName("Taxable");
        columnBinding.setColumnClass(Boolean.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(summaryTable);
        // The renderers are set by position: index 1 is Monthly and index 2 is Ratio, in the order
        // the column bindings were added above. Adding or reordering columns would shift these
        // indexes.
        if (summaryTable.getColumnModel().getColumnCount() > 0) {
            summaryTable.getColumnModel().getColumn(1).setCellRenderer(amountRenderer);
            summaryTable.getColumnModel().getColumn(2).setCellRenderer(new PercentageRenderer("#"));
        }

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 636, Short.MAX_VALUE)
                                .addContainerGap())
        );

        jSplitPane1.setLeftComponent(jPanel2);

        jPanel1.setName("jPanel1"); // NOI18N
        jPanel1.setPreferredSize(new java.awt.Dimension(740, 650));

        jPanel3.setName("jPanel3"); // NOI18N

        descriptionField.setEnabled(false);
        descriptionField.setName("descriptionField"); // NOI18N
        // The field follows the summary table's selected row. With no selection, the null or
        // unreadable source yields an empty string, which clears the field.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.description}"), descriptionField, org.jdesktop.beansbinding.BeanProperty.create("text"), "descriptionFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel5.setText("1st half:");
        jLabel5.setName("jLabel5"); // NOI18N

        taxableField.setText("Taxable");
        taxableField.setEnabled(false);
        taxableField.setName("taxableField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.taxable}"), taxableField, org.jdesktop.beansbinding.BeanProperty.create("selected"), "taxableFieldSelected");
        // With no row selected, the checkbox falls back to unchecked rather than keeping the
        // previous row's value.
        binding.setSourceNullValue(false);
        binding.setSourceUnreadableValue(false);
        bindingGroup.addBinding(binding);

        jLabel10.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel10.setText("2nd half:");
        jLabel10.setName("jLabel10"); // NOI18N

        // A percent instance multiplies by 100 for display, so a stored ratio of 0.25 shows as 25%
        // and typing 25% yields 0.25.
        ratioField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(NumberFormat.getPercentInstance())));
        ratioField.setEnabled(false);
        ratioField.setName("ratioField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.ratio}"), ratioField, org.jdesktop.beansbinding.BeanProperty.create("value"), "ratioFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // ratioField and monthlyField pass their values through the shared doubleConverter; the
        // computed secondRatioField binding below has no converter.
        binding.setConverter(doubleConverter);
        bindingGroup.addBinding(binding);

        jLabel8.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel8.setText("Description:");
        jLabel8.setName("jLabel8"); // NOI18N

        jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel4.setText("Monthly:");
        jLabel4.setName("jLabel4"); // NOI18N

        secondRatioField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(NumberFormat.getPercentInstance())));
        secondRatioField.setEnabled(false);
        secondRatioField.setName("secondRatioField"); // NOI18N
        // The second-half share is computed as one minus the selected row's ratio. For example, a
        // ratio of 0.6 shows 60% in the 1st-half field and 40% here.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${1 - selectedElement.ratio}"), secondRatioField, org.jdesktop.beansbinding.BeanProperty.create("value"), "secondRatioFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        // The pattern #,##0.00 shows two decimals with grouping, so a monthly value of 1234.5
        // displays as 1,234.50.
        monthlyField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        monthlyField.setEnabled(false);
        monthlyField.setName("monthlyField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.monthly}"), monthlyField, org.jdesktop.beansbinding.BeanProperty.create("value"), "monthlyFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(doubleConverter);
        bindingGroup.addBinding(binding);

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(descriptionField, GroupLayout.PREFERRED_SIZE, 367, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(jPanel3Layout.createSequentialGroup()
                                                .addComponent(monthlyField, GroupLayout.PREFERRED_SIZE, 185, GroupLayout.PREFERRED_SIZE)
                                                .addGap(35, 35, 35)
                                                .addComponent(taxableField)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 55, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(ratioField, GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE)
                                        .addComponent(secondRatioField))
                        )
        );
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel8)
                                        .addComponent(descriptionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(ratioField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel5))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(monthlyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(jLabel4)
                                                .addComponent(taxableField))
                                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(jLabel10)
                                                .addComponent(secondRatioField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addGap(0, 0, 0))
        );

        jPanel4.setName("jPanel4"); // NOI18N

        jScrollPane3.setName("jScrollPane3"); // NOI18N

        employeeAdjustmentTable.setAutoCreateRowSorter(true);
        employeeAdjustmentTable.setName("employeeAdjustmentTable"); // NOI18N
        // Single selection keeps at most one employee adjustment selected.
        employeeAdjustmentTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // This table mirrors employeeadjustmentList rather than the type's own collection, so the
        // rows shown are the filtered copy that rowSelectionChanged builds.
        jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeadjustmentList, employeeAdjustmentTable, "employeeAdjustmentTableElements");
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${employeeCode}"));
        columnBinding.setColumnName("Employee Code");
        // The column class is Employee, so the cell shows the Employee object through the table's
        // renderer for that class.
        columnBinding.setColumnClass(Employee.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${monthly}"));
        columnBinding.setColumnName("Monthly");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${ratio}"));
        columnBinding.setColumnName("Ratio");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane3.setViewportView(employeeAdjustmentTable);
        // Editors and renderers are attached by position: index 1 is Monthly and index 2 is Ratio.
        // The two DoubleEditor patterns differ, #,###.## for the amount and #,##0.00 for the
        // ratio.
        if (employeeAdjustmentTable.getColumnModel().getColumnCount() > 0) {
            employeeAdjustmentTable.getColumnModel().getColumn(1).setCellEditor(new DoubleEditor("#,###.##"));
            employeeAdjustmentTable.getColumnModel().getColumn(1).setCellRenderer(amountRenderer);
            // Column 2 is given a preferred width of only 10, so the Ratio column starts much
            // narrower than the other two.
            employeeAdjustmentTable.getColumnModel().getColumn(2).setPreferredWidth(10);
            employeeAdjustmentTable.getColumnModel().getColumn(2).setCellEditor(new DoubleEditor("#,##0.00"));
            employeeAdjustmentTable.getColumnModel().getColumn(2).setCellRenderer(percentageRenderer);
        }

        deleteEmployeeButton.setText("Delete Employee");
        deleteEmployeeButton.setName("deleteEmployeeButton"); // NOI18N
        // Each button listener only forwards the event to a private handler method below.
        deleteEmployeeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteEmployeeButtonActionPerformed(evt);
            }
        });

        addEmployeeButton.setText("Add Employee");
        addEmployeeButton.setName("addEmployeeButton"); // NOI18N
        addEmployeeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addEmployeeButtonActionPerformed(evt);
            }
        });

        cancelButton.setText("Cancel");
        // All four base buttons get an identical fixed 67 by 28 size, so they line up as one even
        // row.
        cancelButton.setMaximumSize(new java.awt.Dimension(67, 28));
        cancelButton.setMinimumSize(new java.awt.Dimension(67, 28));
        cancelButton.setName("cancelButton"); // NOI18N
        cancelButton.setPreferredSize(new java.awt.Dimension(67, 28));

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.setMaximumSize(new java.awt.Dimension(67, 28));
        editButton.setMinimumSize(new java.awt.Dimension(67, 28));
        editButton.setName("editButton"); // NOI18N
        editButton.setPreferredSize(new java.awt.Dimension(67, 28));

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setMaximumSize(new java.awt.Dimension(67, 28));
        addButton.setMinimumSize(new java.awt.Dimension(67, 28));
        addButton.setName("addButton"); // NOI18N
        addButton.setPreferredSize(new java.awt.Dimension(67, 28));

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setMaximumSize(new java.awt.Dimension(67, 28));
        saveButton.setMinimumSize(new java.awt.Dimension(67, 28));
        saveButton.setName("saveButton"); // NOI18N
        saveButton.setPreferredSize(new java.awt.Dimension(67, 28));

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The Add, Edit, Save and Cancel row and the two employee buttons are pushed right by a
        // flexible leading gap, while the employee table spans the full panel width.
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel4Layout.createSequentialGroup()
                                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel4Layout.createSequentialGroup()
                                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(addEmployeeButton)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(deleteEmployeeButton))
                                        .addGroup(jPanel4Layout.createSequentialGroup()
                                                .addGap(0, 0, Short.MAX_VALUE)
                                                .addComponent(addButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(editButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addComponent(jScrollPane3))
                                .addContainerGap()
                        )
        );
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel4Layout.createSequentialGroup()
                                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(addButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(editButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(8, 8, 8)
                                .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 450, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(deleteEmployeeButton)
                                        .addComponent(addEmployeeButton))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addContainerGap())
        );

        jSplitPane1.setRightComponent(jPanel1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Activates the detail-field bindings added to the group; until this call, the
        // description, taxable, ratio and monthly fields do not follow the table selection.
        bindingGroup.bind();

        // Packing sizes the window from the components' preferred sizes, which are mostly the 1300
        // by 650 set on the form and the split pane.
        pack();
    }

    /**
     * Takes the selected adjustment type from fetchEntityFromList and opens an employee picker.
     * For each chosen key it creates an Employeeadjustment copying the type's current monthly
     * amount and ratio. The new entries are added in memory only, since nothing here persists
     * them.
     */
    private void addEmployeeButtonActionPerformed(ActionEvent evt) {
        Adjustmenttype adjustmentType = (Adjustmenttype) fetchEntityFromList();
        EmployeeDialog employeeDialog = new EmployeeDialog(this, null, getBaseEntityManager());
        Point p = addEmployeeButton.getLocationOnScreen();
        // Places the dialog so its right edge lines up with the button's right edge and its bottom
        // sits 5 pixels above the button. For example, a 120-wide button at (900, 600) with a 400
        // by 300 dialog gives x = 900 - 400 + 120 = 620 and y = 600 - 300 - 5 = 295.
        p.move(p.x - employeeDialog.getWidth() + addEmployeeButton.getWidth(), p.y - employeeDialog.getHeight() - 5);
        employeeDialog.setLocation(p);
        // The dialog's data is loaded before it is shown, and the chosen keys are read as soon as
        // setVisible returns.
        employeeDialog.loadData();
        employeeDialog.setVisible(true);

        // A null key list skips both the additions and the row selection that follows.
        if (employeeDialog.getPrimaryKeyList() != null) {
            for (int i = 0; i < employeeDialog.getPrimaryKeyList().size(); i++) {
                // find returns the managed Employee, and refresh reloads its state from the
                // database, so any unsaved in-memory change to that employee is discarded before
                // it is linked.
                Employee employee = entityManager.find(Employee.class, employeeDialog.getPrimaryKeyList().get(i));
                entityManager.refresh(employee);
                Employeeadjustment employeeadjustment = new Employeeadjustment();
                employeeadjustment.setAdjustmentTypeCode(adjustmentType);
                employeeadjustment.setEmployeeCode(employee);
                // The amount and ratio are copied as values at this moment, so later edits to the
                // type's monthly or ratio do not change entries already created.
                employeeadjustment.setMonthly(adjustmentType.getMonthly());
                employeeadjustment.setRatio(adjustmentType.getRatio());
                // Each entry goes into both lists: the display list shows it now, and the type's
                // own collection keeps it. rowSelectionChanged rebuilds the display from that
                // collection, so an entry left out of it would vanish on the next selection.
                employeeadjustmentList.add(employeeadjustment);
                adjustmentType.getEmployeeadjustmentList().add(employeeadjustment);
            }
            // Selects the last model index, which is where the entries were just appended, then
            // focuses the table on column 1 so the Monthly cell of the new row is ready for input.
            selectRow(employeeAdjustmentTable, employeeadjustmentList.size() - 1);
            employeeAdjustmentTable.requestFocusInWindow();
            employeeAdjustmentTable.setColumnSelectionInterval(1, 1);
        }
    }

    /**
     * This handler is wired to the hidden Delete Employee button and has an empty body.
     */
    private void deleteEmployeeButtonActionPerformed(ActionEvent evt) {

    }

    /**
     * Both base-form hooks return true without inspecting the current record.
     */
    @Override
    protected boolean canDelete() {
        return true;
    }

    @Override
    protected boolean canSave() {
        return true;
    }

    /**
     * The Monthly and Ratio columns of the employee table are switched on first and then switched
     * off only when a summary row is selected and the form is NORMAL. They stay editable in every
     * other state, and in NORMAL with no row selected.
     */
    private void updateButtonState() {
        enableColumn(employeeAdjustmentTable, "Monthly", true);
        enableColumn(employeeAdjustmentTable, "Ratio", true);

        if (summaryTable.getSelectedRow() != -1 && formState == BaseForm.FormState.NORMAL) {
            enableColumn(employeeAdjustmentTable, "Monthly", false);
            enableColumn(employeeAdjustmentTable, "Ratio", false);
        }
    }

    @Override
    protected void setFormState(BaseForm.FormState formState) {
        super.setFormState(formState);
        updateButtonState();
    }

    @Override
    protected Object performAdd(ActionEvent evt) {
        Adjustmenttype adjustmenttype = (Adjustmenttype) super.performAdd(evt);
        if (formState == BaseForm.FormState.ADD) {
            adjustmenttype.setAdjustmentTypeCode(generateSeries("A-"));
            adjustmenttype.setType('A');
        }
        return adjustmenttype;
    }

    @Override
    protected void rowSelectionChanged() {
        // The base handling runs before the employee list is rebuilt, so the list reflects the
        // selection the base form has just processed.
        super.rowSelectionChanged();
        // Clearing first means no selection leaves the employee table empty rather than showing
        // the previous type's employees.
        employeeadjustmentList.clear();
        if (summaryTable.getSelectedRow() != -1) {
            Adjustmenttype a = (Adjustmenttype) fetchEntityFromList();
            // The entries are copied from the type's collection into the display list, so pruning
            // the display list below leaves the type's collection untouched.
            employeeadjustmentList.addAll(a.getEmployeeadjustmentList());
            for (int i = 0; i < employeeadjustmentList.size(); i++) {
                // Removing an entry shifts every later entry one place left, so the index steps
                // back to re-check the position it just emptied; without that, the entry after a
                // removed one is skipped. Only this display list is pruned; the type's own
                // collection keeps entries whose employee status is 'S'. Each adjustment needs an
                // employee with a non-null status, or the equals call throws.
                if (employeeadjustmentList.get(i).getEmployeeCode().getEmployeeStatus().equals('S')) {
                    employeeadjustmentList.remove(i);
                    i--;
                }
            }
        }
    }
}
