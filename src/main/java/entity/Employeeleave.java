/*
 * Maps one employeeleave row to a JPA entity holding an employee's allocated, used and available
 * day counts for one Leavetype, plus a status character that starts as 'A'. Setters fire change
 * events through the inherited changeSupport. setAllocated also calls recomputeUsed, which sums
 * the linked Leaves and then writes used and available through their own setters, so one
 * allocation change fires three events. A change to leaveList shows up in used and available only
 * after setAllocated or recomputeUsed runs. getSaveError rejects a save when the leave type is
 * missing, even though its column allows null.
 */
package entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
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

/**
 * An employee's leave balance for one leave type: days allocated, used by approved paid leaves,
 * and still available.
 */
@Entity
@Table(name = "employeeleave")
public class Employeeleave extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "EmployeeLeaveID", nullable = false)
    private Integer employeeLeaveID;

    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;

    /**
     * The join itself is nullable, but getSaveError refuses a save while this is null.
     */
    @JoinColumn(name = "LeaveTypeCode", referencedColumnName = "LeaveTypeCode")
    @ManyToOne
    private Leavetype leaveTypeCode;

    /**
     * Floats allow fractional days, such as half days taken from hours of leave.
     */
    @Basic(optional = false)
    @Column(name = "Allocated", nullable = false)
    private float allocated;

    @Basic(optional = false)
    @Column(name = "Used", nullable = false)
    private float used;

    @Basic(optional = false)
    @Column(name = "Available", nullable = false)
    private float available;

    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;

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
     * Inverse side: the employeeLeaveID field on Leaves owns the join, and recomputeUsed reads
     * this list.
     */
    @OneToMany(mappedBy = "employeeLeaveID")
    private List<Leaves> leaveList;

    public Employeeleave() {
        create();
        // Assigned directly rather than through setStatus, so construction fires no status event.
        status = 'A';
        leaveList = new ArrayList<Leaves>();
    }

    public Integer getEmployeeLeaveID() {
        return employeeLeaveID;
    }

    public void setEmployeeLeaveID(Integer employeeLeaveID) {
        Integer oldEmployeeLeaveID = this.employeeLeaveID;
        this.employeeLeaveID = employeeLeaveID;
        changeSupport.firePropertyChange("employeeLeaveID", oldEmployeeLeaveID, employeeLeaveID);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public Leavetype getLeaveTypeCode() {
        return leaveTypeCode;
    }

    public void setLeaveTypeCode(Leavetype leaveTypeCode) {
        Leavetype oldLeaveTypeCode = this.leaveTypeCode;
        this.leaveTypeCode = leaveTypeCode;
        changeSupport.firePropertyChange("leaveTypeCode", oldLeaveTypeCode, leaveTypeCode);
    }

    public float getAllocated() {
        return allocated;
    }

    public void setAllocated(float allocated) {
        float oldAllocated = this.allocated;
        this.allocated = allocated;
        changeSupport.firePropertyChange("allocated", oldAllocated, allocated);
        // Runs after the event so that used and available follow the new allocation; for example,
        // allocated 5 with 2 approved paid days gives available 3.
        recomputeUsed();
    }

    public float getUsed() {
        return used;
    }

    public void setUsed(float used) {
        float oldUsed = this.used;
        this.used = used;
        // Stored as given; setUsed alone leaves available unchanged until recomputeUsed or
        // setAvailable runs.
        changeSupport.firePropertyChange("used", oldUsed, used);
    }

    public float getAvailable() {
        return available;
    }

    public void setAvailable(float available) {
        float oldAvailable = this.available;
        this.available = available;
        changeSupport.firePropertyChange("available", oldAvailable, available);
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

    public List<Leaves> getLeaveList() {
        return leaveList;
    }

    public void setLeaveList(List<Leaves> leaveList) {
        this.leaveList = leaveList;
    }

    /**
     * Used is the days of the approved ('A') paid leaves in leaveList, and available is allocated
     * less used. For example, 10 allocated with leaves of 8 and 4 hours gives used 1.5 and
     * available 8.5.
     */
    public void recomputeUsed() {
        float tempUsed = 0;
        // With a null or empty list, used becomes 0 and available equals allocated.
        if (leaveList != null) {
            for (Leaves leave : leaveList) {
                // Only leaves with status 'A' that are also paid count; any other status, or an
                // unpaid leave, adds nothing.
                if (leave.getStatus() == 'A' && leave.isPaid()) {
                    tempUsed += leave.getDays();
                }
            }
        }
        // Used must be set first, because the next line reads the field rather than tempUsed.
        setUsed(tempUsed);
        // No lower bound is applied: allocated 2 with 3 approved paid days gives available -1.
        setAvailable(allocated - used);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (employeeLeaveID != null ? employeeLeaveID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Employeeleave)) {
            return false;
        }
        Employeeleave other = (Employeeleave) object;
        if ((this.employeeLeaveID == null && other.employeeLeaveID != null) || (this.employeeLeaveID != null && !this.employeeLeaveID.equals(other.employeeLeaveID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "entity.Employeeleave[ employeeLeaveID=" + employeeLeaveID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        return employeeLeaveID;
    }

    @Override
    public String getSaveError() {
        if (leaveTypeCode == null) {
            // The leave type is the only required value checked before a save.
            return msgValueRequired("Leave Type");
        }
        return msgNoError();
    }
}
