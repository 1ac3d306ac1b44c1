/*
 * Maps the ssstable table to a bean holding one contribution bracket: a lower and an upper bound
 * and the employee's contribution for that bracket. Setters pass old and new values to the
 * inherited changeSupport. Identity, hashing and getPrimarykey use only the database-generated
 * sssTableID, so brackets are told apart by key, not by their bounds.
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
import javax.persistence.Table;

/**
 * An SSS contribution bracket. A bracket holds a rate r when rangeFrom <= r < rangeTo. The table
 * also has EmployerContribution and EmployeeCompensation columns, read only by report SQL.
 */
@Entity
@Table(name = "ssstable")
public class Ssstable extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database assigns this key on insert (IDENTITY), so it is null on a new bracket until the
     * row is written.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "SssTableID", nullable = false)
    private Integer sssTableID;

    /**
     * The bounds are primitive doubles that default to 0.0; nothing here checks that rangeFrom is
     * below rangeTo or that brackets do not overlap.
     */
    @Basic(optional = false)
    @Column(name = "RangeFrom", nullable = false)
    private double rangeFrom;

    @Basic(optional = false)
    @Column(name = "RangeTo", nullable = false)
    private double rangeTo;

    /**
     * A primitive double, so it is never null and reads 0.0 until set.
     */
    @Basic(optional = false)
    @Column(name = "EmployeeContribution", nullable = false)
    private double employeeContribution;

    public Ssstable() {
    }

    public Integer getSssTableID() {
        return sssTableID;
    }

    public void setSssTableID(Integer sssTableID) {
        Integer oldSssTableID = this.sssTableID;
        this.sssTableID = sssTableID;
        changeSupport.firePropertyChange("sssTableID", oldSssTableID, sssTableID);
    }

    public double getRangeFrom() {
        return rangeFrom;
    }

    public void setRangeFrom(double rangeFrom) {
        // The old bound is kept so the event carries both values.
        double oldRangeFrom = this.rangeFrom;
        this.rangeFrom = rangeFrom;
        changeSupport.firePropertyChange("rangeFrom", oldRangeFrom, rangeFrom);
    }

    public double getRangeTo() {
        return rangeTo;
    }

    public void setRangeTo(double rangeTo) {
        double oldRangeTo = this.rangeTo;
        this.rangeTo = rangeTo;
        changeSupport.firePropertyChange("rangeTo", oldRangeTo, rangeTo);
    }

    public double getEmployeeContribution() {
        return employeeContribution;
    }

    public void setEmployeeContribution(double employeeContribution) {
        double oldEmployeeContribution = this.employeeContribution;
        this.employeeContribution = employeeContribution;
        changeSupport.firePropertyChange("employeeContribution", oldEmployeeContribution, employeeContribution);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Before insert the key is null and the hash is 0; once the database assigns a key of,
        // say, 5, the hash becomes 5.
        hash += (sssTableID != null ? sssTableID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Ssstable)) {
            return false;
        }
        Ssstable other = (Ssstable) object;
        // Two brackets with identical bounds but different keys are unequal, while two unsaved
        // ones (both keys null) count as equal.
        if ((this.sssTableID == null && other.sssTableID != null) || (this.sssTableID != null && !this.sssTableID.equals(other.sssTableID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the key, for example "entity.Ssstable[ sssTableID=5 ]"; the bounds are not
        // printed.
        return "entity.Ssstable[ sssTableID=" + sssTableID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        // Returns the Integer key, which is null before insert.
        return sssTableID;
    }

    @Override
    public String getSaveError() {
        // No bracket-specific validation is made; the inherited msgNoError() supplies the result.
        return msgNoError();
    }

    /**
     * Audit fields are not kept for this entity. The getters return null and the setters discard
     * their value.
     */
    @Override
    public String getCreatedID() {
        return null;
    }

    @Override
    public void setCreatedID(String createdID) {
    }

    @Override
    public Date getCreatedDate() {
        return null;
    }

    @Override
    public void setCreatedDate(Date createdDate) {
    }

    @Override
    public String getUpdatedID() {
        return null;
    }

    @Override
    public void setUpdatedID(String updatedID) {
    }

    @Override
    public Date getUpdatedDate() {
        return null;
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
    }
}
