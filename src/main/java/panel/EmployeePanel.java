/*
 * Edits one Employee through text fields, combo boxes, lookups, date choosers and day check boxes,
 * each joined by a READ_WRITE binding to a path under the employee held by entityContainer.
 * setEntity puts an employee in that holder and in the nested payroll panel, and edits in the
 * fields are written back to the same object that getEntity returns. initComponents builds every
 * input disabled, adds one binding per input to a single group, lays out four label/field columns
 * above the payroll panel and binds the group last. The constructor then sorts the inputs into the
 * add-only and always-editable lists that BasePanel hands to the owning form.
 */
package panel;

import com.toedter.calendar.JDateChooser;

import converter.DoubleConverter;
import converter.EmploymentLevelConverter;
import converter.EmploymentMovementTypeConverter;
import converter.EmploymentStatusConverter;

import entity.Employee;

import java.awt.Component;
import java.awt.Font;
import java.text.DecimalFormat;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding.UpdateStrategy;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

/**
 * Detail form for one Employee, shown under the employee table of the employee master. Every
 * binding reads and writes the employee through entityContainer's employee property; the payroll
 * fields of the same employee are in the nested employeepayrollPanel.
 */
public class EmployeePanel extends BasePanel {

	/**
	 * Each input field below is created in initComponents and is null until it has run.
	 */
	private JTextField addressField;
	/**
	 * Date choosers bind their date property, and their display pattern comes from the inherited
	 * dateFormat.
	 */
	private JDateChooser birthDateField;
	/**
	 * Lookups hold related entity objects rather than codes typed as text; each one's lookup type
	 * is set in initComponents, before any pick can happen.
	 */
	private BaseLookup branchField;
	/**
	 * A formatted field whose value, not its text, is bound to the employee.
	 */
	private JFormattedTextField colaField;
	private JTextField contactNoField;
	private JDateChooser dateHiredField;
	private BaseLookup departmentField;
	private JDateChooser effectivityDateField;
	private JComboBox employeeStatusField;
	/**
	 * Built in initComponents, so it exists before the constructor reads its editable list.
	 */
	private EmployeepayrollPanel employeepayrollPanel;
	/**
	 * The bindings reach the employee through paths such as employee.lastName on this holder, so
	 * they are created once against the holder, and setEntity only changes what it holds.
	 */
	private EntityContainer entityContainer;
	private JTextField firstNameField;
	private JCheckBox fridayField;
	private JTextField idNoField;
	/**
	 * Labels are numbered by column in the layout: jLabel1 to jLabel5 and jLabel20 form the first
	 * column, jLabel6 to jLabel10 the second, jLabel11 to jLabel15 the third and jLabel16 to
	 * jLabel19 the fourth.
	 */
	private JLabel jLabel1;
	private JLabel jLabel10;
	private JLabel jLabel11;
	private JLabel jLabel12;
	private JLabel jLabel13;
	private JLabel jLabel14;
	private JLabel jLabel15;
	private JLabel jLabel16;
	private JLabel jLabel17;
	private JLabel jLabel18;
	private JLabel jLabel19;
	private JLabel jLabel2;
	private JLabel jLabel20;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JLabel jLabel8;
	private JLabel jLabel9;
	private JTextField lastNameField;
	private JComboBox levelField;
	private JTextField middleNameField;
	/**
	 * The seven day boxes each map to one day flag of the employee.
	 */
	private JCheckBox mondayField;
	private JComboBox movementTypeField;
	private BaseLookup positionField;
	private JCheckBox saturdayField;
	private BaseLookup sectionField;
	private BaseLookup shiftField;
	private JTextField suffixField;
	private JCheckBox sundayField;
	private JCheckBox thursdayField;
	private JCheckBox tuesdayField;
	private JCheckBox wednesdayField;
	/**
	 * Holds every binding, so they are all activated together by the single bind() at the end of
	 * initComponents.
	 */
	private BindingGroup bindingGroup;

