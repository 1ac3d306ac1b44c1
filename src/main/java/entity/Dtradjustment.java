/*
 * Maps the dtradjustment table. Each row belongs to exactly one Payrollhours record and holds one
 * punch type, its time before and after an edit, a status and its own audit stamps. Unlike Bank,
 * Branch, Department and Dtr, this entity stores all four audit fields, so BaseEntity.create
 * really fills createdID and createdDate here. Every setter fires a property change for bound
 * forms, identity depends only on the generated id, and getSaveError accepts any state.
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
 * A logged edit of one punch of a payroll day: which punch (type I1, O1, I2, O2, I3 or O3), the
 * time before and the time after the edit.
 */
@Entity
@Table(name = "dtradjustment")
public class Dtradjustment extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database assigns the value on insert; before that it is null, so hashCode is 0 and
     * toString prints null for an unsaved adjustment.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "DtrAdjustmentID", nullable = false)
    private Integer dtrAdjustmentID;

    /**
     * Mapped as required on both the relation and the join column, so an adjustment has to be
     * given its Payrollhours before it is persisted.
     */
    @JoinColumn(name = "PayrollHoursID", referencedColumnName = "PayrollHoursID", nullable = false)
    @ManyToOne(optional = false)
    private Payrollhours payrollHoursID;

    /**
     * At most 2 characters, which is enough for the two-character punch codes.
     */
    @Column(name = "Type", length = 2)
    private String type;

    /**
     * Full date and time of the punch before the edit; null is allowed by the mapping.
     */
    @Column(name = "OriginalTime")
    @Temporal(TemporalType.TIMESTAMP)
    private Date originalTime;

    /**
     * Full date and time after the edit; also nullable, and nothing in this class compares it with
     * originalTime.
     */
    @Column(name = "EditedTime")
    @Temporal(TemporalType.TIMESTAMP)
    private Date editedTime;

    /**
     * A primitive char on a non-null column, with no default in this class, so it holds '\0' until
     * setStatus is called.
     */
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;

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

    public Dtradjustment() {
    }

    public Integer getDtrAdjustmentID() {
        return dtrAdjustmentID;
    }

    public void setDtrAdjustmentID(Integer dtrAdjustmentID) {
        Integer oldDtrAdjustmentID = this.dtrAdjustmentID;
        this.dtrAdjustmentID = dtrAdjustmentID;
        changeSupport.firePropertyChange("dtrAdjustmentID", oldDtrAdjustmentID, dtrAdjustmentID);
    }

    public Payrollhours getPayrollHoursID() {
        return payrollHoursID;
    }

    /**
     * The event carries the Payrollhours objects themselves rather than their ids.
     */
    public void setPayrollHoursID(Payrollhours payrollHoursID) {
        Payrollhours oldPayrollHoursID = this.payrollHoursID;
        this.payrollHoursID = payrollHoursID;
        changeSupport.firePropertyChange("payrollHoursID", oldPayrollHoursID, payrollHoursID);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        String oldType = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", oldType, type);
    }

    public Date getOriginalTime() {
        return originalTime;
    }

    public void setOriginalTime(Date originalTime) {
        Date oldOriginalTime = this.originalTime;
        this.originalTime = originalTime;
        changeSupport.firePropertyChange("originalTime", oldOriginalTime, originalTime);
    }

    public Date getEditedTime() {
        return editedTime;
    }

    public void setEditedTime(Date editedTime) {
        Date oldEditedTime = this.editedTime;
        this.editedTime = editedTime;
        changeSupport.firePropertyChange("editedTime", oldEditedTime, editedTime);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        // The char values are boxed to Character for the event, and equal values send none.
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
        // BaseEntity.create sends this event with the logged-in user's code, or null when no one
        // is logged in.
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
        int hash = 0;
        // Depends only on the generated id, so an unsaved adjustment hashes to 0.
        hash += (dtrAdjustmentID != null ? dtrAdjustmentID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Dtradjustment)) {
            return false;
        }
        Dtradjustment other = (Dtradjustment) object;
        if ((this.dtrAdjustmentID == null && other.dtrAdjustmentID != null) || (this.dtrAdjustmentID != null && !this.dtrAdjustmentID.equals(other.dtrAdjustmentID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "entity.Dtradjustment[ dtrAdjustmentID=" + dtrAdjustmentID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        // The Integer id, which stays null until the row is inserted.
        return dtrAdjustmentID;
    }

    @Override
    public String getSaveError() {
        // No field is checked, so the required Payrollhours link is enforced by the mapping rather
        // than here.
        return msgNoError();
    }
}
