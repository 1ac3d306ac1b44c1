/*
 * Runs the employee maintenance window. It lists employees filtered by free text and status, and
 * shows the selected employee's details, leaves, allowances, loans and stored fingerprints.
 * performFilter fills the observable employeeList, which is bound to employeeTable. The table's
 * selection drives the detail panel, the window title and rowSelectionChanged, which refills the
 * detail lists. Every query, persist and remove goes through the one EntityManager created in
 * initComponents, and the add, edit, save and cancel flow belongs to BaseMaster, which this class
 * feeds through its setBase and addBase calls and its overridden hooks. The key dispatcher
 * registered in the constructor has to be removed in dispose.
 */
package form.master;

import com.digitalpersona.uareu.Fid;

import common.Fingerprint;
import common.ReportLoader;

import converter.EmploymentDisciplinaryConverter;
import converter.EmploymentLevelConverter;
import converter.EmploymentMovementTypeConverter;
import converter.FingerNoConverter;

import editor.FloatEditor;

import entity.Branch;
import entity.Department;
import entity.Employee;
import entity.Employeeadjustment;
import entity.Employeefingerprint;
import entity.Employeeleave;
import entity.Employeemovement;
import entity.Leavetype;
import entity.Period;
import entity.Position;
import entity.Section;

import form.BaseForm;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.swingbinding.JComboBoxBinding;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.EmployeePanel;
import panel.EntityContainer;

import renderer.EmployeeStatusRenderer;
import renderer.FingerNoRenderer;

/**
 * The constructor has to call initComponents before any setBase or addBase call, because every
 * component, list and the EntityManager handed to the base class is created there. BaseMaster
 * calls back into customSave, rowSelectionChanged, performFilter, performSave and performEdit, so
 * these hooks must work with whatever employee fetchEntityFromList returns at that moment.
 */
public class EmployeeMaster extends BaseMaster {

    /**
     * Read by performSave before it hands the save to the base class, and set back to false once
     * the base save returns, so each save starts with the flag cleared.
     */
    private boolean newEmployeeMovement;

    /**
     * Wrapper around the fingerprint reader. fingerprintButtonActionPerformed creates it on the
     * first Scan click and reuses it for every later capture in this window, so the window works
     * without a reader until Scan is pressed.
     */
    Fingerprint fingerprint;

    /**
     * The F1/F2 tab keys, registered with the focus manager until the form is disposed.
     */
    private KeyEventDispatcher keyEventDispatcher;

    private JButton addButton;
    private JButton addLeaveButton;
    private JTable adjustmentTable;
    private JTable adjustmentTable2;
    private JComboBox branchCombo;
    /**
     * Filled from a query that can match no rows, and left as a plain list rather than an
     * observable one, unlike the lists that back tables. Items added to it later would not notify
     * any binding.
     */
    private List<Branch> branchList;
    private Query branchQuery;
    private JButton cancelButton;
    private JButton cardButton;
    private JButton deleteButton;
    private JComboBox departmentCombo;
    private List<Department> departmentList;
    private Query departmentQuery;
    private JComboBox disciplinarySanctionCombo;
    private JButton editButton;
    private JTable employeeFingerPrintTable;
    /**
     * The one list behind employeeTable, also given to the base class through setBaseList.
     * performFilter clears and refills this same object instead of replacing it, so the table
     * binding and the base class keep seeing the current rows.
     */
    private List<Employee> employeeList;
    private EmployeePanel employeePanel;
    private Query employeeQuery;
    private JTable employeeTable;
    /**
     * Holds the selected employee's allowance adjustments for the Allowances table.
     * employeeadjustmentList1 holds the deductions for the Loans table, and rowSelectionChanged
     * decides which entry goes into which list.
     */
    private List<Employeeadjustment> employeeadjustmentList;
    private List<Employeeadjustment> employeeadjustmentList1;
    private Query employeeadjustmentQuery;
    private Query employeeadjustmentQuery1;
    private List<Employeefingerprint> employeefingerprintList;
    private Query employeefingerprintQuery;
    private List<Employeeleave> employeeleaveList;
    private Query employeeleaveQuery;
    /**
     * Filled by rowSelectionChanged with the selected employee's movements, minus the latest one,
     * which goes to entityContainer instead.
     */
    private List<Employeemovement> employeemovementList;
    private Query employeemovementQuery;
    /**
     * Holds the selected employee's latest movement, set by rowSelectionChanged, or null when that
     * employee has no movement.
     */
    private EntityContainer entityContainer;
    /**
     * Created once per window from the "PU" persistence unit. It is shared by every query here, by
     * the persist and remove calls for leaves and fingerprints, and by the base class through
     * setBaseEntityManager.
     */
    private EntityManager entityManager;
    private JTextField filterField;
    private JComboBox fingerNoField;
    private JButton fingerprintButton;
    private JButton idButton;
    private JButton infoButton;
    private JPanel jPanel1;
    private JPanel jPanel6;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JTable leaveTable;
    private JComboBox leavetypeCombo;
    private List<Leavetype> leavetypeList;
    private Query leavetypeQuery;
    private JComboBox levelCombo;
    private JComboBox movementTypeCombo;
    private JButton nextButton;
    private JComboBox positionCombo;
    private List<Position> positionList;
    private Query positionQuery;
    private JButton previousButton;
    private JButton printButton;
    private JButton removeLeaveButton;
    private JButton saveButton;
    private JComboBox sectionCombo;
    private List<Section> sectionList;
    private Query sectionQuery;
    private JComboBox statusFilter;
    private JLabel tabLabel1;
    private JLabel tabLabel2;
    private JLabel tabLabel3;
    private JLabel tabLabel4;
    private JLabel tabLabel5;
    private JTabbedPane tabbedPane;
    private BindingGroup bindingGroup;

