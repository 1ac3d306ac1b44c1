/*
 * Maps the section table, which holds nothing but its key, to a bean; the code drives equals,
 * hashCode, toString and getPrimarykey, and setSectionCode reports old and new values through the
 * inherited changeSupport.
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
 * A section an employee belongs to.
 */
@Entity
@Table(name = "section")
public class Section extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Caller-assigned key of at most 10 characters; with no generator, it must be set before the
     * row is saved.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "SectionCode", nullable = false, length = 10)
    private String sectionCode;

    public Section() {
    }

    public String getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(String sectionCode) {
        String oldSectionCode = this.sectionCode;
        // The old code is captured before the write so the event carries both values.
        this.sectionCode = sectionCode;
        changeSupport.firePropertyChange("sectionCode", oldSectionCode, sectionCode);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is 0 when the code is unset.
        hash += (sectionCode != null ? sectionCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Section)) {
            return false;
        }
        Section other = (Section) object;
        // Case-sensitive comparison of the codes; a null code equals only another null code.
        if ((this.sectionCode == null && other.sectionCode != null) || (this.sectionCode != null && !this.sectionCode.equals(other.sectionCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the code itself, so a section without a code prints as null.
        return sectionCode;
    }

    @Override
    public Object getPrimarykey() {
        return sectionCode;
    }

    @Override
    public String getSaveError() {
        // No section-specific check is made; the inherited msgNoError() supplies the result.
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
