/*
 * Builds a form for one Employee's payroll details (the SSS, Pagibig, Philhealth and TIN numbers,
 * pay type, bank, account number and basic pay) and keeps each input two-way bound to a property
 * of the employee held in an EntityContainer. setEntity puts an Employee into that container and
 * getEntity hands the same object back, so edits made in the fields reach the record through the
 * bindings rather than through a copy step here. Every input is created disabled, and the
 * constructor passes each one to the superclass's addBaseEditableAlways once initComponents has
 * built it.
 */
package panel;

import converter.DoubleConverter;
import converter.RateTypeConverter;

import entity.Employee;

import java.awt.Component;
import java.awt.Font;
import java.text.DecimalFormat;

import javax.swing.GroupLayout;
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

public class EmployeepayrollPanel extends BasePanel {

	private JTextField accountNoField;
	private BaseLookup bankCodeField;
	/**
	 * Source object for every binding in initComponents: each EL path starts at its employee
	 * property, so the fields read from and write to whichever Employee is stored here.
	 */
	private EntityContainer entityContainer;
	private JLabel jLabel10;
	private JLabel jLabel11;
	private JLabel jLabel12;
	private JLabel jLabel13;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel7;
	private JTextField pagibigNoField;
	private JComboBox payTypeField;
	private JTextField philhealthNoField;
	private JFormattedTextField salaryField;
	private JTextField sssNoField;
	private JTextField tinField;
	private BindingGroup bindingGroup;

	/**
	 * initComponents must run first because it is what assigns the eight input fields; registering
	 * them before it would pass null to addBaseEditableAlways. Only inputs are registered, never
	 * the labels.
	 */
	public EmployeepayrollPanel() {
		initComponents();

		addBaseEditableAlways(sssNoField);
		addBaseEditableAlways(pagibigNoField);
		addBaseEditableAlways(philhealthNoField);
		addBaseEditableAlways(tinField);
		addBaseEditableAlways(payTypeField);
		addBaseEditableAlways(bankCodeField);
		addBaseEditableAlways(accountNoField);
		addBaseEditableAlways(salaryField);
	}

	@Override
	public Object getEntity() {
		// Returns the object the bindings write into, so after edits it already carries the
		// committed field values; no separate copy from the fields happens here.
		return entityContainer.getEmployee();
	}

	@Override
	public void setEntity(Object entity) {
		// The cast throws ClassCastException for anything that is not an Employee, while null
		// passes the cast unchanged and is stored as is.
		entityContainer.setEmployee((Employee) entity);
	}