    /**
     * The order matters: the components are built first, then the tables are styled, the base
     * class is wired up and the key dispatcher is installed. Last, the window is maximized, which
     * overrides the 1200 by 650 preferred size set in initComponents.
     */
    public EmployeeMaster() {
        initComponents();

        // Runs the base class helper on the four data tables once initComponents has created them.
        // The fingerprint table is not passed.
        setFieldProperties(employeeTable);
        setFieldProperties(leaveTable);
        setFieldProperties(adjustmentTable);
        setFieldProperties(adjustmentTable2);

        // Replaces the font set inside initComponents, so the tab titles use Calibri 13 like the
        // buttons and tables.
        tabbedPane.setFont(new Font("Calibri", Font.PLAIN, 13));

        setBaseFilterField(filterField);
        // The Next and Previous buttons go into the base class's print and post button slots, so
        // any behaviour the base class gives those slots applies to them on top of their own
        // listeners.
        setBasePrintButton(nextButton);
        setBasePostButton(previousButton);
        setBaseTable(employeeTable);
        // The same list instance bound to employeeTable. See the employeeList field for why
        // performFilter must change it in place.
        setBaseList(employeeList);
        setBaseClass(Employee.class);
        setBaseEntityManager(entityManager);
        setBaseAddButton(addButton);
        setBaseDeleteButton(deleteButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseEditButton(editButton);
        // Hands the detail panel's own component groups to the base class. The leave table, the
        // leave Add and Remove buttons and the Scan button join the always group, so the base
        // class treats them the same way as the panel's always-editable fields.
        addBaseEditableOnAdd(employeePanel.getBaseEditableOnAdd());
        addBaseEditableAlways(employeePanel.getBaseEditableAlways());
        addBaseEditableAlways(leaveTable);
        addBaseEditableAlways(addLeaveButton);
        addBaseEditableAlways(removeLeaveButton);
        addBaseEditableAlways(fingerprintButton);

        // F1 selects the first tab (Main) and F2 the second (Other). Returning false lets every
        // key event carry on to the focused component, so typing in fields works as usual. The
        // dispatcher sees key presses and key releases alike, and selecting a tab that is already
        // selected changes nothing.
        keyEventDispatcher = new KeyEventDispatcher() {
            @Override
            public boolean dispatchKeyEvent(KeyEvent e) {
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_F1:
                        tabbedPane.setSelectedIndex(0);
                        break;
                    case KeyEvent.VK_F2:
                        tabbedPane.setSelectedIndex(1);
                        break;
                }
                if (e.getKeyCode() == KeyEvent.VK_F1) {
                    tabbedPane.setSelectedIndex(0);
                }

                return false;
            }
        };
        // The current keyboard focus manager sees key events from every window, so this dispatcher
        // works whichever component has focus. It stays registered until dispose removes it.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(keyEventDispatcher);
        // Adds the maximized flag to the current extended state instead of replacing that state.
        setExtendedState(this.getExtendedState() | JFrame.MAXIMIZED_BOTH);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Collects every binding made below. All of them are bound together by bindingGroup.bind()
        // near the end of this method, after the components are laid out.
        bindingGroup = new BindingGroup();

        // In a visual designer Beans.isDesignTime() is true, so no persistence unit is opened and
        // each list below falls back to an empty list. At run time this creates the window's
        // single EntityManager.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The condition 0 = 1 matches no row, so the employee table opens empty and stays empty
        // until performFilter runs the real query.
        employeeQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employee e WHERE 0 = 1");
        // Wrapped as an observable list so the JTableBinding sees the clear and addAll calls in
        // performFilter and updates rows without being rebound.
        employeeList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(employeeQuery.getResultList());
        tabLabel1 = new JLabel();
        tabLabel2 = new JLabel();
        tabLabel3 = new JLabel();
        tabLabel4 = new JLabel();
        tabLabel5 = new JLabel();
        employeemovementQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employeemovement e WHERE 1=0");
        employeemovementList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(employeemovementQuery.getResultList());
        departmentCombo = new JComboBox();
        branchCombo = new JComboBox();
        sectionCombo = new JComboBox();
        levelCombo = new JComboBox();
        positionCombo = new JComboBox();
        disciplinarySanctionCombo = new JComboBox();
        movementTypeCombo = new JComboBox();
        departmentQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT d FROM Department d WHERE 1=0");
        departmentList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(departmentQuery.getResultList());
        branchQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT b FROM Branch b WHERE 1=0");
        branchList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : branchQuery.getResultList();
        sectionQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT s FROM Section s WHERE 1=0");
        sectionList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : sectionQuery.getResultList();
        positionQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT p FROM Position p WHERE 1=0");
        positionList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : positionQuery.getResultList();
        employeeleaveQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employeeleave e WHERE 1=0");
        employeeleaveList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(employeeleaveQuery.getResultList());
        employeeadjustmentQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employeeadjustment e WHERE 1=0");
        employeeadjustmentList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(employeeadjustmentQuery.getResultList());
        employeeadjustmentQuery1 = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employeeadjustment e WHERE 1=0");
        employeeadjustmentList1 = java.beans.Beans.isDesignTime() ? Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(employeeadjustmentQuery1.getResultList());
        entityContainer = new EntityContainer();
        // The only query here without a condition that matches nothing: every leave type is loaded
        // once when the window is built. The list feeds leavetypeCombo, which is the editor for
        // the leave code column, and no shown code reloads it.
        leavetypeQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT l FROM Leavetype l");
        leavetypeList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(leavetypeQuery.getResultList());
        leavetypeCombo = new JComboBox();
        employeefingerprintQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employeefingerprint e WHERE 0 = 1");
        employeefingerprintList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(employeefingerprintQuery.getResultList());
        saveButton = new JButton();
        editButton = new JButton();
        cancelButton = new JButton();
        addButton = new JButton();
        tabbedPane = new JTabbedPane();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        employeeTable = new JTable();
        employeePanel = new EmployeePanel();
        filterField = new JTextField();
        statusFilter = new JComboBox<>();
        jPanel6 = new JPanel();
        jScrollPane3 = new JScrollPane();
        adjustmentTable = new JTable();
        jScrollPane4 = new JScrollPane();
        leaveTable = new JTable();
        addLeaveButton = new JButton();
        removeLeaveButton = new JButton();
        jScrollPane6 = new JScrollPane();
        adjustmentTable2 = new JTable();
        jScrollPane7 = new JScrollPane();
        employeeFingerPrintTable = new JTable();
        fingerNoField = new JComboBox<>();
        fingerprintButton = new JButton();
        nextButton = new JButton();
        previousButton = new JButton();
        deleteButton = new JButton();
        printButton = new JButton();
        idButton = new JButton();
        cardButton = new JButton();
        infoButton = new JButton();

        tabLabel1.setText("(F1) Main");
        tabLabel1.setHorizontalTextPosition(SwingConstants.TRAILING);
        tabLabel1.setToolTipText("");
        tabLabel1.setHorizontalTextPosition(SwingConstants.LEADING);
        tabLabel1.setIconTextGap(0);
        tabLabel1.setName("tabLabel1"); // NOI18N
        tabLabel1.setPreferredSize(new Dimension(200, 18));

        tabLabel2.setText("(F2) Personal Info");
        tabLabel2.setHorizontalTextPosition(SwingConstants.LEADING);
        tabLabel2.setIconTextGap(0);
        tabLabel2.setName("tabLabel2"); // NOI18N
        tabLabel2.setPreferredSize(new Dimension(200, 18));

        tabLabel3.setText("(F3) Personnel Movement");
        tabLabel3.setHorizontalTextPosition(SwingConstants.LEADING);
        tabLabel3.setIconTextGap(0);
        tabLabel3.setName("tabLabel3"); // NOI18N
        tabLabel3.setPreferredSize(new Dimension(200, 18));

        tabLabel4.setText("(F4) Payroll Info");
        tabLabel4.setHorizontalTextPosition(SwingConstants.LEADING);
        tabLabel4.setIconTextGap(0);
        tabLabel4.setName("tabLabel4"); // NOI18N
        tabLabel4.setPreferredSize(new Dimension(200, 18));

        tabLabel5.setText("(F5) Work Info");
        tabLabel5.setHorizontalTextPosition(SwingConstants.LEADING);
        tabLabel5.setIconTextGap(0);
        tabLabel5.setName("tabLabel5"); // NOI18N
        tabLabel5.setPreferredSize(new Dimension(200, 18));

        departmentCombo.setName("departmentCombo"); // NOI18N

        branchCombo.setName("branchCombo"); // NOI18N

        sectionCombo.setName("sectionCombo"); // NOI18N

        levelCombo.setModel(new EmploymentLevelConverter().getModel());
        levelCombo.setName("levelCombo"); // NOI18N

        positionCombo.setName("positionCombo"); // NOI18N

        disciplinarySanctionCombo.setModel(new EmploymentDisciplinaryConverter().getModel());
        disciplinarySanctionCombo.setName("disciplinarySanctionCombo"); // NOI18N

        movementTypeCombo.setModel(new EmploymentMovementTypeConverter().getModel());
        movementTypeCombo.setName("movementTypeCombo"); // NOI18N

        leavetypeCombo.setName("leavetypeCombo"); // NOI18N


        // Fills leavetypeCombo from leavetypeList. Null and unreadable source values map to null,
        // so an empty list simply leaves the combo with no items.
        JComboBoxBinding jComboBoxBinding = SwingBindings.createJComboBoxBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, leavetypeList, leavetypeCombo, "leavetypeComboElements");
        jComboBoxBinding.setSourceNullValue(null);
        jComboBoxBinding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(jComboBoxBinding);

