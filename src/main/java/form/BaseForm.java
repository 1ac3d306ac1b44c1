package form;

import com.toedter.calendar.JDateChooser;

import common.LoginInfo;
import common.ReportLoader;

import entity.BaseEntity;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

import org.eclipse.persistence.sessions.UnitOfWork;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.swingbinding.JTableBinding;

import renderer.DateRenderer;
import renderer.PercentageRenderer;

/**
 * The flow every master and transaction form shares: the buttons it is given run add, edit, save,
 * cancel and delete on the entity selected in its base table, and the form state decides which
 * buttons and editable components are enabled.
 */
public class BaseForm extends JFrame {

    public enum FormState {

        NORMAL, ADD, EDIT
    }

    protected FormState formState = FormState.NORMAL;
    protected String dateFormat = "MM/dd/yyyy";
    protected DateRenderer dateRenderer = new DateRenderer();
    protected PercentageRenderer percentageRenderer = new PercentageRenderer("#");
    protected DefaultTableCellRenderer amountRenderer = new DefaultTableCellRenderer() {
        @Override
        protected void setValue(Object value) {
            setHorizontalAlignment(RIGHT);
            setText(value == null ? "" : new DecimalFormat("#,##0.00").format(value));
        }
    };
    private JTable baseTable;
    private List baseList;
    private Class baseClass;
    private EntityManager baseEntityManager;
    private BindingGroup baseBindingGroup;
    private JButton baseAddButton;
    private JButton baseEditButton;
    private JButton baseSaveButton;
    private JButton baseCancelButton;
    private JButton baseDeleteButton;
    private JButton basePrintButton;
    private JButton basePostButton;
    private JTextField baseFilterField;
    private List<Component> baseEditableAlways = new ArrayList<Component>();
    private List<Component> baseEditableOnAdd = new ArrayList<Component>();

