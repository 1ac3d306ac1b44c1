/*
 * Maps the branch table: a user-entered code as the key and an optional name. Both setters notify
 * bound listeners. The code alone decides equality, hashing, the primary key and the display text.
 * getSaveError never refuses a save, and the audit accessors from the base class hold nothing.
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
 * A branch. Employees point to it as their cost-center branch.
 */
@Entity
@Table(name = "branch")
public class Branch extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Hand-entered key of up to 10 characters; Employee's CostCenterBranch column stores this
     * value.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "BranchCode", nullable = false, length = 10)
    private String branchCode;

    /**
     * Optional, up to 50 characters, and not used by equals, hashCode or toString.
     */
    @Column(name = "BranchName", length = 50)
    private String branchName;

    public Branch() {
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        String oldBranchCode = this.branchCode;
        this.branchCode = branchCode;
        // No event is sent when the old and new codes are equal and non-null.
        changeSupport.firePropertyChange("branchCode", oldBranchCode, branchCode);
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        String oldBranchName = this.branchName;
        this.branchName = branchName;
        changeSupport.firePropertyChange("branchName", oldBranchName, branchName);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The key's hash, or 0 when there is no code, consistent with equals.
        hash += (branchCode != null ? branchCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Branch)) {
            return false;
        }
        Branch other = (Branch) object;
        if ((this.branchCode == null && other.branchCode != null) || (this.branchCode != null && !this.branchCode.equals(other.branchCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The display shows the code, not the name, so a list of branches shows codes.
        return branchCode;
    }

    @Override
    public Object getPrimarykey() {
        return branchCode;
    }

    @Override
    public String getSaveError() {
        // msgNoError returns null, which BaseEntity treats as a record that can be saved.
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

    /**
     * BaseEntity.create calls this, so creating a Branch records no user or time.
     */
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