        setMinimumSize(null);
        setPreferredSize(new java.awt.Dimension(1200, 650));
        // The window title follows the selected row's string property. With no selection, or when
        // that property can't be read, the title falls back to "Employee Master".
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, employeeTable, ELProperty.create("${selectedElement.string}"), this, BeanProperty.create("title"), "FormTitle");
        binding.setSourceNullValue("Employee Master");
        binding.setSourceUnreadableValue("Employee Master");
        bindingGroup.addBinding(binding);

        saveButton.setFont(new java.awt.Font("Calibri", 0, 13));
        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        editButton.setFont(new java.awt.Font("Calibri", 0, 13));
        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.setName("editButton"); // NOI18N

        cancelButton.setFont(new java.awt.Font("Calibri", 0, 13));
        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N

        addButton.setFont(new java.awt.Font("Calibri", 0, 13));
        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        tabbedPane.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        tabbedPane.setFont(tabbedPane.getFont());
        tabbedPane.setName("tabbedPane"); // NOI18N
        tabbedPane.setPreferredSize(new java.awt.Dimension(1320, 766));

        jPanel1.setName("jPanel1"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        employeeTable.setAutoCreateRowSorter(true);
        employeeTable.setFont(new java.awt.Font("Calibri", 0, 13));
        employeeTable.setName("employeeTable"); // NOI18N

        // Column order is significant: the renderers below address columns by index, so Date Hired
        // must stay at index 7 and Employee Status at index 8. Adding a column before Date Hired
        // would shift both renderers onto the wrong columns. Every column is read-only, so edits
        // go through employeePanel only.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeList, employeeTable, "employeeTableElements");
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
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${positionCode}"));
        columnBinding.setColumnName("Position Code");
        columnBinding.setColumnClass(Position.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${levelCode}"));
        columnBinding.setColumnName("Level Code");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${branchCode}"));
        columnBinding.setColumnName("Branch Code");
        columnBinding.setColumnClass(Branch.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${departmentCode}"));
        columnBinding.setColumnName("Department Code");
        columnBinding.setColumnClass(Department.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${dateHired}"));
        columnBinding.setColumnName("Date Hired");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${employeeStatus}"));
        columnBinding.setColumnName("Employee Status");
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(employeeTable);
        // Columns exist only after the binding above has been bound. The check keeps getColumn
        // from throwing if the binding produced no columns, for example at design time.
        if (employeeTable.getColumnModel().getColumnCount() > 0) {
            employeeTable.getColumnModel().getColumn(7).setCellRenderer(dateRenderer);
            employeeTable.getColumnModel().getColumn(8).setCellRenderer(new EmployeeStatusRenderer());
        }

        employeePanel.setName("employeePanel"); // NOI18N

        // Pushes the selected Employee into employeePanel, so the panel always edits the same
        // object the table row shows. With no selection the panel receives null.
        binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeTable, ELProperty.create("${selectedElement}"), employeePanel, BeanProperty.create("entity"), "employeePanelEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        filterField.setName("filterField"); // NOI18N
        // The filter runs only when Enter is released in the field, not on every keystroke,
        // because each run issues a database query.
        filterField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                filterFieldKeyReleased(evt);
            }
        });

        // performFilter reads this combo by index, not by text. Index 0 hides employees with
        // status 'S', index 1 shows only them, and index 2 applies no status condition, so
        // reordering these strings changes what each choice does.
        statusFilter.setModel(new DefaultComboBoxModel<>(new String[]{"Active", "Separated", "All"}));
        statusFilter.setName("statusFilter"); // NOI18N

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 1093, Short.MAX_VALUE)
                                                        .addComponent(employeePanel, GroupLayout.DEFAULT_SIZE, 1153, Short.MAX_VALUE)
                                                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                                                        .addComponent(statusFilter, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                        .addComponent(filterField)))
                                        .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(statusFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 147, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(employeePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGap(0, 0, 0))
        );

        tabbedPane.addTab("(F1) Main", jPanel1);

        jPanel6.setName("jPanel6"); // NOI18N

        jScrollPane3.setBorder(BorderFactory.createTitledBorder(null, "Allowances", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Calibri", Font.PLAIN, 13)));
        jScrollPane3.setName("jScrollPane3"); // NOI18N

        adjustmentTable.setFont(new java.awt.Font("Calibri", 0, 13));
        adjustmentTable.setName("adjustmentTable"); // NOI18N

        // The Allowances table shows employeeadjustmentList, which rowSelectionChanged fills with
        // the non-deduction adjustments of type 'A'. All four columns are read-only.
        jTableBinding = SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeadjustmentList, adjustmentTable, "adjustmentTableElements");
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${adjustmentTypeCode.description}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${periodStart}"));
        columnBinding.setColumnName("Period");
        columnBinding.setColumnClass(Period.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${amount}"));
        columnBinding.setColumnName("Amount");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${remarks}"));
        columnBinding.setColumnName("Remarks");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane3.setViewportView(adjustmentTable);
        if (adjustmentTable.getColumnModel().getColumnCount() > 0) {
            adjustmentTable.getColumnModel().getColumn(2).setCellRenderer(amountRenderer);
            adjustmentTable.getColumnModel().getColumn(3).setPreferredWidth(200);
        }

        jScrollPane4.setBorder(BorderFactory.createTitledBorder(null, "Leaves", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Calibri", Font.PLAIN, 13)));
        jScrollPane4.setName("jScrollPane4"); // NOI18N

        leaveTable.setFont(new java.awt.Font("Calibri", 0, 13));
        leaveTable.setName("leaveTable"); // NOI18N

        // Leave Code and Allocated keep the default editable setting, so users can pick a leave
        // type and type an allocation straight into the row. Used and Available are read-only.
        jTableBinding = SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeleaveList, leaveTable, "leaveTableElements");
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${leaveTypeCode}"));
        columnBinding.setColumnName("Leave Code");
        columnBinding.setColumnClass(Leavetype.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${allocated}"));
        columnBinding.setColumnName("Allocated");
        columnBinding.setColumnClass(Float.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${used}"));
        columnBinding.setColumnName("Used");
        columnBinding.setColumnClass(Float.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${available}"));
        columnBinding.setColumnName("Available");
        columnBinding.setColumnClass(Float.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane4.setViewportView(leaveTable);
        if (leaveTable.getColumnModel().getColumnCount() > 0) {
            // The leave code column is edited through leavetypeCombo, so a new row's type can only
            // be chosen from the loaded leave types. Allocated is edited through a FloatEditor
            // with the pattern "#,###.##", and the three numeric columns share amountRenderer.
            leaveTable.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(leavetypeCombo));
            leaveTable.getColumnModel().getColumn(1).setCellEditor(new FloatEditor("#,###.##"));
            leaveTable.getColumnModel().getColumn(1).setCellRenderer(amountRenderer);
            leaveTable.getColumnModel().getColumn(2).setCellRenderer(amountRenderer);
            leaveTable.getColumnModel().getColumn(3).setCellRenderer(amountRenderer);
        }

        addLeaveButton.setFont(new java.awt.Font("Calibri", 0, 13));
        addLeaveButton.setMnemonic('C');
        addLeaveButton.setText("Add");
        addLeaveButton.setName("addLeaveButton"); // NOI18N
        addLeaveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addLeaveButtonActionPerformed(evt);
            }
        });

        removeLeaveButton.setFont(new java.awt.Font("Calibri", 0, 13));
        removeLeaveButton.setMnemonic('C');
        removeLeaveButton.setText("Remove");
        removeLeaveButton.setName("removeLeaveButton"); // NOI18N
        removeLeaveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeLeaveButtonActionPerformed(evt);
            }
        });

        jScrollPane6.setBorder(BorderFactory.createTitledBorder(null, "Loans", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Calibri", Font.PLAIN, 13)));
        jScrollPane6.setName("jScrollPane6"); // NOI18N

        adjustmentTable2.setFont(new java.awt.Font("Calibri", 0, 13));
        adjustmentTable2.setName("adjustmentTable2"); // NOI18N

        // The Loans table has the same layout as Allowances but shows employeeadjustmentList1,
        // which rowSelectionChanged fills with the deduction adjustments.
        jTableBinding = SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeadjustmentList1, adjustmentTable2, "adjustmentTable2Elements");
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${adjustmentTypeCode.description}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${periodStart}"));
        columnBinding.setColumnName("Period");
        columnBinding.setColumnClass(Period.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${amount}"));
        columnBinding.setColumnName("Amount");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${remarks}"));
        columnBinding.setColumnName("Remarks");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane6.setViewportView(adjustmentTable2);
        if (adjustmentTable2.getColumnModel().getColumnCount() > 0) {
            adjustmentTable2.getColumnModel().getColumn(2).setCellRenderer(amountRenderer);
            adjustmentTable2.getColumnModel().getColumn(3).setPreferredWidth(200);
        }

        jScrollPane7.setBorder(BorderFactory.createTitledBorder(null, "Finger Print", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Calibri", Font.PLAIN, 13)));
        jScrollPane7.setName("jScrollPane7"); // NOI18N

        employeeFingerPrintTable.setFont(new java.awt.Font("Calibri", 0, 13));
        employeeFingerPrintTable.setName("employeeFingerPrintTable"); // NOI18N

        // Shows the selected employee's stored fingerprints. FingerNoRenderer displays column 0,
        // the finger number, and dateRenderer displays column 1, the creation date.
        jTableBinding = SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeefingerprintList, employeeFingerPrintTable);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${fingerNo}"));
        columnBinding.setColumnName("Finger No");
        columnBinding.setColumnClass(Integer.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${createdDate}"));
        columnBinding.setColumnName("Created Date");
        columnBinding.setColumnClass(Date.class);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane7.setViewportView(employeeFingerPrintTable);
        if (employeeFingerPrintTable.getColumnModel().getColumnCount() > 0) {
            employeeFingerPrintTable.getColumnModel().getColumn(0).setCellRenderer(new FingerNoRenderer());
            employeeFingerPrintTable.getColumnModel().getColumn(1).setCellRenderer(dateRenderer);
        }
        employeeFingerPrintTable.getAccessibleContext().setAccessibleName("");

        // The combo's model comes from FingerNoConverter. fingerprintButtonActionPerformed turns
        // the selected item back into an Integer finger number through convertReverse on the same
        // converter type, so both sides must use the same mapping.
        fingerNoField.setModel(new FingerNoConverter().getModel());
        fingerNoField.setName("fingerNoField"); // NOI18N

        fingerprintButton.setFont(new java.awt.Font("Calibri", 0, 13));
        fingerprintButton.setText("Scan");
        fingerprintButton.setName("fingerprintButton"); // NOI18N
        fingerprintButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fingerprintButtonActionPerformed(evt);
            }
        });

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel6Layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(jPanel6Layout.createSequentialGroup()
                                                                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                        .addGroup(jPanel6Layout.createSequentialGroup()
                                                                                                        .addGap(6, 6, 6)
                                                                                                        .addComponent(fingerNoField, GroupLayout.PREFERRED_SIZE, 201, GroupLayout.PREFERRED_SIZE)
                                                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                                        .addComponent(fingerprintButton, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                                                                                        .addComponent(jScrollPane3)
                                                                                        .addComponent(jScrollPane6)
                                                                                        .addComponent(jScrollPane7, GroupLayout.DEFAULT_SIZE, 1090, Short.MAX_VALUE))
                                                                        .addGap(3, 3, 3))
                                                        .addGroup(jPanel6Layout.createSequentialGroup()
                                                                        .addComponent(jScrollPane4)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                        .addComponent(addLeaveButton, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                                                                                        .addComponent(removeLeaveButton, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))
                                                                        .addGap(7, 7, 7))))
        );
        jPanel6Layout.setVerticalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE)
                                                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                                                                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addComponent(addLeaveButton, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(removeLeaveButton, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                                                                        .addGap(18, 18, 18)))
                                        .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE)
                                        .addGap(0, 0, 0)
                                        .addComponent(jScrollPane6, GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE)
                                        .addGap(0, 0, 0)
                                        .addComponent(jScrollPane7, GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(fingerNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(fingerprintButton, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
                                        .addGap(5, 5, 5))
        );

        // Second tab, index 1, which is the tab the F2 key selects.
        tabbedPane.addTab("(F2) Other", jPanel6);

        nextButton.setFont(new java.awt.Font("Calibri", 0, 13));
        nextButton.setMnemonic('N');
        nextButton.setText("Next");
        nextButton.setName("nextButton"); // NOI18N
        nextButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nextButtonActionPerformed(evt);
            }
        });

        previousButton.setFont(new java.awt.Font("Calibri", 0, 13));
        previousButton.setMnemonic('P');
        previousButton.setText("Previous");
        previousButton.setName("previousButton"); // NOI18N
        previousButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                previousButtonActionPerformed(evt);
            }
        });

        deleteButton.setFont(new java.awt.Font("Calibri", 0, 13));
        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");
        deleteButton.setName("deleteButton"); // NOI18N

        printButton.setFont(new java.awt.Font("Calibri", 0, 13));
        printButton.setText("OJT");
        printButton.setName("printButton"); // NOI18N
        printButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        idButton.setFont(new java.awt.Font("Calibri", 0, 13));
        idButton.setText("ID");
        idButton.setName("idButton"); // NOI18N
        idButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                idButtonActionPerformed(evt);
            }
        });

        cardButton.setFont(new java.awt.Font("Calibri", 0, 13));
        cardButton.setText("Card");
        cardButton.setName("cardButton"); // NOI18N
        cardButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cardButtonActionPerformed(evt);
            }
        });

        infoButton.setFont(new java.awt.Font("Calibri", 0, 13));
        infoButton.setText("Info");
        infoButton.setName("infoButton"); // NOI18N
        infoButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                infoButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                        .addGap(15, 15, 15)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                        .addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                                                        .addContainerGap())
                                                        .addGroup(layout.createSequentialGroup()
                                                                        .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(editButton, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(printButton)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(idButton)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(cardButton)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(infoButton)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 412, Short.MAX_VALUE)
                                                                        .addComponent(previousButton, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(nextButton, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                                                                        .addGap(12, 12, 12))))
        );

        // Gives the action buttons in the list one shared height, so the bottom row lines up
        // however each button's text changes its preferred size.
        layout.linkSize(SwingConstants.VERTICAL, new Component[]{addButton, cancelButton, deleteButton, editButton, printButton, saveButton});

        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 604, Short.MAX_VALUE)
                                        .addGap(0, 0, 0)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                        .addGroup(GroupLayout.Alignment.LEADING, layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                        .addComponent(editButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addComponent(addButton, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE)
                                                                        .addComponent(deleteButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addComponent(saveButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addComponent(cancelButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addComponent(printButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addComponent(idButton, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(cardButton, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(infoButton, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
                                                        .addComponent(previousButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(nextButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addGap(6, 6, 6))
        );

        tabbedPane.getAccessibleContext().setAccessibleName("");

        // Activates every binding in the group at once, after all target components exist, so the
        // title and the panel get their initial null-selection values here.
        bindingGroup.bind();

        // Sizes the window from the layout's preferred sizes. The constructor maximizes it
        // afterwards.
        pack();
    }

    private void nextButtonActionPerformed(ActionEvent evt) {
        // Moves the selection one view row down through the base class. With no selection
        // getSelectedRow returns -1, so Next asks for row 0, the first row.
        selectRow(employeeTable.getSelectedRow() + 1);
    }

    private void previousButtonActionPerformed(ActionEvent evt) {
        // Moves one view row up. From row 3 this requests row 2, and with no selection it requests
        // -2; what selectRow does with an out-of-range index is up to the base class.
        selectRow(employeeTable.getSelectedRow() - 1);
    }

    /**
     * These reports take the employee code. The ID report at idButtonActionPerformed takes iDNo
     * instead. Each does nothing without a selected employee.
     */
    private void printButtonActionPerformed(ActionEvent evt) {
        Employee employee = (Employee) fetchEntityFromList();
        if (employee != null) {
            ReportLoader.showOJT(employee.getEmployeeCode(), entityManager);
        }
    }

    private void idButtonActionPerformed(ActionEvent evt) {
        Employee employee = (Employee) fetchEntityFromList();
        if (employee != null) {
            ReportLoader.showID(employee.getiDNo(), entityManager);
        }
    }

    /**
     * Does nothing without a selected leave row. The view index is converted to the model index
     * so a sorted table removes the entry the user sees.
     */
    private void removeLeaveButtonActionPerformed(ActionEvent evt) {
        if (leaveTable.getSelectedRow() == -1) {
            return;
        }
        Employee employee = (Employee) fetchEntityFromList();
        // The model index picks the matching entry in employeeleaveList, which is the list the
        // table binding shows.
        Employeeleave el = employeeleaveList.get(leaveTable.convertRowIndexToModel(leaveTable.getSelectedRow()));
        // A leave allocation that already has leave entries in its getLeaveList collection is
        // kept, and the user gets a message instead, so recorded leave is not left without its
        // allocation.
        if (el.getLeaveList() != null && !el.getLeaveList().isEmpty()) {
            JOptionPane.showMessageDialog(this, "Cannot remove used leaves.");
        } else {
            // Removes the allocation from the employee's own collection, from the table's list and
            // from the persistence context, in that order. Without the first step, the next
            // rowSelectionChanged would copy it back from the employee into the table. The entity
            // manager only schedules the delete, so it reaches the database when the base save
            // commits.
            employee.getEmployeeleaveList().remove(el);
            employeeleaveList.remove(el);
            entityManager.remove(el);
        }
    }

    private void addLeaveButtonActionPerformed(ActionEvent evt) {
        // Adds a blank allocation for the selected employee without checking for null, so it
        // relies on an employee row being selected. The new entry is linked in both directions and
        // shown at once, then persisted, so it is written with the base save. rowSelectionChanged
        // keeps only entries whose status is 'A', so after the employee is selected again this row
        // stays listed only if its status holds 'A'.
        Employee employee = (Employee) fetchEntityFromList();
        Employeeleave el = new Employeeleave();
        el.setEmployeeCode(employee);
        employee.getEmployeeleaveList().add(el);
        employeeleaveList.add(el);
        entityManager.persist(el);
    }

    private void filterFieldKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Passes null as the event because performFilter only reads filterField and
            // statusFilter, not the event.
            performFilter(null);
        }
    }

    private void fingerprintButtonActionPerformed(ActionEvent evt) {
        // The reader wrapper is created on the first scan only and kept in the field for later
        // scans.
        if (fingerprint == null) {
            fingerprint = new Fingerprint();
        }
        Employee employee = (Employee) fetchEntityFromList();

        Employeefingerprint efp = new Employeefingerprint();
        efp.setEmployeeCode(employee);
        // Turns the displayed finger choice back into its Integer number before the capture
        // starts, so the record is tied to the finger selected when Scan was pressed.
        efp.setFingerNo((Integer) new FingerNoConverter().convertReverse(fingerNoField.getSelectedItem()));

        // Waits for a capture from the reader. A null result means nothing usable was captured:
        // the new record is then dropped without being persisted or added to any list, so a failed
        // scan leaves no trace.
        Fid fid = fingerprint.Capture();
        if (fid != null) {
            efp.setFingerPrint(fid.getData());
            // On success the record is persisted first, then added to the employee's collection
            // and to the table's list, so it appears at once and is written with the next base
            // save.
            entityManager.persist(efp);
            employee.getEmployeefingerprintList().add(efp);
            employeefingerprintList.add(efp);
        }
    }

    private void cardButtonActionPerformed(ActionEvent evt) {
        Employee employee = (Employee) fetchEntityFromList();
        // Like the OJT and Info reports, the calling card report takes the employee code and the
        // shared entity manager, and nothing opens without a selected employee.
        if (employee != null) {
            ReportLoader.showCallingCard(employee.getEmployeeCode(), entityManager);
        }
    }

    private void infoButtonActionPerformed(ActionEvent evt) {
        Employee employee = (Employee) fetchEntityFromList();
        if (employee != null) {
            ReportLoader.showEmployeeInfo(employee.getEmployeeCode(), entityManager);
        }
    }

    @Override
    protected void setFormState(BaseForm.FormState formState) {
        super.setFormState(formState);
        if (formState == BaseForm.FormState.NORMAL) {
        }
    }

    @Override
    protected void customSave() {
        // A new employee gets its code from generateSeries with the prefix "E-" only while the
        // form is in ADD state. Existing employees keep their code on later saves.
        if (this.formState == BaseForm.FormState.ADD) {
            ((Employee) fetchEntityFromList()).setEmployeeCode(generateSeries("E-"));
        }

        Employee employee = (Employee) fetchEntityFromList();

        // A movement type of 'S' marks the employee as separated. The status becomes 'S' and the
        // separation date is copied from the effectivity date. For example, movement type 'S' with
        // status 'A' gives status 'S' and dateSeparated equal to effectivityDate. An employee
        // whose status is already 'S' is skipped, so saving again does not overwrite the recorded
        // separation date.
        if (employee.getMovementType() == 'S' && employee.getEmployeeStatus() != 'S') {
            employee.setEmployeeStatus('S');
            employee.setDateSeparated(employee.getEffectivityDate());
        }
    }

    @Override
    protected void rowSelectionChanged() {
        // All five detail lists are cleared first, so a deselection, or a new employee with no
        // details, never shows the previous employee's rows.
        employeemovementList.clear();
        employeeleaveList.clear();
        employeeadjustmentList.clear();
        employeeadjustmentList1.clear();
        employeefingerprintList.clear();
        if (employeeTable.getSelectedRow() != -1) {
            Employee employee = (Employee) fetchEntityFromList();
            employeemovementList.addAll(employee.getEmployeemovementList());
            employeeleaveList.addAll(employee.getEmployeeleaveList());
            // Keeps only the leave allocations with status 'A'. After each remove the index steps
            // back by one, so the element that moved into slot i is checked too. For [A, X, A],
            // removing X at i = 1 sets i to 0, and the loop's increment then checks the former
            // third entry at index 1.
            for (int i = 0; i < employeeleaveList.size(); i++) {
                if (employeeleaveList.get(i).getStatus() != 'A') {
                    employeeleaveList.remove(i);
                    i--;
                }
            }
            employeefingerprintList.addAll(employee.getEmployeefingerprintList());

            // Each adjustment goes into at most one table. Deductions go to Loans, non-deductions
            // of type 'A' go to Allowances, and any other adjustment appears in neither.
            for (Employeeadjustment ea : employee.getEmployeeadjustmentList()) {
                if (ea.getAdjustmentTypeCode().isDeduction()) {
                    employeeadjustmentList1.add(ea);
                } else if (ea.getAdjustmentTypeCode().getType() == 'A') {
                    employeeadjustmentList.add(ea);
                }
            }

            // Fetches only the newest movement, ordered by effectivity date and then by creation
            // date, so two movements with the same effectivity date resolve to the one created
            // last. That movement goes into entityContainer and is removed from
            // employeemovementList, so the list keeps only the earlier movements.
            Query query = entityManager.createQuery("SELECT em FROM Employeemovement em WHERE em.employeeCode = :employee ORDER BY em.effectivityDate DESC, em.createdDate DESC");
            query.setParameter("employee", employee);
            query.setMaxResults(1);
            List<Employeemovement> employeeMovementList = query.getResultList();
            if (!employeeMovementList.isEmpty()) {
                Employeemovement em = employeeMovementList.get(0);
                entityContainer.setEmployeemovement(em);
                employeemovementList.remove(em);
            } else {
                entityContainer.setEmployeemovement(null);
            }
        }
    }

    @Override
    protected void performSave(ActionEvent evt) {
        // In ADD state the flag is not consulted. In any other state the check runs before the
        // base save.
        if (!formState.equals(BaseForm.FormState.ADD)) {
            if (newEmployeeMovement) {

            }
        }
        super.performSave(evt);
        // Cleared only after the base save returns, so a save that throws leaves the flag as it
        // was.
        newEmployeeMovement = false;
    }

    @Override
    protected void performFilter(ActionEvent evt) {
        // Clearing the shared list first means the table shows only this run's results, even when
        // the query returns nothing.
        employeeList.clear();
        HashMap param = new HashMap();
        StringBuilder query = new StringBuilder();
        query.append(" SELECT employee ");
        query.append("   FROM Employee employee ");
        query.append("   LEFT JOIN employee.departmentCode department ");
        query.append("   LEFT JOIN employee.sectionCode section ");
        query.append("   LEFT JOIN employee.branchCode branch ");
        query.append("   LEFT JOIN employee.positionCode pos ");
        query.append("  WHERE 1 = 1 ");
        // filterField is created in initComponents, so this condition holds whenever performFilter
        // runs after construction. An empty field gives the pattern "%%", which matches every row
        // where at least one listed column is non-null. Text such as "ram" matches names,
        // department or position names, section, branch or level codes, or ID numbers containing
        // it.
        if (filterField != null) {
            param.put("filter", "%" + filterField.getText() + "%");
            query.append(" AND (employee.iDNo like :filter ");
            query.append(" OR employee.firstName like :filter ");
            query.append(" OR employee.lastName like :filter ");
            query.append(" OR employee.middleName like :filter ");
            query.append(" OR employee.extensionName like :filter ");
            query.append(" OR department.departmentName like :filter ");
            query.append(" OR section.sectionCode like :filter ");
            query.append(" OR branch.branchCode like :filter ");
            query.append(" OR employee.levelCode like :filter ");
            query.append(" OR pos.positionName like :filter) ");
        }
        // Applies the status choice by index: 0 excludes status 'S', 1 keeps only 'S', and 2,
        // "All", adds no condition.
        if (statusFilter.getSelectedIndex() == 0) {
            query.append(" AND employee.employeeStatus <> 'S' ");
        } else if (statusFilter.getSelectedIndex() == 1) {
            query.append(" AND employee.employeeStatus = 'S' ");
        }
        query.append("ORDER by employee.lastName");
        // Each run replaces employeeQuery with a freshly built query. The parameters are then
        // copied from the map, which only ever holds "filter" here, before the results are
        // appended to the shared list.
        employeeQuery = entityManager.createQuery(query.toString());
        Iterator<String> keys = param.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            employeeQuery.setParameter(key, param.get(key));
        }
        employeeList.addAll(employeeQuery.getResultList());
    }

    @Override
    protected void performEdit(ActionEvent evt) {
        // After the base class enters edit mode, the selected employee's wtaxStatus is set to "S"
        // every time editing starts. The change is saved with the record unless the edit is
        // cancelled.
        super.performEdit(evt);
        Employee employee = (Employee) fetchEntityFromList();
        if (employee != null) {
            employee.setWtaxStatus("S");
        }
    }

    @Override
    public void dispose() {
        // The dispatcher is removed before the window is disposed. Otherwise the global focus
        // manager would keep calling it after the window closes, still switching tabs on this form
        // and keeping the form and its EntityManager reachable.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keyEventDispatcher);
        super.dispose();
    }

}
