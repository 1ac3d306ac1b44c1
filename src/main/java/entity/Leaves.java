/*
 * Maps one row of the leaves table: an employee's leave drawn against one Employeeleave balance
 * within a payroll period, with its length and paid, planned and status flags. The length is
 * stored only as hours; days and minutes are derived views at 8 hours per day and 60 minutes per
 * hour. Setting the Employeeleave link keeps both sides in step, moving this leave between the
 * balances' leave lists, copying the leave type's paid flag and making each affected balance
 * recompute its used amount. Before a save, getSaveError recomputes the balance and refuses a
 * leave that would overdraw it.
 */
package entity;

import common.Variables;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "leaves")
public class Leaves extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "LeaveID", nullable = false)
    private Integer leaveID;

    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;

    /**
     * Only this link cascades merge, so merging a leave also merges its balance along with that
     * balance's changed leave list.
     */
    @JoinColumn(name = "EmployeeLeaveID", referencedColumnName = "EmployeeLeaveID", nullable = false)
    @ManyToOne(optional = false, cascade = CascadeType.MERGE)
    private Employeeleave employeeLeaveID;

    @JoinColumn(name = "PeriodID", referencedColumnName = "PeriodID", nullable = false)
    @ManyToOne(optional = false)
    private Period periodID;

    @Basic(optional = false)
    @Column(name = "LeaveStart", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date leaveStart;

    @Column(name = "LeaveEnd", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date leaveEnd;

    @Basic(optional = false)
    @Column(name = "Hours", nullable = false)
    private double hours;

    @Basic(optional = false)
    @Column(name = "Remarks", nullable = false)
    private String remarks;

    @Basic(optional = false)
    @Column(name = "Paid", nullable = false)
    private boolean paid;

    @Basic(optional = false)
    @Column(name = "Planned", nullable = false)
    private boolean planned;

    @Basic(optional = false)
    @Column(name = "DateApplied", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date dateApplied;

    @Basic(optional = false)
    @Column(name = "Amount", nullable = false)
    private double amount;

    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;

    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;

    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;

    @Column(name = "UpdatedID", length = 15)
    private String updatedID;

    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;

    /**
     * Inverse side of Payrollhours.leaveID; merges cascade down to those payroll hours rows.
     */
    @OneToMany(cascade = CascadeType.MERGE, mappedBy = "leaveID")
    private List<Payrollhours> payrollhoursList;

    /**
     * Defaults for a new leave: status 'A', the current period taken from Variables, and today as
     * the application date; the start, end and balance link are left for the caller.
     */
    public Leaves() {
        create();
        status = 'A';
        periodID = Variables.getCurrentPeriod();
        dateApplied = new Date();
    }

    public Integer getLeaveID() {
        return leaveID;
    }

    public void setLeaveID(Integer leaveID) {
        Integer oldLeaveID = this.leaveID;
        this.leaveID = leaveID;
        changeSupport.firePropertyChange("leaveID", oldLeaveID, leaveID);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public Employeeleave getEmployeeLeaveID() {
        return this.employeeLeaveID;
    }

    //bidirectional added in same function
    public void setEmployeeLeaveID(Employeeleave newEmployeeLeaveID) {
        Employeeleave oldEmployeeLeaveID = this.employeeLeaveID;
        this.employeeLeaveID = newEmployeeLeaveID;
        changeSupport.firePropertyChange("employeeLeaveID", oldEmployeeLeaveID, newEmployeeLeaveID);

        // The old balance drops this leave first and recomputes so it no longer counts it; when
        // old and new are the same balance, the remove-then-add keeps the leave listed only once.
        if (oldEmployeeLeaveID != null) {
            oldEmployeeLeaveID.getLeaveList().remove(this);
            oldEmployeeLeaveID.recomputeUsed();
        }

        if (newEmployeeLeaveID != null) {
            // No explicit recompute is needed on the new balance, because setPaid below calls
            // recomputeUsed on employeeLeaveID, which is already the new balance; the new balance
            // must have a leave type, since its paid flag is read here.
            newEmployeeLeaveID.getLeaveList().add(this);

            //paid follows the leave type
            setPaid(newEmployeeLeaveID.getLeaveTypeCode().isPaid());
        }
    }

    public Period getPeriodID() {
        return periodID;
    }

    public void setPeriodID(Period periodID) {
        Period oldPeriodID = this.periodID;
        this.periodID = periodID;
        changeSupport.firePropertyChange("periodID", oldPeriodID, periodID);
    }

    public Date getLeaveStart() {
        return leaveStart;
    }

    //sets leave end as the same day of leavestart
    public void setLeaveStart(Date leaveStart) {
        Date oldLeaveStart = this.leaveStart;
        this.leaveStart = leaveStart;
        changeSupport.firePropertyChange("leaveStart", oldLeaveStart, leaveStart);
        // Each new start date resets the end to the same day, so for a leave spanning several days
        // set the end after the start.
        setLeaveEnd(leaveStart);
    }

    public Date getLeaveEnd() {
        return leaveEnd;
    }

    public void setLeaveEnd(Date leaveEnd) {
        Date oldLeaveEnd = this.leaveEnd;
        this.leaveEnd = leaveEnd;
        changeSupport.firePropertyChange("leaveEnd", oldLeaveEnd, leaveEnd);
    }

    public double getHours() {
        return hours;
    }

    public void setHours(double hours) {
        double oldHours = this.hours;
        this.hours = hours;
        changeSupport.firePropertyChange("hours", oldHours, hours);
    }

    public double getDays() {
        // Days are hours at 8 per day: 4 hours gives 0.5 days, and setDays(1.5) stores 12 hours.
        return hours / 8f;
    }

    public void setDays(double days) {
        double oldDays = getDays();
        this.hours = days * 8f;
        // Only a "days" event is fired, although hours and minutes change with it.
        changeSupport.firePropertyChange("days", oldDays, getDays());
    }

    public double getMinutes() {
        // Minutes are hours times 60: 1.5 hours gives 90, and setMinutes(30) stores 0.5 hours;
        // again only a "minutes" event is fired.
        return hours * 60f;
    }

    public void setMinutes(double minutes) {
        double oldMinutes = getMinutes();
        this.hours = minutes / 60f;
        changeSupport.firePropertyChange("minutes", oldMinutes, getMinutes());
    }

    //returns 'HALF' string if days < 1
    public String getHalf() {

        // Anything under a full 8-hour day counts as half: 4 or 6 hours both return "HALF", and so
        // do 0 hours.
        if (getDays() >= 1) {
            return "";
        }

        return "HALF";
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        String oldRemarks = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, remarks);
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        boolean oldPaid = this.paid;
        this.paid = paid;
        changeSupport.firePropertyChange("paid", oldPaid, paid);

        //keep the used leave balance current
        if (employeeLeaveID != null) {
            employeeLeaveID.recomputeUsed();
        }
    }

    public boolean isPlanned() {
        return planned;
    }

    public void setPlanned(boolean planned) {
        boolean oldPlanned = this.planned;
        this.planned = planned;
        changeSupport.firePropertyChange("planned", oldPlanned, planned);
    }

    public Date getDateApplied() {
        return dateApplied;
    }

    public void setDateApplied(Date dateApplied) {
        Date oldDateApplied = this.dateApplied;
        this.dateApplied = dateApplied;
        changeSupport.firePropertyChange("dateApplied", oldDateApplied, dateApplied);
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        double oldAmount = this.amount;
        this.amount = amount;
        changeSupport.firePropertyChange("amount", oldAmount, amount);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    @Override
    public String getCreatedID() {
        return createdID;
    }

    @Override
    public void setCreatedID(String createdID) {
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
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

    public List<Payrollhours> getPayrollhoursList() {
        return payrollhoursList;
    }

    public void setPayrollhoursList(List<Payrollhours> payrollhoursList) {
        this.payrollhoursList = payrollhoursList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Built from the id alone, so every unsaved leave hashes to 0 and, through equals, unsaved
        // leaves all compare equal to one another.
        hash += (leaveID != null ? leaveID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Leaves)) {
            return false;
        }
        Leaves other = (Leaves) object;
        if ((this.leaveID == null && other.leaveID != null) || (this.leaveID != null && !this.leaveID.equals(other.leaveID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows the linked Employeeleave's leave type code; a leave not linked yet shows nothing.
        return employeeLeaveID == null ? "" : employeeLeaveID.getLeaveTypeCode().getLeaveTypeCode();
    }

    @Override
    public Object getPrimarykey() {
        return leaveID;
    }

    @Override
    public String getSaveError() {
        // Required links are checked in this order and only the first missing one is reported.
        if (employeeCode == null) {
            return msgValueRequired("Employee");
        }

        if (leaveStart == null) {
            return msgValueRequired("Leave Start");
        }

        if (employeeLeaveID == null) {
            return msgValueRequired("Employee Leave");
        }

        // Recompute first so the available figure reflects the balance's current leave list, which
        // holds this leave once setEmployeeLeaveID has run.
        employeeLeaveID.recomputeUsed();
        if (employeeLeaveID.getAvailable() < 0) {
            // The message adds this leave's days back to show what was available before it: with
            // available at -0.5 and hours at 12, that is -0.5 + 1.5, reported as 1.0.
            return "Available leave days is only " + (employeeLeaveID.getAvailable() + (hours / 8f));
        }

        return msgNoError();
    }
}
