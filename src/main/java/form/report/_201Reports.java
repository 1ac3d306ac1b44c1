/*
 * Offers a Summary tab of five check boxes and a Print button. Pressing Print opens one generic
 * report through ReportLoader for each ticked box, in a fixed order, and all of them share the
 * form's single entity manager. At start-up the form also runs a JPA query that loads every Period
 * whose ID is above 0 into an observable list. With no boxes ticked, Print does nothing.
 */
package form.report;

import common.ReportLoader;

import entity.Period;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.jdesktop.observablecollections.ObservableCollections;

public class _201Reports extends BaseReport {
	
	private JCheckBox birthdayField;
	private ButtonGroup buttonGroup;
	private JCheckBox contactListField;
	private JCheckBox demographicsField;
	private JCheckBox employeeListField;
	private EntityManager entityManager;
	private JCheckBox governmentNumbersField;
	private JPanel jPanel2;
	private List<Period> periodList;
	private Query periodQuery;
	private JButton printButton;
	private JTabbedPane tabbedPane;
	
	public _201Reports() {
		this.initComponents();
		// Called after initComponents, which is what creates the entity manager handed to the base
		// class.
		this.setBaseEntityManager(this.entityManager);
	}
	
	private void initComponents() {
		// At design time the entity manager and period query stay null and the period list is
		// empty, so the GUI builder can show the form without a database. At run time the period
		// query runs here, during construction.
		this.entityManager = Beans.isDesignTime() ? null
				: Persistence.createEntityManagerFactory("PU").createEntityManager();
		this.buttonGroup = new ButtonGroup();
		this.periodQuery = Beans.isDesignTime() ? null
				: this.entityManager.createQuery("SELECT p FROM Period p WHERE p.periodID > 0");
		// observableList wraps the query result in a list that notifies listeners when it changes.
		this.periodList = Beans.isDesignTime() ? Collections.emptyList()
				: ObservableCollections.observableList(this.periodQuery.getResultList());
		this.tabbedPane = new JTabbedPane();
		this.jPanel2 = new JPanel();
		this.demographicsField = new JCheckBox();
		this.employeeListField = new JCheckBox();
		this.governmentNumbersField = new JCheckBox();
		this.birthdayField = new JCheckBox();
		this.contactListField = new JCheckBox();
		this.printButton = new JButton();
		this.tabbedPane.setName("tabbedPane");
		this.jPanel2.setName("jPanel2");
		this.demographicsField.setText("Demographics");
		this.demographicsField.setName("demographicsField");
		this.employeeListField.setText("Employee List");
		this.employeeListField.setName("employeeListField");
		this.governmentNumbersField.setText("Government Numbers");
		this.governmentNumbersField.setName("governmentNumbersField");
		this.birthdayField.setText("Birthdays");
		this.birthdayField.setName("birthdayField");
		this.contactListField.setText("Contact List");
		this.contactListField.setName("contactListField");
		final GroupLayout jPanel2Layout = new GroupLayout(this.jPanel2);
		this.jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout
				.setHorizontalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
						.addGroup(jPanel2Layout.createSequentialGroup().addContainerGap()
								.addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
										.addComponent(this.demographicsField)
										.addComponent(this.employeeListField)
										.addComponent(this.governmentNumbersField)
										.addComponent(this.birthdayField).addComponent(this.contactListField))
								.addContainerGap(380, Short.MAX_VALUE)));
		// The vertical order puts Contact List third, above Government Numbers, which matches the
		// order in which Print opens the reports.
		jPanel2Layout.setVerticalGroup(
				jPanel2Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup()
						.addContainerGap().addComponent(this.demographicsField).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(this.employeeListField).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(this.contactListField).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(this.governmentNumbersField).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(this.birthdayField).addContainerGap(71, Short.MAX_VALUE)));
		this.tabbedPane.addTab("Summary", this.jPanel2);
		this.printButton.setText("Print");
		this.printButton.setName("printButton");
		this.printButton.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent evt) {
				_201Reports.this.printButtonActionPerformed(evt);
			}
		});
		final GroupLayout layout = new GroupLayout(this.getContentPane());
		this.getContentPane().setLayout(layout);
		// The tabbed pane spans the full width, and the Print button stretches between the
		// container gaps beneath it.
		layout.setHorizontalGroup(
				layout.createParallelGroup(Alignment.LEADING).addComponent(this.tabbedPane).addGroup(layout
						.createSequentialGroup().addContainerGap()
						.addComponent(this.printButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addGap(0, 0, 0).addComponent(this.tabbedPane)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(this.printButton).addContainerGap()));
		this.pack();
	}
	
	/**
	 * Acts only while the Summary tab, at index 0, is selected. Each ticked box opens its own
	 * report in turn: Demographics, EmployeeList, IDList, GovernmentNumbers, then Birthdays.
	 */
	private void printButtonActionPerformed(final ActionEvent evt) {
		
		if (this.tabbedPane.getSelectedIndex() == 0) {
			if (this.demographicsField.isSelected()) {
				ReportLoader.showGeneric("Demographics", this.entityManager);
			}
			if (this.employeeListField.isSelected()) {
				ReportLoader.showGeneric("EmployeeList", this.entityManager);
			}
			// The Contact List box opens the report named IDList.
			if (this.contactListField.isSelected()) {
				ReportLoader.showGeneric("IDList", this.entityManager);
			}
			if (this.governmentNumbersField.isSelected()) {
				ReportLoader.showGeneric("GovernmentNumbers", this.entityManager);
			}
			if (this.birthdayField.isSelected()) {
				ReportLoader.showGeneric("Birthdays", this.entityManager);
			}
		}
	}
}
