/*
 * Maps the holiday table, keyed by a calendar date, to a bean whose setters report old and new
 * values through the inherited changeSupport; equality, hashing and getPrimarykey all use that
 * date.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A holiday date. Type is "Legal" or "Special".
 */
@Entity
@Table(name = "holiday")
public class Holiday extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The date itself is the key and is assigned by the caller, not generated, so it must be set
     * before the row is saved.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "Date", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date date;

    /**
     * Nullable, up to 10 characters; no check of the allowed values is made here.
     */
    @Column(name = "Type", length = 10)
    private String type;

    public Holiday() {
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        Date oldDate = this.date;
        this.date = date;
        changeSupport.firePropertyChange("date", oldDate, date);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        String oldType = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", oldType, type);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Date.hashCode derives from the millisecond value, so two Dates on the same day but with
        // different times hash differently.
        hash += (date != null ? date.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Holiday)) {
            return false;
        }
        Holiday other = (Holiday) object;
        // Date.equals compares exact milliseconds, so a lookup key that carries a time of day will
        // not match a stored date at midnight. A null date equals another null date.
        if ((this.date == null && other.date != null) || (this.date != null && !this.date.equals(other.date))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "entity.Holiday[ date=" + date + " ]";
    }

    @Override
    public Object getPrimarykey() {
        // Returns the Date key object itself.
        return date;
    }

    @Override
    public String getSaveError() {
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
