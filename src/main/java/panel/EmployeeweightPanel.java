/*
 * Shows one Employeeweight record (ID number, date, weight and the BP1 and BP2 values) as a form
 * whose inputs are two-way bound to the record held in an EntityContainer. setEntity stores the
 * record there and getEntity returns that same object, so edits reach it through the bindings
 * rather than a copy step. Each input is created disabled and handed to the superclass's
 * addBaseEditableAlways once initComponents has built it.
 */
package panel;

import com.toedter.calendar.JDateChooser;

import converter.DoubleConverter;

import entity.Employeeweight;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import org.jdesktop.beansbinding.AutoBinding.UpdateStrategy;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

public class EmployeeweightPanel extends BasePanel {

	private JFormattedTextField bp1Field;
	private JFormattedTextField bp2Field;
	private JDateChooser dateField;
	/**
	 * Source object of every binding below; each EL path starts at its employeeweight property, so
	 * the fields follow whichever record is stored here.
	 */
	private EntityContainer entityContainer;
	private JTextField idNoField;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel6;
	private JFormattedTextField weightField;
	private BindingGroup bindingGroup;

	/**
	 * initComponents has to run first since it assigns the five input fields; calling
	 * addBaseEditableAlways earlier would pass null.
	 */
	public EmployeeweightPanel() {
		initComponents();

		addBaseEditableAlways(idNoField);
		addBaseEditableAlways(weightField);
		addBaseEditableAlways(bp1Field);
		addBaseEditableAlways(bp2Field);
		addBaseEditableAlways(dateField);
	}

