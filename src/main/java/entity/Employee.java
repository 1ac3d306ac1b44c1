/*
 * Maps the employee table: personal data, links to the cost-center department and branch and to
 * section, position, shift and bank, the work-day flags, pay, government numbers and the stored
 * audit stamps. Every scalar setter fires a property change for the bindings. The setters of ID
 * No, last name and first name also fire a "string" event, because getString is built from those
 * fields. The constructor stamps the creator and fills defaults and empty child lists. Later,
 * updateStatus compares payrollList with the current period to set the two fields that are not
 * persisted, and getSaveError checks the required fields in a fixed order.
 */
package entity;

import common.Variables;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * An employee: personal data, assignment, work days, pay and government numbers. Include and
 * currentPayroll are not stored; updateStatus fills them for payroll generation.
 */
@Entity
@Table(name = "employee")
public class Employee extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Hand-entered key of up to 15 characters; equals, hashCode and getPrimarykey all use it.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "EmployeeCode", nullable = false, length = 15)
    private String employeeCode;

    /**
     * Kept apart from the key, with the same 15-character width as the IDNo column of dtr, and
     * required non-empty by getSaveError.
     */
    @Column(name = "IDNo", length = 15)
    private String iDNo;

    /**
     * Last name and first name are both required by getSaveError and make up toString and
     * getString.
     */
    @Column(name = "LastName", length = 50)
    private String lastName;

    @Column(name = "FirstName", length = 50)
    private String firstName;

    @Column(name = "MiddleName", length = 50)
    private String middleName;

    /**
     * Stored in the Suffix column.
     */
    @Column(name = "Suffix", length = 10)
    private String extensionName;

    /**
     * Holds the Department entity; the join writes its DepartmentCode into the
     * CostCenterDepartment column and may be null.
     */
    @JoinColumn(name = "CostCenterDepartment", referencedColumnName = "DepartmentCode")
    @ManyToOne
    private Department departmentCode;

    /**
     * Optional link; a null section leaves the SectionCode column empty.
     */
    @JoinColumn(name = "SectionCode", referencedColumnName = "SectionCode")
    @ManyToOne
    private Section sectionCode;

    /**
     * Same pattern as departmentCode: the Branch's BranchCode goes into CostCenterBranch.
     */
    @JoinColumn(name = "CostCenterBranch", referencedColumnName = "BranchCode")
    @ManyToOne
    private Branch branchCode;

    /**
     * Optional link to the position; getSaveError does not require it.
     */
    @JoinColumn(name = "PositionCode", referencedColumnName = "PositionCode")
    @ManyToOne
    private Position positionCode;

    @Column(name = "LevelCode", length = 30)
    private String levelCode;

    /**
     * A boxed Character, so an unset value is null, which getSaveError reports as a missing
     * Employment Status.
     */
    @Column(name = "EmployeeStatus")
    private Character employeeStatus;

    /**
     * A primitive char on a non-null column; the constructor gives it a default, so a new record
     * never holds '\0' here.
     */
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;

    /**
     * DATE keeps only the day, and the time part is not stored.
     */
    @Column(name = "DateHired")
    @Temporal(TemporalType.DATE)
    private Date dateHired;

    @Column(name = "DateSeparated")
    @Temporal(TemporalType.DATE)
    private Date dateSeparated;

    @Column(name = "EffectivityDate")
    @Temporal(TemporalType.DATE)
    private Date effectivityDate;

    @Column(name = "BirthDate")
    @Temporal(TemporalType.DATE)
    private Date birthDate;

    /**
     * Another non-null char column, also given a default in the constructor.
     */
    @Basic(optional = false)
    @Column(name = "MovementType", nullable = false)
    private char movementType;

    /**
     * Optional shift link, used together with the seven day flags below.
     */
    @JoinColumn(name = "ShiftCode", referencedColumnName = "ShiftCode")
    @ManyToOne
    private Shift shiftCode;

    /**
     * The seven day flags are non-null primitives, so a new employee starts with every day false
     * until the form sets them.
     */
    @Basic(optional = false)
    @Column(name = "Monday", nullable = false)
    private boolean monday;

    @Basic(optional = false)
    @Column(name = "Tuesday", nullable = false)
    private boolean tuesday;

    @Basic(optional = false)
    @Column(name = "Wednesday", nullable = false)
    private boolean wednesday;

    @Basic(optional = false)
    @Column(name = "Thursday", nullable = false)
    private boolean thursday;

    @Basic(optional = false)
    @Column(name = "Friday", nullable = false)
    private boolean friday;

    @Basic(optional = false)
    @Column(name = "Saturday", nullable = false)
    private boolean saturday;

    @Basic(optional = false)
    @Column(name = "Sunday", nullable = false)
    private boolean sunday;

    /**
     * Boxed, so null means not entered; unlike salary, getSaveError does not require it.
     */
    @Column(name = "Cola")
    private Double cola;

    /**
     * Nullable in the mapping but required by getSaveError, where it is reported as Basic Pay.
     */
    @Column(name = "Salary")
    private Double salary;

    /**
     * The constructor leaves this at '\0', so a new employee cannot be saved until a pay type is
     * chosen.
     */
    @Basic(optional = false)
    @Column(name = "PayType", nullable = false)
    private char payType;

    /**
     * The four government numbers are kept as free text of up to 20 characters, with no format
     * check here.
     */
    @Column(name = "SSSNo", length = 20)
    private String sssNo;

    @Column(name = "PhilhealthNo", length = 20)
    private String philhealthNo;

    @Column(name = "PagibigNo", length = 20)
    private String pagibigNo;

    @Column(name = "TIN", length = 20)
    private String tin;

    @Column(name = "PagibigContribution")
    private Double pagibigContribution;

    @Column(name = "WtaxStatus", length = 5)
    private String wtaxStatus;

    /**
     * Optional bank link; the join stores the Bank's code in BankCode.
     */
    @JoinColumn(name = "BankCode", referencedColumnName = "BankCode")
    @ManyToOne
    private Bank bankCode;

    @Column(name = "BankAccountNo", length = 30)
    private String bankAccountNo;

    @Column(name = "Address", length = 200)
    private String address;

    @Column(name = "ContactNo", length = 30)
    private String contactNo;

    /**
     * Audit columns stored on this table. create() fills createdID and createdDate, and nothing in
     * this class sets the updated pair.
     */
    @Column(name = "CreatedID", length = 15)
    private String createdID;

    @Column(name = "CreatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;

    @Column(name = "UpdatedID", length = 15)
    private String updatedID;

    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;

    /**
     * Each child's employeeCode field owns the relation, so changing these lists alone does not
     * write the foreign key. Payrolls are not cascaded, so saving or removing an employee leaves
     * them as they are.
     */
    @OneToMany(mappedBy = "employeeCode")
    private List<Payroll> payrollList;

    /**
     * CascadeType.ALL: persisting, merging or removing the employee does the same to its leaves.
     * Movements and fingerprints are treated the same way, but adjustments are not.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "employeeCode")
    private List<Employeeleave> employeeleaveList;

    /**
     * No cascade, so adjustments are saved or removed on their own.
     */
    @OneToMany(mappedBy = "employeeCode")
    private List<Employeeadjustment> employeeadjustmentList;

    @OneToMany(cascade = CascadeType.ALL, mappedBy = "employeeCode")
    private List<Employeemovement> employeemovementList;

    @OneToMany(cascade = CascadeType.ALL, mappedBy = "employeeCode")
    private List<Employeefingerprint> employeefingerprintList;

    /**
     * Not persisted. True when the employee is to get a payroll in the next generation run.
     */
    @Transient
    private boolean include;

    /**
     * Not persisted. The employee's payroll for the current period, or null.
     */
    @Transient
    private Payroll currentPayroll;

    /**
     * Runs after BaseEntity's field initializer, so changeSupport already exists when create()
     * fires its events.
     */
    public Employee() {
        // Sets createdID to the logged-in user's code, or null when no one is logged in, and
        // createdDate to the current time.
        create();
        // Defaults for the two non-null char columns; payType keeps '\0', which getSaveError
        // rejects.
        status = 'A';
        movementType = 'H';
        // Empty lists, so updateStatus and the forms can iterate and add to them without null
        // checks.
        payrollList = new ArrayList<Payroll>();
        employeeleaveList = new ArrayList<Employeeleave>();
        employeeadjustmentList = new ArrayList<Employeeadjustment>();
        employeemovementList = new ArrayList<Employeemovement>();
        employeefingerprintList = new ArrayList<Employeefingerprint>();
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        String oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public String getiDNo() {
        return iDNo;
    }

    public void setiDNo(String iDNo) {
        String oldIDNo = this.iDNo;
        this.iDNo = iDNo;
        changeSupport.firePropertyChange("iDNo", oldIDNo, iDNo);
        // An old value of null makes PropertyChangeSupport send the event every time, so bindings
        // to getString refresh even when its text is the same.
        changeSupport.firePropertyChange("string", null, getString());
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        String oldLastName = this.lastName;
        this.lastName = lastName;
        changeSupport.firePropertyChange("lastName", oldLastName, lastName);
        // Refreshes getString the same way setiDNo does.
        changeSupport.firePropertyChange("string", null, getString());
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        String oldFirstName = this.firstName;
        this.firstName = firstName;
        changeSupport.firePropertyChange("firstName", oldFirstName, firstName);
        // Same forced "string" event, since the first name is part of getString.
        changeSupport.firePropertyChange("string", null, getString());
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        String oldMiddleName = this.middleName;
        this.middleName = middleName;
        // No "string" event here, because getString does not use the middle name.
        changeSupport.firePropertyChange("middleName", oldMiddleName, middleName);
    }

    public String getExtensionName() {
        return extensionName;
    }

    public void setExtensionName(String extensionName) {
        String oldExtensionName = this.extensionName;
        this.extensionName = extensionName;
        changeSupport.firePropertyChange("extensionName", oldExtensionName, extensionName);
    }

    public Department getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(Department departmentCode) {
        Department oldDepartmentCode = this.departmentCode;
        this.departmentCode = departmentCode;
        changeSupport.firePropertyChange("departmentCode", oldDepartmentCode, departmentCode);
    }

    public Section getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(Section sectionCode) {
        Section oldSectionCode = this.sectionCode;
        this.sectionCode = sectionCode;
        changeSupport.firePropertyChange("sectionCode", oldSectionCode, sectionCode);
    }

    public Branch getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(Branch branchCode) {
        Branch oldBranchCode = this.branchCode;
        this.branchCode = branchCode;
        changeSupport.firePropertyChange("branchCode", oldBranchCode, branchCode);
    }

    public Position getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(Position positionCode) {
        Position oldPositionCode = this.positionCode;
        this.positionCode = positionCode;
        changeSupport.firePropertyChange("positionCode", oldPositionCode, positionCode);
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        String oldLevelCode = this.levelCode;
        this.levelCode = levelCode;
        changeSupport.firePropertyChange("levelCode", oldLevelCode, levelCode);
    }

    public Character getEmployeeStatus() {
        return employeeStatus;
    }

    public void setEmployeeStatus(Character employeeStatus) {
        Character oldEmployeeStatus = this.employeeStatus;
        this.employeeStatus = employeeStatus;
        changeSupport.firePropertyChange("employeeStatus", oldEmployeeStatus, employeeStatus);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        // The char is boxed to Character for the event; equal old and new values send nothing.
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    public Date getDateHired() {
        return dateHired;
    }

    public void setDateHired(Date dateHired) {
        Date oldDateHired = this.dateHired;
        this.dateHired = dateHired;
        changeSupport.firePropertyChange("dateHired", oldDateHired, dateHired);
    }

    public Date getDateSeparated() {
        return dateSeparated;
    }

    public void setDateSeparated(Date dateSeparated) {
        Date oldDateSeparated = this.dateSeparated;
        this.dateSeparated = dateSeparated;
        changeSupport.firePropertyChange("dateSeparated", oldDateSeparated, dateSeparated);
    }

    public Date getEffectivityDate() {
        return effectivityDate;
    }

    public void setEffectivityDate(Date effectivityDate) {
        Date oldEffectivityDate = this.effectivityDate;
        this.effectivityDate = effectivityDate;
        changeSupport.firePropertyChange("effectivityDate", oldEffectivityDate, effectivityDate);
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        Date oldBirthDate = this.birthDate;
        this.birthDate = birthDate;
        changeSupport.firePropertyChange("birthDate", oldBirthDate, birthDate);
    }

    public char getMovementType() {
        return movementType;
    }

    public void setMovementType(char movementType) {
        char oldMovementType = this.movementType;
        this.movementType = movementType;
        changeSupport.firePropertyChange("movementType", oldMovementType, movementType);
    }

    public Shift getShiftCode() {
        return shiftCode;
    }

    public void setShiftCode(Shift shiftCode) {
        Shift oldShiftCode = this.shiftCode;
        this.shiftCode = shiftCode;
        changeSupport.firePropertyChange("shiftCode", oldShiftCode, shiftCode);
    }

    public boolean isMonday() {
        return monday;
    }

    public void setMonday(boolean monday) {
        boolean oldMonday = this.monday;
        this.monday = monday;
        // Uses the boolean overload, which also sends nothing when the value does not change.
        changeSupport.firePropertyChange("monday", oldMonday, monday);
    }

    public boolean isTuesday() {
        return tuesday;
    }

    public void setTuesday(boolean tuesday) {
        boolean oldTuesday = this.tuesday;
        this.tuesday = tuesday;
        changeSupport.firePropertyChange("tuesday", oldTuesday, tuesday);
    }

    public boolean isWednesday() {
        return wednesday;
    }

    public void setWednesday(boolean wednesday) {
        boolean oldWednesday = this.wednesday;
        this.wednesday = wednesday;
        changeSupport.firePropertyChange("wednesday", oldWednesday, wednesday);
    }

    public boolean isThursday() {
        return thursday;
    }

    public void setThursday(boolean thursday) {
        boolean oldThursday = this.thursday;
        this.thursday = thursday;
        changeSupport.firePropertyChange("thursday", oldThursday, thursday);
    }

    public boolean isFriday() {
        return friday;
    }

    public void setFriday(boolean friday) {
        boolean oldFriday = this.friday;
        this.friday = friday;
        changeSupport.firePropertyChange("friday", oldFriday, friday);
    }

    public boolean isSaturday() {
        return saturday;
    }

    public void setSaturday(boolean saturday) {
        boolean oldSaturday = this.saturday;
        this.saturday = saturday;
        changeSupport.firePropertyChange("saturday", oldSaturday, saturday);
    }

    public boolean isSunday() {
        return sunday;
    }

    public void setSunday(boolean sunday) {
        boolean oldSunday = this.sunday;
        this.sunday = sunday;
        changeSupport.firePropertyChange("sunday", oldSunday, sunday);
    }

    public Double getCola() {
        return cola;
    }

    public void setCola(Double cola) {
        Double oldCola = this.cola;
        this.cola = cola;
        // Double values are compared with equals, so setting the same amount again fires nothing.
        changeSupport.firePropertyChange("cola", oldCola, cola);
    }

    public Double getSalary() {
        return salary;
    }

    public void setSalary(Double salary) {
        Double oldSalary = this.salary;
        this.salary = salary;
        changeSupport.firePropertyChange("salary", oldSalary, salary);
    }

    public char getPayType() {
        return payType;
    }

    public void setPayType(char payType) {
        char oldPayType = this.payType;
        this.payType = payType;
        changeSupport.firePropertyChange("payType", oldPayType, payType);
    }

    public String getSssNo() {
        return sssNo;
    }

    public void setSssNo(String sssNo) {
        String oldSssNo = this.sssNo;
        this.sssNo = sssNo;
        changeSupport.firePropertyChange("sssNo", oldSssNo, sssNo);
    }

    public String getPhilhealthNo() {
        return philhealthNo;
    }

    public void setPhilhealthNo(String philhealthNo) {
        String oldPhilhealthNo = this.philhealthNo;
        this.philhealthNo = philhealthNo;
        changeSupport.firePropertyChange("philhealthNo", oldPhilhealthNo, philhealthNo);
    }

    public String getPagibigNo() {
        return pagibigNo;
    }

    public void setPagibigNo(String pagibigNo) {
        String oldPagibigNo = this.pagibigNo;
        this.pagibigNo = pagibigNo;
        changeSupport.firePropertyChange("pagibigNo", oldPagibigNo, pagibigNo);
    }

    public String getTin() {
        return tin;
    }

    public void setTin(String tin) {
        String oldTin = this.tin;
        this.tin = tin;
        changeSupport.firePropertyChange("tin", oldTin, tin);
    }

    public Double getPagibigContribution() {
        return pagibigContribution;
    }

    public void setPagibigContribution(Double pagibigContribution) {
        Double oldPagibigContribution = this.pagibigContribution;
        this.pagibigContribution = pagibigContribution;
        changeSupport.firePropertyChange("pagibigContribution", oldPagibigContribution, pagibigContribution);
    }

    public String getWtaxStatus() {
        return wtaxStatus;
    }

    public void setWtaxStatus(String wtaxStatus) {
        String oldWtaxStatus = this.wtaxStatus;
        this.wtaxStatus = wtaxStatus;
        changeSupport.firePropertyChange("wtaxStatus", oldWtaxStatus, wtaxStatus);
    }

    public Bank getBankCode() {
        return bankCode;
    }

    public void setBankCode(Bank bankCode) {
        Bank oldBankCode = this.bankCode;
        this.bankCode = bankCode;
        // The event carries the Bank objects, which compare equal by bank code.
        changeSupport.firePropertyChange("bankCode", oldBankCode, bankCode);
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        String oldBankAccountNo = this.bankAccountNo;
        this.bankAccountNo = bankAccountNo;
        changeSupport.firePropertyChange("bankAccountNo", oldBankAccountNo, bankAccountNo);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        String oldAddress = this.address;
        this.address = address;
        changeSupport.firePropertyChange("address", oldAddress, address);
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        String oldContactNo = this.contactNo;
        this.contactNo = contactNo;
        changeSupport.firePropertyChange("contactNo", oldContactNo, contactNo);
    }

    @Override
    public String getCreatedID() {
        return createdID;
    }

    @Override
    public void setCreatedID(String createdID) {
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        // create() sends this event from the constructor, before any form is listening.
        changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public void setCreatedDate(Date createdDate) {
        Date oldCreatedDate = this.createdDate;
        this.createdDate = createdDate;
        changeSupport.firePropertyChange("createdDate", oldCreatedDate, createdDate);
    }

    @Override
    public String getUpdatedID() {
        return updatedID;
    }

    @Override
    public void setUpdatedID(String updatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }

    @Override
    public Date getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
        Date oldUpdatedDate = this.updatedDate;
        this.updatedDate = updatedDate;
        changeSupport.firePropertyChange("updatedDate", oldUpdatedDate, updatedDate);
    }

    public List<Payroll> getPayrollList() {
        return payrollList;
    }

    public void setPayrollList(List<Payroll> payrollList) {
        // The list setters fire no event, unlike the scalar setters, so replacing a list does not
        // notify bound components.
        this.payrollList = payrollList;
    }

    public List<Employeeleave> getEmployeeleaveList() {
        return employeeleaveList;
    }

    public void setEmployeeleaveList(List<Employeeleave> employeeleaveList) {
        this.employeeleaveList = employeeleaveList;
    }

    public List<Employeeadjustment> getEmployeeadjustmentList() {
        return employeeadjustmentList;
    }

    public void setEmployeeadjustmentList(List<Employeeadjustment> employeeadjustmentList) {
        this.employeeadjustmentList = employeeadjustmentList;
    }

    public List<Employeemovement> getEmployeemovementList() {
        return employeemovementList;
    }

    public void setEmployeemovementList(List<Employeemovement> employeemovementList) {
        this.employeemovementList = employeemovementList;
    }

    public List<Employeefingerprint> getEmployeefingerprintList() {
        return employeefingerprintList;
    }

    public void setEmployeefingerprintList(List<Employeefingerprint> employeefingerprintList) {
        this.employeefingerprintList = employeefingerprintList;
    }

    public boolean isInclude() {
        return include;
    }

    public void setInclude(boolean include) {
        boolean oldInclude = this.include;
        this.include = include;
        // Fired through the boolean overload, so a checkbox bound to include updates when
        // updateStatus changes it.
        changeSupport.firePropertyChange("include", oldInclude, include);
    }

    public Payroll getCurrentPayroll() {
        return currentPayroll;
    }

    public void setCurrentPayroll(Payroll currentPayroll) {
        Payroll oldCurrentPayroll = this.currentPayroll;
        this.currentPayroll = currentPayroll;
        changeSupport.firePropertyChange("currentPayroll", oldCurrentPayroll, currentPayroll);
    }

    /**
     * Sets currentPayroll to the payroll in payrollList for the current period (null when there is
     * none), then includes the employee in the next run only when there is no such payroll.
     */
    public void updateStatus() {
        // The loop stops at the first payroll whose period equals Variables.getCurrentPeriod();
        // payrolls with a null period are skipped.
        Payroll payroll = null;
        for (Payroll p : payrollList) {
            // Example: with payrolls for periods A and B and B current, currentPayroll becomes the
            // B payroll and include becomes false. An empty list gives null and true.
            if (p.getPeriodID() != null && p.getPeriodID().equals(Variables.getCurrentPeriod())) {
                payroll = p;
                break;
            }
        }
        // This has to run before setInclude, which reads the field set here.
        setCurrentPayroll(payroll);
        setInclude(currentPayroll == null);
    }

    /**
     * Name and ID No, as used in window titles: "Cruz, Juan (1001)".
     * The setters of its parts announce it as changed.
     */
    public String getString() {
        // String concatenation turns a null part into the text null; with no ID No yet the result
        // is "Cruz, Juan (null)".
        return lastName + ", " + firstName + " (" + iDNo + ")";
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The key's hash, or 0 without a key, consistent with equals.
        hash += (employeeCode != null ? employeeCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Employee)) {
            // Also reached when object is null, because instanceof is false for null.
            return false;
        }
        Employee other = (Employee) object;
        if ((this.employeeCode == null && other.employeeCode != null) || (this.employeeCode != null && !this.employeeCode.equals(other.employeeCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Unlike getString, this leaves out the ID No; a null part prints as null.
        return lastName + ", " + firstName;
    }

    @Override
    public Object getPrimarykey() {
        return employeeCode;
    }

    @Override
    public String getSaveError() {
        // The checks run in this order and the first failure is returned. isEmpty does not trim,
        // so a value made only of spaces passes.
        if (iDNo == null || iDNo.isEmpty()) {
            // msgValueRequired appends " is required.", which gives "ID No is required."
            return msgValueRequired("ID No");
        }
        if (lastName == null || lastName.isEmpty()) {
            return msgValueRequired("Last Name");
        }
        if (firstName == null || firstName.isEmpty()) {
            return msgValueRequired("First Name");
        }
        // Checking the boxed Character for null is how a status that was never chosen is caught.
        if (employeeStatus == null) {
            return msgValueRequired("Employment Status");
        }
        // '\0' is the char default, so this catches a pay type that has not been set since
        // construction.
        if (payType == '\0') {
            return msgValueRequired("Pay Type");
        }
        // Reported under the label Basic Pay; cola and the contribution amounts are optional.
        if (salary == null) {
            return msgValueRequired("Basic Pay");
        }
        // The null from msgNoError lets the save go ahead.
        return msgNoError();
    }
}
