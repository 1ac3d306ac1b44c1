/*
 * Maps one row of tt_expense_items to an entity with a database-generated Id, a UserId of up to 15
 * characters and an integer InvoiceId. Its setters report each change through the inherited
 * changeSupport, and equals, hashCode and getPrimarykey all rest on Id alone.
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
 * An expense item to be reimbursed. UserId holds the employee's ID No; InvoiceId is set to the
 * period the item was paid in.
 */
@Entity
@Table(name = "tt_expense_items")
public class Tt_Expense_Items extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * IDENTITY lets the database assign the key on insert, so a new item holds null here until it
     * has been persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "Id", nullable = false)
    private Integer id;

    @Column(name = "UserId", length = 15)
    private String userId;

    @Column(name = "InvoiceId")
    private Integer invoiceId;

    public Tt_Expense_Items() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        // The old value is read before the assignment so that the change event carries both the
        // old and the new id.
        Integer oldId = this.id;
        this.id = id;
        changeSupport.firePropertyChange("id", oldId, id);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        String oldUserId = this.userId;
        this.userId = userId;
        changeSupport.firePropertyChange("userId", oldUserId, userId);
    }

    public Integer getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Integer invoiceId) {
        Integer oldInvoiceId = this.invoiceId;
        this.invoiceId = invoiceId;
        changeSupport.firePropertyChange("invoiceId", oldInvoiceId, invoiceId);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null id hashes to 0, so every unsaved item gets the same hash; id 12 gives 12, since
        // Integer.hashCode is the value itself.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Tt_Expense_Items)) {
            return false;
        }
        Tt_Expense_Items other = (Tt_Expense_Items) object;
        // Two items are equal when both ids are null or the ids are equal, as with 12 and 12;
        // items with ids 12 and null differ.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Id 12 prints as entity.Tt_Expense_Items[ id=12 ].
        return "entity.Tt_Expense_Items[ id=" + id + " ]";
    }

    @Override
    public Object getPrimarykey() {
        return id;
    }

    @Override
    public String getSaveError() {
        // No field is checked here; BaseForm.performSave refuses the save only when this returns
        // non-null.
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