	/**
	 * All inputs are created disabled in initComponents, so they are registered only after it has
	 * run. The ID No can be typed only while adding; everything else, including the inputs of the
	 * nested payroll panel, is handed to the form as editable in both add and edit.
	 */
	public EmployeePanel() {
		// Must run first: the fields are null until it has run, and the registrations below would
		// store nulls.
		initComponents();

		// BasePanel has no adder for the add-only list, so the list returned by the getter is
		// changed directly; this works because getBaseEditableOnAdd returns the list itself.
		getBaseEditableOnAdd().add(idNoField);

		// An input added to the panel later has to be registered here too, or it stays disabled in
		// every mode.
		addBaseEditableAlways(lastNameField);
		addBaseEditableAlways(firstNameField);
		addBaseEditableAlways(middleNameField);
		addBaseEditableAlways(suffixField);
		addBaseEditableAlways(employeeStatusField);
		addBaseEditableAlways(levelField);
		addBaseEditableAlways(movementTypeField);
		addBaseEditableAlways(contactNoField);
		addBaseEditableAlways(colaField);
		// The lookups are registered as whole panels; BaseLookup's setEnabled override passes the
		// state on to its inner text field and button.
		addBaseEditableAlways(departmentField);
		addBaseEditableAlways(sectionField);
		addBaseEditableAlways(branchField);
		addBaseEditableAlways(positionField);
		addBaseEditableAlways(dateHiredField);
		addBaseEditableAlways(birthDateField);
		addBaseEditableAlways(effectivityDateField);
		addBaseEditableAlways(shiftField);
		// Each day box is a separate component, so each is registered on its own.
		addBaseEditableAlways(mondayField);
		addBaseEditableAlways(tuesdayField);
		addBaseEditableAlways(wednesdayField);
		addBaseEditableAlways(thursdayField);
		addBaseEditableAlways(fridayField);
		addBaseEditableAlways(saturdayField);
		addBaseEditableAlways(sundayField);
		addBaseEditableAlways(addressField);

		// The master only asks this panel for its components, so the nested panel's inputs are
		// passed on here or they would never be enabled.
		for (Component component : employeepayrollPanel.getBaseEditableAlways()) {
			// The list is copied once, here; inputs the nested panel registers after this point
			// would not reach the form.
			addBaseEditableAlways(component);
		}
	}

	/**
	 * Returns the same Employee the READ_WRITE bindings write into, so edits made in the fields
	 * are already on it.
	 */
	@Override
	public Object getEntity() {
		return entityContainer.getEmployee();
	}

	/**
	 * A non-Employee argument throws ClassCastException; null passes the cast. The nested payroll
	 * panel has its own container, so it is given the same employee here.
	 */
	@Override
	public void setEntity(Object entity) {
		// Setting null clears the text fields to "" and the day boxes to unchecked, through the
		// null and unreadable values set on the bindings in initComponents.
		entityContainer.setEmployee((Employee) entity);
		employeepayrollPanel.setEntity(entity);
	}