	/**
	 * Builds the labels and inputs, adds one binding per input to bindingGroup, lays them out and
	 * calls bind() last, so no binding syncs before all of them exist.
	 */
	private void initComponents() {

		bindingGroup = new BindingGroup();

		entityContainer = new EntityContainer();
		jLabel2 = new JLabel();
		jLabel6 = new JLabel();
		jLabel1 = new JLabel();
		weightField = new JFormattedTextField();
		dateField = new JDateChooser();
		bp1Field = new JFormattedTextField();
		jLabel3 = new JLabel();
		bp2Field = new JFormattedTextField();
		jLabel4 = new JLabel();
		idNoField = new JTextField();

		jLabel2.setFont(new Font("Calibri", 0, 13));
		jLabel2.setText("IDNo:");
		jLabel2.setName("jLabel2");

		jLabel6.setFont(new Font("Calibri", 0, 13));
		jLabel6.setText("Weight:");
		jLabel6.setName("jLabel6");

		jLabel1.setFont(new Font("Calibri", 0, 13));
		jLabel1.setText("Date:");
		jLabel1.setName("jLabel1");

		// The pattern keeps exactly one decimal on display, so a stored 68 shows as 68.0.
		weightField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0.0"))));
		weightField.setEnabled(false);
		weightField.setName("weightField");

		// Binds the formatted value rather than the text, with DoubleConverter between the field's
		// Number and the weight property; a null or unreadable weight leaves the field blank.
		Binding binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employeeweight.weight}"), weightField,
				BeanProperty.create("value"), "weightFieldText");
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		binding.setConverter(new DoubleConverter());
		bindingGroup.addBinding(binding);

		weightField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				weightFieldActionPerformed(evt);
			}
		});

		// dateFormat is not declared in this class, so it is inherited; it sets the pattern the
		// chooser uses to show and read dates.
		dateField.setDateFormatString(dateFormat);
		dateField.setEnabled(false);
		dateField.setFont(new Font("Calibri", 0, 13));
		// Upper bound given in epoch milliseconds; the chooser does not offer dates after it.
		dateField.setMaxSelectableDate(new Date(253370739714000L));
		dateField.setName("dateField");

		// Binds the chooser's date property directly with no converter; null or unreadable source
		// values clear the chooser.
		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employeeweight.date}"), dateField,
				BeanProperty.create("date"), "dateFieldDate");
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		bindingGroup.addBinding(binding);

		// The #0 pattern shows no decimals, so a stored 120.0 displays as 120 and 120.6 as 121.
		bp1Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0"))));
		bp1Field.setEnabled(false);
		bp1Field.setName("bp1Field");

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employeeweight.bp1}"), bp1Field,
				BeanProperty.create("value"), "bp1FeildValue");
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		binding.setConverter(new DoubleConverter());
		bindingGroup.addBinding(binding);

		jLabel3.setText("BP1:");
		jLabel3.setName("jLabel3");

		// Same whole-number pattern and converter setup as bp1Field.
		bp2Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0"))));
		bp2Field.setEnabled(false);
		bp2Field.setName("bp2Field");

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employeeweight.bp2}"), bp2Field,
				BeanProperty.create("value"), "bp2FieldValue");
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		binding.setConverter(new DoubleConverter());
		bindingGroup.addBinding(binding);

		bp2Field.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				bp2FieldActionPerformed(evt);
			}
		});

		jLabel4.setText("BP2:");
		jLabel4.setName("jLabel4");

		idNoField.setEnabled(false);
		idNoField.setName("idNoField");

		binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employeeweight.idNo}"), idNoField,
				BeanProperty.create("text"), "idNoFieldText");
		// A null or unreadable ID number shows as the empty string so the JTextField is never
		// handed null.
		binding.setSourceNullValue("");
		binding.setSourceUnreadableValue("");
		bindingGroup.addBinding(binding);

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// Two stacked blocks share the width: Date and IDNo labels indented 38 pixels with their
		// fields beside them (the ID field offset a further 13), then Weight, BP1 and BP2 labels
		// indented 27 pixels with their fields; dateField and weightField start from preferred
		// widths of 508 and 507 and may stretch.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(
				GroupLayout.Alignment.LEADING,
				layout.createSequentialGroup()
						.addGap(38, 38, 38)
						.addGroup(
								layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
										.addComponent(jLabel2).addComponent(jLabel1))
						.addGroup(
								layout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(
												layout.createSequentialGroup()
														.addPreferredGap(
																LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(dateField,
																GroupLayout.DEFAULT_SIZE,
																508,
																Short.MAX_VALUE))
										.addGroup(
												layout.createSequentialGroup()
														.addGap(13, 13, 13)
														.addComponent(idNoField))))
				.addGroup(
						layout.createSequentialGroup()
								.addGap(27, 27, 27)
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.LEADING)
												.addComponent(jLabel6,
														GroupLayout.Alignment.TRAILING)
												.addGroup(
														GroupLayout.Alignment.TRAILING,
														layout.createParallelGroup(
																GroupLayout.Alignment.LEADING,
																false)
																.addComponent(
																		jLabel4,
																		GroupLayout.Alignment.TRAILING,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		Short.MAX_VALUE)
																.addComponent(
																		jLabel3,
																		GroupLayout.Alignment.TRAILING,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		Short.MAX_VALUE)))
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.LEADING)
												.addComponent(bp2Field)
												.addComponent(bp1Field)
												.addComponent(weightField,
														GroupLayout.DEFAULT_SIZE,
														507,
														Short.MAX_VALUE))));
		// Rows from top are Date, IDNo, Weight, BP1 and BP2, with related gaps between rows and a
		// container gap at the bottom; a size of -1 equals GroupLayout.DEFAULT_SIZE, so those
		// components use their own preferred heights.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addGap(3, 3, 3)
						.addGroup(
								layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
										.addComponent(dateField,
												GroupLayout.PREFERRED_SIZE, -1,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel1))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.BASELINE)
										.addComponent(jLabel2)
										.addComponent(idNoField,
												GroupLayout.PREFERRED_SIZE, -1,
												GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.BASELINE)
										.addComponent(jLabel6,
												GroupLayout.DEFAULT_SIZE, -1,
												Short.MAX_VALUE)
										.addComponent(weightField,
												GroupLayout.PREFERRED_SIZE, -1,
												GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.BASELINE)
										.addComponent(bp1Field,
												GroupLayout.PREFERRED_SIZE, -1,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel3))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.BASELINE)
										.addComponent(bp2Field)
										.addComponent(jLabel4,
												GroupLayout.PREFERRED_SIZE, 17,
												GroupLayout.PREFERRED_SIZE))
						.addContainerGap()));

		// Gives the date chooser and its label the same height, the larger of their preferred
		// heights, so the label lines up with the chooser in the trailing-aligned first row.
		layout.linkSize(SwingConstants.VERTICAL, new Component[] { dateField, jLabel1 });

		// Activates every binding in the group; each field is filled from the current record only
		// from this call on.
		bindingGroup.bind();
	}

	private void weightFieldActionPerformed(ActionEvent evt) {
	}

	private void bp2FieldActionPerformed(ActionEvent evt) {
	}

	@Override
	public void setEntity(Object entity) {
		// The cast throws ClassCastException for any object that is not an Employeeweight; null
		// passes it and is stored unchanged.
		entityContainer.setEmployeeweight((Employeeweight) entity);
	}

	@Override
	public Object getEntity() {
		// Returns the record the bindings write into, so committed field edits are already present
		// on it.
		return entityContainer.getEmployeeweight();
	}

}