    public BaseForm() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    public void setBaseTable(JTable baseTable) {
        this.baseTable = baseTable;
        baseTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                if (!evt.getValueIsAdjusting()) {
                    rowSelectionChanged();
                }
            }
        });
        updateComponents();
    }

    public void setBaseList(List baseList) {
        this.baseList = baseList;
    }

    public void setBaseClass(Class baseClass) {
        this.baseClass = baseClass;
    }

    public void setBaseEntityManager(EntityManager baseEntityManager) {
        this.baseEntityManager = baseEntityManager;
    }

    public EntityManager getBaseEntityManager() {
        return baseEntityManager;
    }

    /**
     * A closed form closes its entity manager and the factory the form opened it from.
     */
    @Override
    public void dispose() {
        super.dispose();
        if (baseEntityManager != null && baseEntityManager.isOpen()) {
            EntityManagerFactory entityManagerFactory = baseEntityManager.getEntityManagerFactory();
            baseEntityManager.close();
            entityManagerFactory.close();
        }
    }

    public void setBaseBindingGroup(BindingGroup baseBindingGroup) {
        this.baseBindingGroup = baseBindingGroup;
    }

    public void setBaseAddButton(JButton button) {
        baseAddButton = button;
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                performAdd(evt);
            }
        });
        updateComponents();
    }

    public void setBaseEditButton(JButton button) {
        baseEditButton = button;
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                performEdit(evt);
            }
        });
        updateComponents();
    }

    public void setBaseSaveButton(JButton button) {
        baseSaveButton = button;
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                performSave(evt);
            }
        });
        updateComponents();
    }

    public void setBaseCancelButton(JButton button) {
        baseCancelButton = button;
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                performCancel(evt);
            }
        });
        updateComponents();
    }

    public void setBaseDeleteButton(JButton button) {
        baseDeleteButton = button;
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                performDelete(evt);
            }
        });
        updateComponents();
    }

    /**
     * The print and post buttons keep their own actions; they are enabled only in NORMAL state.
     */
    public void setBasePrintButton(JButton button) {
        basePrintButton = button;
        updateComponents();
    }

    public void setBasePostButton(JButton button) {
        basePostButton = button;
        updateComponents();
    }

    public void setBaseFilterField(JTextField filterField) {
        baseFilterField = filterField;
        updateComponents();
    }

    public void addBaseEditableAlways(Component component) {
        baseEditableAlways.add(component);
        updateComponents();
    }

    public void addBaseEditableAlways(List<Component> components) {
        baseEditableAlways.addAll(components);
        updateComponents();
    }

    public void addBaseEditableOnAdd(Component component) {
        baseEditableOnAdd.add(component);
        updateComponents();
    }

    public void addBaseEditableOnAdd(List<Component> components) {
        baseEditableOnAdd.addAll(components);
        updateComponents();
    }

    protected void setFormState(FormState formState) {
        this.formState = formState;
        updateComponents();
    }

    /**
     * NORMAL enables browsing (table, filter, add, edit, delete, print, post); ADD and EDIT
     * enable save, cancel and the editable components, the on-add ones only while adding.
     */
    private void updateComponents() {
        boolean normal = formState == FormState.NORMAL;
        for (Component component : new Component[]{baseTable, baseFilterField, baseAddButton, baseEditButton, baseDeleteButton, basePrintButton, basePostButton}) {
            if (component != null) {
                component.setEnabled(normal);
            }
        }
        for (Component component : new Component[]{baseSaveButton, baseCancelButton}) {
            if (component != null) {
                component.setEnabled(!normal);
            }
        }
        for (Component component : baseEditableAlways) {
            component.setEnabled(!normal);
        }
        for (Component component : baseEditableOnAdd) {
            component.setEnabled(formState == FormState.ADD);
        }
    }

    /**
     * Adds a new entity of the base class to the list, selects it and enters ADD state.
     */
    protected Object performAdd(ActionEvent evt) {
        Object entity;
        try {
            entity = baseClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException(ex);
        }
        baseList.add(entity);
        selectRow(baseTable.convertRowIndexToView(baseList.size() - 1));
        setFormState(FormState.ADD);
        return entity;
    }

    protected void performEdit(ActionEvent evt) {
        if (fetchEntityFromList() != null) {
            setFormState(FormState.EDIT);
        }
    }

    /**
     * Refuses an entity whose getSaveError names what is missing; otherwise runs customSave,
     * stamps the audit fields and stores the entity in one transaction.
     */
    protected void performSave(ActionEvent evt) {
        BaseEntity entity = (BaseEntity) fetchEntityFromList();
        if (entity == null || !canSave()) {
            return;
        }
        String saveError = entity.getSaveError();
        if (saveError != null) {
            JOptionPane.showMessageDialog(this, saveError);
            return;
        }
        try {
            baseEntityManager.getTransaction().begin();
            customSave();
            if (formState == FormState.ADD) {
                entity.create();
            } else {
                entity.setUpdatedID(LoginInfo.getUser() == null ? null : LoginInfo.getUser().getUserCode());
                entity.setUpdatedDate(new Date());
            }
            if (!baseEntityManager.contains(entity)) {
                baseEntityManager.persist(entity);
            }
            baseEntityManager.getTransaction().commit();
            setFormState(FormState.NORMAL);
        } catch (RuntimeException ex) {
            if (baseEntityManager.getTransaction().isActive()) {
                baseEntityManager.getTransaction().rollback();
            }
            JOptionPane.showMessageDialog(this, ex.getMessage());
        }
    }

    /**
     * Drops a new entity, or reloads an edited one from the database.
     */
    protected void performCancel(ActionEvent evt) {
        Object entity = fetchEntityFromList();
        FormState oldFormState = formState;
        setFormState(FormState.NORMAL);
        if (oldFormState == FormState.ADD) {
            baseList.remove(entity);
        } else if (entity != null && baseEntityManager.contains(entity)) {
            // Rows the form persisted or removed while editing (leaves, fingerprints) are dropped
            // too, or the next save would write them.
            baseEntityManager.unwrap(UnitOfWork.class).revertAndResume();
            baseEntityManager.refresh(entity);
            // refresh fires no property changes, so the bound list is told that the row changed
            // (for the table), and the row is selected again for the bound components (and
            // rowSelectionChanged) to read the reloaded values.
            baseList.set(baseList.indexOf(entity), entity);
            int row = baseTable.getSelectedRow();
            baseTable.clearSelection();
            selectRow(row);
        }
    }

    protected void performDelete(ActionEvent evt) {
        Object entity = fetchEntityFromList();
        if (entity == null || !canDelete()) {
            return;
        }
        if (JOptionPane.showConfirmDialog(this, "Are you sure you want to delete this record?", "Delete Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
            try {
                baseEntityManager.getTransaction().begin();
                baseEntityManager.remove(entity);
                baseEntityManager.getTransaction().commit();
                baseList.remove(entity);
            } catch (RuntimeException ex) {
                if (baseEntityManager.getTransaction().isActive()) {
                    baseEntityManager.getTransaction().rollback();
                }
                JOptionPane.showMessageDialog(this, ex.getMessage());
            }
        }
    }

    protected void performFilter(ActionEvent evt) {
    }

    protected void customSave() {
    }

    protected boolean canSave() {
        return true;
    }

    protected boolean canDelete() {
        return true;
    }

    protected void rowSelectionChanged() {
    }

    /**
     * The entity of the selected row of the base table, or null when no row is selected.
     */
    public Object fetchEntityFromList() {
        if (baseTable == null || baseTable.getSelectedRow() == -1) {
            return null;
        }
        return baseList.get(baseTable.convertRowIndexToModel(baseTable.getSelectedRow()));
    }

    public void selectRow(int row) {
        selectRow(baseTable, row);
    }

    /**
     * Selects the view row and scrolls to it; a row outside the table is ignored.
     */
    public void selectRow(JTable table, int row) {
        if (row >= 0 && row < table.getRowCount()) {
            table.setRowSelectionInterval(row, row);
            table.scrollRectToVisible(table.getCellRect(row, 0, true));
        }
    }

    /**
     * Makes the named column of a table bound in the base binding group editable or not.
     */
    public void enableColumn(JTable table, String columnName, boolean enabled) {
        for (Binding binding : baseBindingGroup.getBindings()) {
            if (binding instanceof JTableBinding && binding.getTargetObject() == table) {
                for (Object columnBinding : ((JTableBinding) binding).getColumnBindings()) {
                    if (columnName.equals(((JTableBinding.ColumnBinding) columnBinding).getColumnName())) {
                        ((JTableBinding.ColumnBinding) columnBinding).setEditable(enabled);
                    }
                }
            }
        }
    }

    /**
     * The next number of the prefix's series, taken in a transaction of its own that is committed
     * at once, so the series row is locked only for that moment.
     */
    public String generateSeries(String prefix) {
        EntityManager entityManager = baseEntityManager.getEntityManagerFactory().createEntityManager();
        try {
            entityManager.getTransaction().begin();
            String series = generateSeriesNoLock(entityManager, prefix);
            entityManager.getTransaction().commit();
            return series;
        } finally {
            entityManager.close();
        }
    }

    /**
     * The next number of the prefix's series, taken inside the caller's open transaction.
     */
    public String generateSeriesNoLock(EntityManager entityManager, String prefix) {
        entityManager.createNativeQuery("INSERT INTO series (Prefix, LastNumber) VALUES (?1, 1) ON DUPLICATE KEY UPDATE LastNumber = LastNumber + 1")
                .setParameter(1, prefix).executeUpdate();
        Number number = (Number) entityManager.createNativeQuery("SELECT LastNumber FROM series WHERE Prefix = ?1")
                .setParameter(1, prefix).getSingleResult();
        return prefix + String.format("%06d", number.intValue());
    }

    public void setFieldProperties(JTable table) {
        table.setFont(new Font("Calibri", Font.PLAIN, 13));
        table.setRowHeight(20);
    }

    public void setFieldProperties(JDateChooser dateChooser) {
        dateChooser.setFont(new Font("Calibri", Font.PLAIN, 13));
    }

    /**
     * Runs the SQL on the database the persistence unit points at. The rows are copied out, so
     * the connection is closed before they are read.
     */
    public ResultSet getResultSet(String sql) {
        try (Connection connection = ReportLoader.getConnection(baseEntityManager)) {
            CachedRowSet rowSet = RowSetProvider.newFactory().createCachedRowSet();
            rowSet.populate(connection.createStatement().executeQuery(sql));
            return rowSet;
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage());
            return null;
        }
    }
}
