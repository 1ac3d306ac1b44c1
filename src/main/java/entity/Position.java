/*
 * Maps the position table, keyed by a position code, to a bean with an optional display name;
 * setters notify the inherited changeSupport with old and new values, and equals, hashCode,
 * toString and getPrimarykey all use the code alone.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A job position.
 */
@Entity
@Table(name = "position")
public class Position extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Caller-assigned key of at most 10 characters; there is no generator, so it must be set
     * before saving.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "PositionCode", nullable = false, length = 10)
    private String positionCode;

    /**
     * Nullable name of up to 50 characters; it takes no part in equality or toString.
     */
    @Column(name = "PositionName", length = 50)
    private String positionName;

    public Position() {
    }

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        // The previous code is saved first so the change event carries both values.
        String oldPositionCode = this.positionCode;
        this.positionCode = positionCode;
        changeSupport.firePropertyChange("positionCode", oldPositionCode, positionCode);
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        String oldPositionName = this.positionName;
        this.positionName = positionName;
        changeSupport.firePropertyChange("positionName", oldPositionName, positionName);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Hash of the code string, or 0 when it is unset, matching the code-only equals below.
        hash += (positionCode != null ? positionCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Position)) {
            return false;
        }
        Position other = (Position) object;
        // Only the code is compared, so two unsaved positions with null codes count as equal.
        if ((this.positionCode == null && other.positionCode != null) || (this.positionCode != null && !this.positionCode.equals(other.positionCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows the code, not positionName; a position without a code prints as null.
        return positionCode;
    }

    @Override
    public Object getPrimarykey() {
        return positionCode;
    }

    @Override
    public String getSaveError() {
        // No position-specific check is made; the inherited msgNoError() supplies the result.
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
