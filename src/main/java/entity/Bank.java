/*
 * Maps the bank table to an entity keyed only by a bank code, which also serves as its primary key
 * and display text. The code setter notifies listeners registered through the superclass. Equality
 * and hashing depend on the code alone, nothing blocks a save, and the inherited audit accessors
 * hold no data.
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
 * A bank that employees' pay accounts are kept in.
 */
@Entity
@Table(name = "bank")
public class Bank extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Natural key entered by the user, at most 10 characters and not generated, so it has to be
     * set before the record is persisted.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "BankCode", nullable = false, length = 10)
    private String bankCode;

    public Bank() {
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        String oldBankCode = this.bankCode;
        this.bankCode = bankCode;
        // PropertyChangeSupport sends no event when the old and new codes are equal and non-null.
        changeSupport.firePropertyChange("bankCode", oldBankCode, bankCode);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null code hashes to 0, which matches equals, where two null codes compare equal.
        hash += (bankCode != null ? bankCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Bank)) {
            return false;
        }
        Bank other = (Bank) object;
        if ((this.bankCode == null && other.bankCode != null) || (this.bankCode != null && !this.bankCode.equals(other.bankCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Lists and combo boxes of banks show the bare code, or null while it is unset.
        return bankCode;
    }

    @Override
    public Object getPrimarykey() {
        return bankCode;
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

    /**
     * BaseEntity.create calls this and setCreatedDate, so stamping a Bank changes nothing.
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