	/**
	 * Builds the components, adds one binding per input and lays them out. bindingGroup.bind() has
	 * to stay last, after every binding has been added to the group.
	 */
	private void initComponents() {

		// Created before any binding, so each binding below can be added to it as it is built.
		bindingGroup = new BindingGroup();

		// Created before the bindings, which all take it as their source object.
		entityContainer = new EntityContainer();
		jLabel1 = new JLabel();
		idNoField = new JTextField();
		jLabel2 = new JLabel();
		lastNameField = new JTextField();
		jLabel3 = new JLabel();
		firstNameField = new JTextField();
		jLabel4 = new JLabel();
		middleNameField = new JTextField();
		jLabel5 = new JLabel();
		suffixField = new JTextField();
		jLabel6 = new JLabel();
		// Combo boxes start with an empty model; their item models are set below from the
		// converters.
		employeeStatusField = new JComboBox();
		jLabel7 = new JLabel();
		levelField = new JComboBox();
		jLabel8 = new JLabel();
		movementTypeField = new JComboBox();
		jLabel9 = new JLabel();
		contactNoField = new JTextField();
		jLabel10 = new JLabel();
		colaField = new JFormattedTextField();
		jLabel11 = new JLabel();
		departmentField = new BaseLookup();
		jLabel12 = new JLabel();
		sectionField = new BaseLookup();
		jLabel13 = new JLabel();
		branchField = new BaseLookup();
		jLabel14 = new JLabel();
		positionField = new BaseLookup();
		jLabel15 = new JLabel();
		mondayField = new JCheckBox();
		tuesdayField = new JCheckBox();
		wednesdayField = new JCheckBox();
		thursdayField = new JCheckBox();
		fridayField = new JCheckBox();
		saturdayField = new JCheckBox();
		sundayField = new JCheckBox();
		jLabel16 = new JLabel();
		dateHiredField = new JDateChooser();
		jLabel17 = new JLabel();
		birthDateField = new JDateChooser();
		jLabel18 = new JLabel();
		effectivityDateField = new JDateChooser();
		jLabel19 = new JLabel();
		shiftField = new BaseLookup();
		jLabel20 = new JLabel();
		addressField = new JTextField();
		// Built here so its own bindings and editable list exist before the constructor copies
		// that list.
		employeepayrollPanel = new EmployeepayrollPanel();

		// A font style of 0 is Font.PLAIN; every label and input uses the same 13 pt face.
		jLabel1.setFont(new Font("Calibri", 0, 13)); // NOI18N
		// Right-aligned so each label's text ends next to its field, matching the TRAILING label
		// groups in the layout.
		jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
		// An asterisk marks the labels of ID No, Last Name, First Name and Status.
		jLabel1.setText("* ID No:");
		jLabel1.setName("jLabel1"); // NOI18N

		idNoField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		// Starts disabled like every input; only the add-only list from the constructor lets the
		// form turn it on.
		idNoField.setEnabled(false);
		idNoField.setName("idNoField"); // NOI18N

		// The property is "iDNo" (getiDNo/setiDNo), not "idNo".
		Binding binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.iDNo}"), idNoField,
				BeanProperty.create("text"), "idNoFieldText");
		// Text fields get "" for a null or unreadable source, so they show blank rather than
		// failing when no employee is selected.
		binding.setSourceNullValue("");
		// The unreadable case arises when entityContainer holds no employee, so the path
		// employee.iDNo cannot be read.
		binding.setSourceUnreadableValue("");
		// A binding that is never added to the group would not be activated by the final bind().
		bindingGroup.addBinding(binding);

		jLabel2.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel2.setText("* Last Name:");
		jLabel2.setName("jLabel2"); // NOI18N

		lastNameField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		lastNameField.setEnabled(false);
		lastNameField.setName("lastNameField"); // NOI18N

		// Reuses the binding variable; the previous binding is already in the group, so
		// reassigning the variable loses nothing.
		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.lastName}"), lastNameField,
				BeanProperty.create("text"), "lastNameFieldText");
		binding.setSourceNullValue("");
		binding.setSourceUnreadableValue("");
		bindingGroup.addBinding(binding);

		jLabel3.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel3.setText("* First Name:");
		jLabel3.setName("jLabel3"); // NOI18N

		firstNameField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		firstNameField.setEnabled(false);
		firstNameField.setName("firstNameField"); // NOI18N

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.firstName}"), firstNameField,
				BeanProperty.create("text"), "firstNameFieldText");
		binding.setSourceNullValue("");
		binding.setSourceUnreadableValue("");
		bindingGroup.addBinding(binding);

		jLabel4.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel4.setText("Middle Name:");
		jLabel4.setName("jLabel4"); // NOI18N

		middleNameField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		middleNameField.setEnabled(false);
		middleNameField.setName("middleNameField"); // NOI18N

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.middleName}"), middleNameField,
				BeanProperty.create("text"), "middleNameFieldText");
		binding.setSourceNullValue("");
		binding.setSourceUnreadableValue("");
		bindingGroup.addBinding(binding);

		jLabel5.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel5.setText("Suffix:");
		jLabel5.setName("jLabel5"); // NOI18N

		suffixField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		suffixField.setEnabled(false);
		suffixField.setName("suffixField"); // NOI18N

		// The suffix (Jr., III) is kept in the extensionName property.
		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.extensionName}"), suffixField,
				BeanProperty.create("text"), "suffixFieldText");
		binding.setSourceNullValue("");
		binding.setSourceUnreadableValue("");
		bindingGroup.addBinding(binding);

		jLabel6.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel6.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel6.setText("* Status:");
		jLabel6.setName("jLabel6"); // NOI18N

		employeeStatusField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		// The list model and the binding converter both come from EmploymentStatusConverter, so
		// the labels offered are the ones the converter maps back to a status code.
		employeeStatusField.setModel(new EmploymentStatusConverter().getModel());
		employeeStatusField.setEnabled(false);
		employeeStatusField.setName("employeeStatusField"); // NOI18N

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.employeeStatus}"), employeeStatusField,
				BeanProperty.create("selectedItem"), "employeeStatusFieldSelectedItem");
		// A null status, or no employee, leaves the combo with no selection.
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		binding.setConverter(new EmploymentStatusConverter());
		bindingGroup.addBinding(binding);

		jLabel7.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel7.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel7.setText("Level:");
		jLabel7.setName("jLabel7"); // NOI18N

		levelField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		// The same pattern as status: the model and the converter come from one converter class,
		// so only levels that class lists can be picked.
		levelField.setModel(new EmploymentLevelConverter().getModel());
		levelField.setEnabled(false);
		levelField.setName("levelField"); // NOI18N

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.levelCode}"), levelField,
				BeanProperty.create("selectedItem"), "levelFieldSelectedItem");
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		binding.setConverter(new EmploymentLevelConverter());
		bindingGroup.addBinding(binding);

		jLabel8.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel8.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel8.setText("Movement Type:");
		jLabel8.setName("jLabel8"); // NOI18N

		movementTypeField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		movementTypeField.setModel(new EmploymentMovementTypeConverter().getModel());
		movementTypeField.setEnabled(false);
		movementTypeField.setName("movementTypeField"); // NOI18N

		// movementType is a char; the converter turns the selected label back into a Character.
		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.movementType}"), movementTypeField,
				BeanProperty.create("selectedItem"), "movementTypeFieldSelectedItem");
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		binding.setConverter(new EmploymentMovementTypeConverter());
		bindingGroup.addBinding(binding);

		jLabel9.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel9.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel9.setText("Contact No.:");
		jLabel9.setName("jLabel9"); // NOI18N

		contactNoField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		contactNoField.setEnabled(false);
		contactNoField.setName("contactNoField"); // NOI18N

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.contactNo}"), contactNoField,
				BeanProperty.create("text"), "contactNoFieldText");
		binding.setSourceNullValue("");
		binding.setSourceUnreadableValue("");
		bindingGroup.addBinding(binding);

		jLabel10.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel10.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel10.setText("COLA:");
		jLabel10.setName("jLabel10"); // NOI18N

		// Shows two decimals with grouping, e.g. 1500 appears as 1,500.00. DecimalFormat parsing
		// can give back a Long for whole amounts, which is why the binding goes through
		// DoubleConverter.
		colaField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
		colaField.setEnabled(false);
		colaField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		colaField.setName("colaField"); // NOI18N

		// Bound on value rather than text, so a typed amount reaches the employee only when the
		// field commits it, by default when focus leaves; an entry that does not parse reverts to
		// the last valid value.
		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.cola}"), colaField,
				BeanProperty.create("value"), "colaFieldValue");
		// A null value clears the field when the employee has no COLA or there is no employee.
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		binding.setConverter(new DoubleConverter());
		bindingGroup.addBinding(binding);

		jLabel11.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel11.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel11.setText("Department:");
		jLabel11.setName("jLabel11"); // NOI18N

		// Unlike the other inputs, the lookups get their font through BaseLookup's setFont, which
		// also sets the font of the inner text field.
		departmentField.setEnabled(false);
		departmentField.setFont(new Font("Calibri", 0, 13));
		// The lookups are bound on their entity property with no converter, so the related
		// entity is passed to and from the lookup as it is.
		departmentField.setLookupType(BaseLookup.LookupType.Department);
		departmentField.setName("departmentField"); // NOI18N

		// departmentCode carries the related Department object, which the lookup displays through
		// its toString.
		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.departmentCode}"), departmentField,
				BeanProperty.create("entity"), "departmentFieldEntity");
		// With no department, or no employee, the lookup shows empty text.
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		bindingGroup.addBinding(binding);

		jLabel12.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel12.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel12.setText("Section:");
		jLabel12.setName("jLabel12"); // NOI18N

		sectionField.setEnabled(false);
		sectionField.setFont(new Font("Calibri", 0, 13));
		// Each lookup's type decides which entity its button lists, so this one offers Section
		// rows.
		sectionField.setLookupType(BaseLookup.LookupType.Section);
		sectionField.setName("sectionField"); // NOI18N

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.sectionCode}"), sectionField,
				BeanProperty.create("entity"), "sectionFieldEntity");
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		bindingGroup.addBinding(binding);

		jLabel13.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel13.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel13.setText("Branch:");
		jLabel13.setName("jLabel13"); // NOI18N

		branchField.setEnabled(false);
		branchField.setFont(new Font("Calibri", 0, 13));
		branchField.setLookupType(BaseLookup.LookupType.Branch);
		branchField.setName("branchField"); // NOI18N

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.branchCode}"), branchField,
				BeanProperty.create("entity"), "branchFieldEntity");
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		bindingGroup.addBinding(binding);

		jLabel14.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel14.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel14.setText("Position:");
		jLabel14.setName("jLabel14"); // NOI18N

		positionField.setEnabled(false);
		positionField.setFont(new Font("Calibri", 0, 13));
		positionField.setLookupType(BaseLookup.LookupType.Position);
		positionField.setName("positionField"); // NOI18N

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.positionCode}"), positionField,
				BeanProperty.create("entity"), "positionFieldEntity");
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		bindingGroup.addBinding(binding);

		jLabel15.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel15.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel15.setText("Work Days:");
		jLabel15.setName("jLabel15"); // NOI18N

		// Each of the seven boxes binds its selected state to one day flag, Monday to Sunday.
		mondayField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		mondayField.setText("Mon");
		mondayField.setEnabled(false);
		mondayField.setName("mondayField"); // NOI18N

		// Bound on selected, the box's checked state; the text "Mon" is a fixed caption.
		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.monday}"), mondayField,
				BeanProperty.create("selected"), "mondayFieldSelected");
		// The day flags are primitive booleans; with no employee the boxes show unchecked.
		binding.setSourceNullValue(false);
		binding.setSourceUnreadableValue(false);
		bindingGroup.addBinding(binding);

		tuesdayField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		tuesdayField.setText("Tue");
		tuesdayField.setEnabled(false);
		tuesdayField.setName("tuesdayField"); // NOI18N

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.tuesday}"), tuesdayField,
				BeanProperty.create("selected"), "tuesdayFieldSelected");
		binding.setSourceNullValue(false);
		binding.setSourceUnreadableValue(false);
		bindingGroup.addBinding(binding);

		wednesdayField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		wednesdayField.setText("Wed");
		wednesdayField.setEnabled(false);
		wednesdayField.setName("wednesdayField"); // NOI18N

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.wednesday}"), wednesdayField,
				BeanProperty.create("selected"), "wednesdayFieldSelected");
		binding.setSourceNullValue(false);
		binding.setSourceUnreadableValue(false);
		bindingGroup.addBinding(binding);

		thursdayField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		thursdayField.setText("Thu");
		thursdayField.setEnabled(false);
		thursdayField.setName("thursdayField"); // NOI18N

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.thursday}"), thursdayField,
				BeanProperty.create("selected"), "thursdayFieldSelected");
		binding.setSourceNullValue(false);
		binding.setSourceUnreadableValue(false);
		bindingGroup.addBinding(binding);

		fridayField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		fridayField.setText("Fri");
		fridayField.setEnabled(false);
		fridayField.setName("fridayField"); // NOI18N

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.friday}"), fridayField,
				BeanProperty.create("selected"), "fridayFieldSelected");
		binding.setSourceNullValue(false);
		binding.setSourceUnreadableValue(false);
		bindingGroup.addBinding(binding);

		saturdayField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		saturdayField.setText("Sat");
		saturdayField.setEnabled(false);
		saturdayField.setName("saturdayField"); // NOI18N

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.saturday}"), saturdayField,
				BeanProperty.create("selected"), "saturdayFieldSelected");
		binding.setSourceNullValue(false);
		binding.setSourceUnreadableValue(false);
		bindingGroup.addBinding(binding);

		sundayField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		sundayField.setText("Sun");
		sundayField.setEnabled(false);
		sundayField.setName("sundayField"); // NOI18N

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.sunday}"), sundayField,
				BeanProperty.create("selected"), "sundayFieldSelected");
		binding.setSourceNullValue(false);
		binding.setSourceUnreadableValue(false);
		bindingGroup.addBinding(binding);

		jLabel16.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel16.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel16.setText("Date Hired:");
		jLabel16.setName("jLabel16"); // NOI18N

		// dateFormat is inherited, so the date pattern shown comes from BasePanel.
		dateHiredField.setDateFormatString(dateFormat);
		dateHiredField.setEnabled(false);
		dateHiredField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		dateHiredField.setName("dateHiredField"); // NOI18N

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.dateHired}"), dateHiredField,
				BeanProperty.create("date"), "dateHiredFieldDate");
		// A null date, or no employee, clears the chooser.
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		bindingGroup.addBinding(binding);

		jLabel17.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel17.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel17.setText("Birth Date:");
		jLabel17.setName("jLabel17"); // NOI18N

		// dateFormat already holds its value here, because BasePanel's field initializers run
		// before this constructor calls initComponents; changing that field therefore changes all
		// three choosers.
		birthDateField.setDateFormatString(dateFormat);
		birthDateField.setEnabled(false);
		birthDateField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		birthDateField.setName("birthDateField"); // NOI18N

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.birthDate}"), birthDateField,
				BeanProperty.create("date"), "birthDateFieldDate");
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		bindingGroup.addBinding(binding);

		jLabel18.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel18.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel18.setText("Effectivity Date:");
		jLabel18.setName("jLabel18"); // NOI18N

		effectivityDateField.setDateFormatString(dateFormat);
		effectivityDateField.setEnabled(false);
		effectivityDateField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		effectivityDateField.setName("effectivityDateField"); // NOI18N

		// The master copies this date into dateSeparated when a separation is saved.
		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.effectivityDate}"), effectivityDateField,
				BeanProperty.create("date"), "effectivityDateFieldDate");
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		bindingGroup.addBinding(binding);

		jLabel19.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel19.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel19.setText("Shift:");
		jLabel19.setName("jLabel19"); // NOI18N

		shiftField.setEnabled(false);
		shiftField.setFont(new Font("Calibri", 0, 13));
		// The Shift lookup lists Shift rows, and the one picked is written to shiftCode.
		shiftField.setLookupType(BaseLookup.LookupType.Shift);
		shiftField.setName("shiftField"); // NOI18N

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.shiftCode}"), shiftField,
				BeanProperty.create("entity"), "shiftFieldEntity");
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		bindingGroup.addBinding(binding);

		jLabel20.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel20.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel20.setText("Address:");
		jLabel20.setName("jLabel20"); // NOI18N

		addressField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		addressField.setEnabled(false);
		addressField.setName("addressField"); // NOI18N

		// A single-line field that the layout below stretches across all four columns.
		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.address}"), addressField,
				BeanProperty.create("text"), "addressFieldText");
		binding.setSourceNullValue("");
		binding.setSourceUnreadableValue("");
		bindingGroup.addBinding(binding);

		// The nested panel is only laid out here; it has no binding in this panel and gets its
		// employee from setEntity.
		employeepayrollPanel.setName("employeepayrollPanel"); // NOI18N

		// Four label/field columns: names, employment, organization, dates. Labels are
		// right-aligned, 95 px wide in the first and third columns and 110 px in the second and
		// fourth (for "Movement Type:" and "Effectivity Date:"), followed by a 5 px gap; the
		// fields share out any extra width, and 10 px separates one column from the next. The work
		// days run across the last two columns and the address across all four. The payroll panel
		// sits below at full width.
		GroupLayout layout = new GroupLayout(this);
		// GroupLayout adds each component named in a group to this panel, so no separate add calls
		// are needed.
		setLayout(layout);
		// Fields have a preferred width of 150 px and can grow to Short.MAX_VALUE; the combo boxes
		// use a minimum of 0, so they can also shrink. The preferred width of a row is
		// 95+5+150+10+110+5+150+10+95+5+150+10+110+5+150 = 1060 px, which is wider than the 600 px
		// address, so the address stretches to match that width.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel20, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE))
						.addGap(5, 5, 5)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup()
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(idNoField, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
												.addComponent(lastNameField, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
												.addComponent(firstNameField, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
												.addComponent(middleNameField, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
												.addComponent(suffixField, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE))
										.addGap(10, 10, 10)
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
												.addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
												.addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
												.addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
												.addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
												.addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
										.addGap(5, 5, 5)
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(employeeStatusField, 0, 150, Short.MAX_VALUE)
												.addComponent(levelField, 0, 150, Short.MAX_VALUE)
												.addComponent(movementTypeField, 0, 150, Short.MAX_VALUE)
												.addComponent(contactNoField, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
												.addComponent(colaField, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE))
										.addGap(10, 10, 10)
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
												.addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
												.addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
												.addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
												.addComponent(jLabel14, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
												.addComponent(jLabel15, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE))
										.addGap(5, 5, 5)
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addGroup(layout.createSequentialGroup()
														.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
																.addComponent(departmentField, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
																.addComponent(sectionField, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
																.addComponent(branchField, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
																.addComponent(positionField, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE))
														.addGap(10, 10, 10)
														.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
																.addComponent(jLabel16, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
																.addComponent(jLabel17, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
																.addComponent(jLabel18, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
																.addComponent(jLabel19, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
														.addGap(5, 5, 5)
														.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
																.addComponent(dateHiredField, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
																.addComponent(birthDateField, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
																.addComponent(effectivityDateField, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
																.addComponent(shiftField, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)))
												.addGroup(layout.createSequentialGroup()
														.addComponent(mondayField)
														.addComponent(tuesdayField)
														.addComponent(wednesdayField)
														.addComponent(thursdayField)
														.addComponent(fridayField)
														.addComponent(saturdayField)
														.addComponent(sundayField))))
								.addComponent(addressField, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)))
				.addComponent(employeepayrollPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

		// Rows from top to bottom: ID No/Status/Department/Date Hired, Last Name/Level/Section/
		// Birth Date, First Name/Movement Type/Branch/Effectivity Date, Middle Name/Contact No./
		// Position/Shift, Suffix/COLA/Work Days, Address, then the payroll panel. Every input and
		// label is 23 px high, so the rows line up without baselines (the lookups and date
		// choosers are panels and have none).
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(idNoField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(employeeStatusField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(departmentField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel16, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(dateHiredField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(lastNameField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(levelField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(sectionField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel17, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(birthDateField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(firstNameField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(movementTypeField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(branchField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel18, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(effectivityDateField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(middleNameField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(contactNoField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel14, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(positionField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel19, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(shiftField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(suffixField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(colaField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel15, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(mondayField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(tuesdayField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(wednesdayField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(thursdayField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(fridayField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(saturdayField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(sundayField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(jLabel20, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(addressField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
						.addGap(7, 7, 7)
						.addComponent(employeepayrollPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGap(0, 0, Short.MAX_VALUE)));

		// Activates all bindings at once, which also copies the current entityContainer values
		// into the fields.
		bindingGroup.bind();
	}

}
