/*
 * Maps one employeefingerprint row to a JPA entity that ties a binary fingerprint blob and an
 * optional finger number to a required Employee. Each setter assigns its field and then fires a
 * change event, keyed by the field name, with the old and new values through the inherited
 * changeSupport. The constructor only calls the inherited create(). Hashing, equality and the
 * primary key rest on the database-generated employeeFingerprintID.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A fingerprint template captured for an employee.
 */
@Entity
@Table(name = "employeefingerprint")
public class Employeefingerprint extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Filled by the database on insert, so this is null for a new instance until it is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "EmployeeFingerprintID", nullable = false)
    private Integer employeeFingerprintID;

    /**
     * Required link joined on EmployeeCode; an Employee must be set before the row can be
     * inserted.
     */
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;

    /**
     * A boxed Integer, so unlike a primitive field it can be null, matching its nullable column.
     */
    @Column(name = "FingerNo")
    private Integer fingerNo;

    @Lob
    @Column(name = "FingerPrint")
    private byte[] fingerPrint;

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

    public Employeefingerprint() {
        // Only the inherited create() runs here; no field of this class gets a default.
        create();
    }

    public Integer getEmployeeFingerprintID() {
        return employeeFingerprintID;
    }

    public void setEmployeeFingerprintID(Integer employeeFingerprintID) {
        Integer oldEmployeeFingerprintID = this.employeeFingerprintID;
        this.employeeFingerprintID = employeeFingerprintID;
        changeSupport.firePropertyChange("employeeFingerprintID", oldEmployeeFingerprintID, employeeFingerprintID);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public Integer getFingerNo() {
        return fingerNo;
    }

    public void setFingerNo(Integer fingerNo) {
        Integer oldFingerNo = this.fingerNo;
        this.fingerNo = fingerNo;
        changeSupport.firePropertyChange("fingerNo", oldFingerNo, fingerNo);
    }

    public byte[] getFingerPrint() {
        return fingerPrint;
    }

    public void setFingerPrint(byte[] fingerPrint) {
        // The event carries the old and new array references, so listeners see the same arrays the
        // entity holds.
        byte[] oldFingerPrint = this.fingerPrint;
        this.fingerPrint = fingerPrint;
        changeSupport.firePropertyChange("fingerPrint", oldFingerPrint, fingerPrint);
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
        int hash = 0;
        // The hash is 0 while the id is null and changes once the database assigns a key.
        hash += (employeeFingerprintID != null ? employeeFingerprintID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Employeefingerprint)) {
            return false;
        }
        Employeefingerprint other = (Employeefingerprint) object;
        // False when only this id is null or when the ids differ; two unsaved instances with null
        // ids compare equal.
        if ((this.employeeFingerprintID == null && other.employeeFingerprintID != null) || (this.employeeFingerprintID != null && !this.employeeFingerprintID.equals(other.employeeFingerprintID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "entity.Employeefingerprint[ employeeFingerprintID=" + employeeFingerprintID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        return employeeFingerprintID;
    }

    @Override
    public String getSaveError() {
        // No checks run here, so a row with no fingerprint data or finger number still reports no
        // error.
        return msgNoError();
    }
}
