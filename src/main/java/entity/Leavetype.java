/*
 * Maps the leavetype table, keyed by a short code, to a bean whose setters report changes through
 * the inherited changeSupport; equals, hashCode, toString and getPrimarykey all rest on that code.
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
 * A kind of leave. Paid decides whether leaves of this kind are paid and count
 * against the allocated balance.
 */
@Entity
@Table(name = "leavetype")
public class Leavetype extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The code is assigned by the caller, not generated, and is limited to 10 characters.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "LeaveTypeCode", nullable = false, length = 10)
    private String leaveTypeCode;

    /**
     * A primitive boolean, so a new instance reads false until it is set, and the column cannot
     * hold null.
     */
    @Basic(optional = false)
    @Column(name = "Paid", nullable = false)
    private boolean paid;

    public Leavetype() {
    }

    public String getLeaveTypeCode() {
        return leaveTypeCode;
    }

    public void setLeaveTypeCode(String leaveTypeCode) {
        String oldLeaveTypeCode = this.leaveTypeCode;
        this.leaveTypeCode = leaveTypeCode;
        changeSupport.firePropertyChange("leaveTypeCode", oldLeaveTypeCode, leaveTypeCode);
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        // The old flag is captured before the write so the event carries both values.
        boolean oldPaid = this.paid;
        this.paid = paid;
        changeSupport.firePropertyChange("paid", oldPaid, paid);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // String hash of the code, or 0 when it is unset; two types with the same code share a
        // hash and compare equal.
        hash += (leaveTypeCode != null ? leaveTypeCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Leavetype)) {
            return false;
        }
        Leavetype other = (Leavetype) object;
        // Case-sensitive comparison of the code only; the paid flag plays no part in equality.
        if ((this.leaveTypeCode == null && other.leaveTypeCode != null) || (this.leaveTypeCode != null && !this.leaveTypeCode.equals(other.leaveTypeCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the bare code for display; a type without a code yields null rather than a
        // string.
        return leaveTypeCode;
    }

    @Override
    public Object getPrimarykey() {
        return leaveTypeCode;
    }

    @Override
    public String getSaveError() {
        // No entity-specific check is made; the inherited msgNoError() supplies the result.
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
