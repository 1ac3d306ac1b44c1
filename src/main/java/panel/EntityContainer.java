/*
 * Keeps one Employee, one Employeeweight and one Employeemovement, and reports each replacement to
 * registered listeners through a shared PropertyChangeSupport. A listener added with
 * addPropertyChangeListener gets one event per effective setter call, named after the property and
 * carrying the old and new entity. Getters only return the current reference, so reading never
 * notifies anyone.
 */
package panel;

import entity.Employee;
import entity.Employeemovement;
import entity.Employeeweight;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Holds the entities a panel's bindings read and write, so a panel can switch to another entity
 * by setting one property.
 */
public class EntityContainer {

    /**
     * Every setter fires through this one object with the container as the event source, so one
     * listener hears all three properties.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private Employee employee;
    private Employeeweight employeeweight;
    private Employeemovement employeemovement;

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        // The old value is read before the assignment so the event carries both values;
        // PropertyChangeSupport sends nothing when old and new are equal and non-null, so setting
        // the same employee twice notifies once.
        Employee oldEmployee = this.employee;
        this.employee = employee;
        // The property name string matches the getter and setter name; listeners filtering by name
        // depend on it.
        changeSupport.firePropertyChange("employee", oldEmployee, employee);
    }

    public Employeeweight getEmployeeweight() {
        return employeeweight;
    }

    public void setEmployeeweight(Employeeweight employeeweight) {
        Employeeweight oldEmployeeweight = this.employeeweight;
        this.employeeweight = employeeweight;
        changeSupport.firePropertyChange("employeeweight", oldEmployeeweight, employeeweight);
    }

    public Employeemovement getEmployeemovement() {
        return employeemovement;
    }

    public void setEmployeemovement(Employeemovement employeemovement) {
        Employeemovement oldEmployeemovement = this.employeemovement;
        this.employeemovement = employeemovement;
        changeSupport.firePropertyChange("employeemovement", oldEmployeemovement, employeemovement);
    }
}
