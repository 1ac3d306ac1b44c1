/*
 * Maps one row of the employeemovement table to an object that links an Employee to an effective
 * date. Unlike most entities here, it keeps its own creation and update stamps in real columns.
 * Each setter stores the new value and then passes the old and new values to the changeSupport
 * inherited from BaseEntity, so bound views see the change. Identity rests on the
 * database-generated employeeMovementID alone: equals, hashCode and getPrimarykey all read only
 * that field.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A movement in an employee's record (hiring, separation and the like), effective on a date.
 */
@Entity
@Table(name = "employeemovement")
public class Employeemovement extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database assigns this key on insert (IDENTITY), so it stays null on a new object until
     * the row is written.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "EmployeeMovementID", nullable = false)
    private Integer employeeMovementID;

    /**
     * Required many-to-one link, joined on the Employee's EmployeeCode column; the field holds the
     * whole Employee object, not the code string.
     */
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;

    /**
     * Only the calendar date is stored, so any time-of-day part is dropped on save.
     */
    @Column(name = "EffectivityDate")
    @Temporal(TemporalType.DATE)
    private Date effectivityDate;

    /**
     * The audit IDs are limited to 15 characters; the audit dates keep a full timestamp.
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

    public Employeemovement() {
    }

    public Integer getEmployeeMovementID() {
        return employeeMovementID;
    }

    public void setEmployeeMovementID(Integer employeeMovementID) {
        // The old value is read before the overwrite so the change event can carry both values.
        Integer oldEmployeeMovementID = this.employeeMovementID;
        this.employeeMovementID = employeeMovementID;
        changeSupport.firePropertyChange("employeeMovementID", oldEmployeeMovementID, employeeMovementID);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public Date getEffectivityDate() {
        // Returns the stored Date object itself, so changing it in place alters this entity
        // without a change event.
        return effectivityDate;
    }

    public void setEffectivityDate(Date effectivityDate) {
        Date oldEffectivityDate = this.effectivityDate;
        this.effectivityDate = effectivityDate;
        changeSupport.firePropertyChange("effectivityDate", oldEffectivityDate, effectivityDate);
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

    @Override
    public int hashCode() {
        // Example: an unsaved movement hashes to 0, and after insert with ID 42 it hashes to 42,
        // so the hash changes when the key is assigned.
        int hash = 0;
        hash += (employeeMovementID != null ? employeeMovementID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Employeemovement)) {
            return false;
        }
        Employeemovement other = (Employeemovement) object;
        // Only the key is compared: two unsaved movements (both null) count as equal, and a saved
        // one never equals an unsaved one.
        if ((this.employeeMovementID == null && other.employeeMovementID != null) || (this.employeeMovementID != null && !this.employeeMovementID.equals(other.employeeMovementID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "entity.Employeemovement[ employeeMovementID=" + employeeMovementID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        // Returns the Integer key, which is null before insert.
        return employeeMovementID;
    }

    @Override
    public String getSaveError() {
        // No check specific to this entity is made; the result comes from the inherited
        // msgNoError().
        return msgNoError();
    }
}
