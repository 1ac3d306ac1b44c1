/*
 * Maps the department table: a hand-entered code as the key and an optional name. Each setter
 * fires a property change so bound forms refresh. The code is the only input to equality, hashing,
 * the primary key and toString, so two instances with the same code match even if their names
 * differ. Saves are never blocked, and the audit accessors store nothing.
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
 * A department. Employees point to it as their cost-center department.
 */
@Entity
@Table(name = "department")
public class Department extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Up to 10 characters and not generated; Employee's CostCenterDepartment join column holds
     * this value.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "DepartmentCode", nullable = false, length = 10)
    private String departmentCode;

    /**
     * Nullable and up to 50 characters; only the binding and the database see it.
     */
    @Column(name = "DepartmentName", length = 50)
    private String departmentName;

    public Department() {
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        String oldDepartmentCode = this.departmentCode;
        this.departmentCode = departmentCode;
        // Equal non-null old and new values fire no event.
        changeSupport.firePropertyChange("departmentCode", oldDepartmentCode, departmentCode);
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        String oldDepartmentName = this.departmentName;
        this.departmentName = departmentName;
        changeSupport.firePropertyChange("departmentName", oldDepartmentName, departmentName);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A missing code gives hash 0, in line with equals, which matches two null codes.
        hash += (departmentCode != null ? departmentCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Department)) {
            return false;
        }
        Department other = (Department) object;
        if ((this.departmentCode == null && other.departmentCode != null) || (this.departmentCode != null && !this.departmentCode.equals(other.departmentCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The code rather than the name is what appears in lists and combo boxes.
        return departmentCode;
    }

    @Override
    public Object getPrimarykey() {
        return departmentCode;
    }

    @Override
    public String getSaveError() {
        // Always null from msgNoError, so any department passes the save check.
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
     * create() in BaseEntity reaches this no-op, so a new Department carries no creator.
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