	/**
	 * Creates every component, adds one binding per input to bindingGroup, lays the form out with
	 * GroupLayout and calls bind() last; the bindings stay inert until that call, at which point
	 * each copies its source value into its field.
	 */
	private void initComponents() {

		bindingGroup = new BindingGroup();

		entityContainer = new EntityContainer();
		jLabel7 = new JLabel();
		salaryField = new JFormattedTextField();
		philhealthNoField = new JTextField();
		pagibigNoField = new JTextField();
		jLabel4 = new JLabel();
		jLabel5 = new JLabel();
		payTypeField = new JComboBox();
		sssNoField = new JTextField();
		jLabel11 = new JLabel();
		tinField = new JTextField();
		jLabel10 = new JLabel();
		jLabel3 = new JLabel();
		accountNoField = new JTextField();
		jLabel12 = new JLabel();
		jLabel13 = new JLabel();
		bankCodeField = new BaseLookup();

		jLabel7.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel7.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel7.setText("* Basic Pay:");
		jLabel7.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel7.setName("jLabel7"); // NOI18N

		// The pattern groups thousands and keeps two decimals, so a salary of 25000 displays as
		// 25,000.00 and 1234.5 as 1,234.50; typed text has to parse under the same pattern to be
		// committed as the new value.
		salaryField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
		// Starts disabled like every input in this form; nothing in this class enables it again.
		salaryField.setEnabled(false);
		salaryField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		salaryField.setName("salaryField"); // NOI18N

		// Binds the formatted field's value, not its text, so the salary property exchanges the
		// committed Number rather than the displayed string; the DoubleConverter set below sits
		// between that Number and the property.
		Binding binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.salary}"), salaryField,
				BeanProperty.create("value"), "salaryFieldValue");
		// A null salary, or an employee path that cannot be read, gives the field a null value,
		// which a JFormattedTextField shows as blank rather than 0.00.
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		binding.setConverter(new DoubleConverter());
		bindingGroup.addBinding(binding);

		philhealthNoField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		philhealthNoField.setEnabled(false);
		philhealthNoField.setName("philhealthNoField"); // NOI18N

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.philhealthNo}"), philhealthNoField,
				BeanProperty.create("text"), "philhealthNoFieldText");
		// Text bindings map a null or unreadable source to the empty string so the JTextField is
		// never handed null; the same pair of settings repeats for each text field below.
		binding.setSourceNullValue("");
		binding.setSourceUnreadableValue("");
		bindingGroup.addBinding(binding);

		pagibigNoField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		pagibigNoField.setEnabled(false);
		pagibigNoField.setName("pagibigNoField"); // NOI18N

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.pagibigNo}"), pagibigNoField,
				BeanProperty.create("text"), "pagibigNoFieldText");
		binding.setSourceNullValue("");
		binding.setSourceUnreadableValue("");
		bindingGroup.addBinding(binding);

		jLabel4.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel4.setText("Philhealth #:");
		jLabel4.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel4.setName("jLabel4"); // NOI18N

		jLabel5.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel5.setText("Pagibig #:");
		jLabel5.setName("jLabel5"); // NOI18N

		payTypeField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		// The combo's items come from one RateTypeConverter and the binding's converter from
		// another; because this combo is not editable, a converted value the binding sets is
		// selected only if the model holds an equal item, otherwise the selection is left as it
		// was.
		payTypeField.setModel(new RateTypeConverter().getModel());
		payTypeField.setEnabled(false);
		payTypeField.setName("payTypeField"); // NOI18N

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.payType}"), payTypeField,
				BeanProperty.create("selectedItem"), "payTypeFieldSelectedItem");
		// A null or unreadable pay type sets selectedItem to null, which clears the selection
		// instead of keeping the previous employee's choice.
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		binding.setConverter(new RateTypeConverter());
		bindingGroup.addBinding(binding);

		sssNoField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		sssNoField.setEnabled(false);
		sssNoField.setName("sssNoField"); // NOI18N

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.sssNo}"), sssNoField,
				BeanProperty.create("text"), "sssNoFieldText");
		binding.setSourceNullValue("");
		binding.setSourceUnreadableValue("");
		bindingGroup.addBinding(binding);

		jLabel11.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel11.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel11.setText("SSS #:");
		jLabel11.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel11.setName("jLabel11"); // NOI18N

		tinField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		tinField.setEnabled(false);
		tinField.setName("tinField"); // NOI18N

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.tin}"), tinField,
				BeanProperty.create("text"), "tinFieldText");
		binding.setSourceNullValue("");
		binding.setSourceUnreadableValue("");
		bindingGroup.addBinding(binding);

		jLabel10.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel10.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel10.setText("TIN:");
		jLabel10.setName("jLabel10"); // NOI18N

		jLabel3.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel3.setText("* Pay Type:");
		jLabel3.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel3.setName("jLabel3"); // NOI18N

		accountNoField.setFont(new Font("Calibri", 0, 13)); // NOI18N
		accountNoField.setEnabled(false);
		accountNoField.setName("accountNoField"); // NOI18N

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.bankAccountNo}"), accountNoField,
				BeanProperty.create("text"), "accountNoFieldText");
		binding.setSourceNullValue("");
		binding.setSourceUnreadableValue("");
		bindingGroup.addBinding(binding);

		jLabel12.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel12.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel12.setText("Bank:");
		jLabel12.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel12.setName("jLabel12"); // NOI18N

		jLabel13.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel13.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel13.setText("Account No.:");
		jLabel13.setName("jLabel13"); // NOI18N

		bankCodeField.setEnabled(false);
		bankCodeField.setFont(new Font("Calibri", 0, 13));
		// Configured as a Bank lookup; its binding below uses the lookup's entity property with no
		// converter, so the employee's bankCode value is passed across as it is, with null for a
		// missing or unreadable value.
		bankCodeField.setLookupType(BaseLookup.LookupType.Bank);
		bankCodeField.setName("bankCodeField"); // NOI18N

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee.bankCode}"), bankCodeField,
				BeanProperty.create("entity"), "bankCodeFieldEntity");
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		bindingGroup.addBinding(binding);

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// Horizontal layout runs left to right as a label column 80 wide, a 5-pixel gap, the first
		// field column, a 10-pixel gap, a second block holding Account No., Pagibig # and TIN,
		// then a trailing gap of 0 to 375. The first field column is built non-resizable, so that
		// trailing gap takes up extra width.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addGap(0, 0, 0)
						.addGroup(
								layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
										.addComponent(jLabel12,
												GroupLayout.PREFERRED_SIZE, 80,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel3,
												GroupLayout.PREFERRED_SIZE, 80,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel7,
												GroupLayout.PREFERRED_SIZE, 80,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel4,
												GroupLayout.PREFERRED_SIZE, 80,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel11,
												GroupLayout.PREFERRED_SIZE, 80,
												GroupLayout.PREFERRED_SIZE))
						.addGap(5, 5, 5)
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.LEADING, false)
										.addComponent(salaryField,
												GroupLayout.DEFAULT_SIZE, 144,
												Short.MAX_VALUE)
										.addComponent(payTypeField,
												0, 144, Short.MAX_VALUE)
										.addComponent(philhealthNoField,
												GroupLayout.DEFAULT_SIZE, 144,
												Short.MAX_VALUE)
										.addComponent(sssNoField,
												GroupLayout.DEFAULT_SIZE, 144,
												Short.MAX_VALUE)
										.addComponent(bankCodeField,
												GroupLayout.PREFERRED_SIZE, 0,
												Short.MAX_VALUE))
						.addGap(10, 10, 10)
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.LEADING)
										.addGroup(
												GroupLayout.Alignment.TRAILING,
												layout.createSequentialGroup()
														.addComponent(
																jLabel13,
																GroupLayout.PREFERRED_SIZE,
																80,
																GroupLayout.PREFERRED_SIZE)
														.addGap(5, 5, 5)
														.addComponent(
																accountNoField,
																GroupLayout.PREFERRED_SIZE,
																173,
																GroupLayout.PREFERRED_SIZE))
										.addGroup(
												GroupLayout.Alignment.TRAILING,
												layout.createSequentialGroup()
														.addGroup(
																layout.createParallelGroup(
																		GroupLayout.Alignment.TRAILING)
																		.addComponent(
																				jLabel10,
																				GroupLayout.PREFERRED_SIZE,
																				80,
																				GroupLayout.PREFERRED_SIZE)
																		.addComponent(
																				jLabel5,
																				GroupLayout.PREFERRED_SIZE,
																				80,
																				GroupLayout.PREFERRED_SIZE))
														.addGap(5, 5, 5)
														.addGroup(
																layout.createParallelGroup(
																		GroupLayout.Alignment.LEADING)
																		.addComponent(
																				pagibigNoField,
																				GroupLayout.Alignment.TRAILING,
																				GroupLayout.PREFERRED_SIZE,
																				155,
																				GroupLayout.PREFERRED_SIZE)
																		.addComponent(
																				tinField,
																				GroupLayout.Alignment.TRAILING,
																				GroupLayout.PREFERRED_SIZE,
																				120,
																				GroupLayout.PREFERRED_SIZE))))
						.addGap(0, 375, Short.MAX_VALUE)));

		// Linked components are given one width, the largest of their preferred widths, so
		// accountNoField's 173 overrides the 144, 155 and 120 given to the others; bankCodeField
		// is not in the list and keeps its own width.
		layout.linkSize(SwingConstants.HORIZONTAL, new Component[] { accountNoField, pagibigNoField, payTypeField, philhealthNoField, salaryField, sssNoField,
				tinField });

		// Rows from top are SSS with Pagibig, Philhealth with TIN, Pay Type, Bank with Account
		// No., then Basic Pay; each row aligns on the text baseline, the first rows are separated
		// by related gaps and the bank row by fixed 7-pixel gaps.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addGroup(
								layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(sssNoField,
												GroupLayout.PREFERRED_SIZE, 23,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel11,
												GroupLayout.PREFERRED_SIZE, 23,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(pagibigNoField,
												GroupLayout.PREFERRED_SIZE, 23,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel5,
												GroupLayout.PREFERRED_SIZE, 23,
												GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(philhealthNoField,
												GroupLayout.PREFERRED_SIZE, 23,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel4,
												GroupLayout.PREFERRED_SIZE, 23,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(tinField,
												GroupLayout.PREFERRED_SIZE, 23,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel10,
												GroupLayout.PREFERRED_SIZE, 23,
												GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.BASELINE)
										.addComponent(
												payTypeField,
												GroupLayout.PREFERRED_SIZE, 23,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(
												jLabel3,
												GroupLayout.PREFERRED_SIZE, 23,
												GroupLayout.PREFERRED_SIZE))
						.addGap(7, 7, 7)
						.addGroup(
								layout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(
												layout.createParallelGroup(
														GroupLayout.Alignment.BASELINE)
														.addComponent(
																accountNoField,
																GroupLayout.PREFERRED_SIZE,
																23,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																jLabel12,
																GroupLayout.PREFERRED_SIZE,
																23,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																jLabel13,
																GroupLayout.PREFERRED_SIZE,
																23,
																GroupLayout.PREFERRED_SIZE))
										.addComponent(bankCodeField,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
						.addGap(7, 7, 7)
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.BASELINE)
										.addComponent(
												salaryField,
												GroupLayout.PREFERRED_SIZE, 23,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(
												jLabel7,
												GroupLayout.PREFERRED_SIZE, 23,
												GroupLayout.PREFERRED_SIZE))
						.addGap(0, 4, Short.MAX_VALUE)));

		// Every label and input except bankCodeField is forced to share one height, so all rows
		// but the bank row have the same height; the bank lookup follows its own preferred height.
		layout.linkSize(SwingConstants.VERTICAL, new Component[] { accountNoField, jLabel10, jLabel11, jLabel12, jLabel13, jLabel3, jLabel4, jLabel5, jLabel7,
				pagibigNoField, payTypeField, philhealthNoField, salaryField, sssNoField, tinField });

		// Activates all bindings at once; it must stay after the last addBinding so every field is
		// filled from the current employee.
		bindingGroup.bind();
	}

}
