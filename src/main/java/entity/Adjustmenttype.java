/*
 * Stores one adjustment type, keyed by a code of up to 15 characters that is entered and not
 * generated. Besides the Monthly and Ratio amounts and the Taxable, Deduction, Type and Status
 * columns, it keeps audit columns that the inherited audit accessors read and write. Every setter
 * except the one for the employee adjustment list keeps the old value, assigns the new one and
 * fires a property change, so bound fields follow edits. The type's employee adjustments hang off
 * it with every cascade operation, and equality, hashing and the primary key all go by the code.
 */
package entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A kind of adjustment: type 'A' allowance, 'L' loan or 'S' one-off. Taxable and deduction decide
 * how its amounts enter a payroll.
 */
@Entity
@Table(name = "adjustmenttype")
public class Adjustmenttype extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Entered, not generated, so it has to be set before the entity is persisted; it holds at most
     * 15 characters.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "AdjustmentTypeCode", nullable = false, length = 15)
    private String adjustmentTypeCode;

    /**
     * Optional, up to 100 characters; it is also the text that toString returns.
     */
    @Column(name = "Description", length = 100)
    private String description;

    /**
     * Monthly and ratio are non-null primitive doubles, so a new type starts with 0.0 in each.
     */
    @Basic(optional = false)
    @Column(name = "Monthly", nullable = false)
    private double monthly;

    @Basic(optional = false)
    @Column(name = "Ratio", nullable = false)
    private double ratio;

    /**
     * Non-null flags that start false on a new instance.
     */
    @Basic(optional = false)
    @Column(name = "Taxable", nullable = false)
    private boolean taxable;

    @Basic(optional = false)
    @Column(name = "Deduction", nullable = false)
    private boolean deduction;

    /**
     * Stored as one character; the constructor does not set it, so a new instance holds the char
     * zero value until it is assigned.
     */
    @Basic(optional = false)
    @Column(name = "Type", nullable = false)
    private char type;

    /**
     * Set to 'A' by the constructor.
     */
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;

    /**
     * Audit columns, all nullable; the IDs take up to 15 characters, and the dates are timestamps,
     * so they keep the time of day.
     */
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

    /**
     * Mapped by the adjustmentTypeCode field of Employeeadjustment, which owns the foreign key, so
     * adding an entry to this list alone does not link it. With CascadeType.ALL, persisting,
     * merging or removing the type does the same to each employee adjustment in the list.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "adjustmentTypeCode")
    private List<Employeeadjustment> employeeadjustmentList;

    /**
     * Calls create() before it sets any default. A new type then gets status 'A' and an empty
     * list, so employee adjustments can be added to it before anything is loaded.
     */
    public Adjustmenttype() {
        create();
        status = 'A';
        employeeadjustmentList = new ArrayList<Employeeadjustment>();
    }

    public String getAdjustmentTypeCode() {
        return adjustmentTypeCode;
    }

    public void setAdjustmentTypeCode(String adjustmentTypeCode) {
        String oldAdjustmentTypeCode = this.adjustmentTypeCode;
        this.adjustmentTypeCode = adjustmentTypeCode;
        changeSupport.firePropertyChange("adjustmentTypeCode", oldAdjustmentTypeCode, adjustmentTypeCode);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
    }

    public double getMonthly() {
        return monthly;
    }

    /**
     * As in every setter here, the old value is read first so that the event carries both the old
     * and the new value.
     */
    public void setMonthly(double monthly) {
        double oldMonthly = this.monthly;
        this.monthly = monthly;
        changeSupport.firePropertyChange("monthly", oldMonthly, monthly);
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        double oldRatio = this.ratio;
        this.ratio = ratio;
        changeSupport.firePropertyChange("ratio", oldRatio, ratio);
    }

    public boolean isTaxable() {
        return taxable;
    }

    public void setTaxable(boolean taxable) {
        boolean oldTaxable = this.taxable;
        this.taxable = taxable;
        changeSupport.firePropertyChange("taxable", oldTaxable, taxable);
    }

    public boolean isDeduction() {
        return deduction;
    }

    public void setDeduction(boolean deduction) {
        boolean oldDeduction = this.deduction;
        this.deduction = deduction;
        changeSupport.firePropertyChange("deduction", oldDeduction, deduction);
    }

    public char getType() {
        return type;
    }

    public void setType(char type) {
        char oldType = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", oldType, type);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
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

    public List<Employeeadjustment> getEmployeeadjustmentList() {
        return employeeadjustmentList;
    }

    /**
     * Unlike the other setters, this one fires no property change, so nothing bound to the list
     * hears that it was replaced.
     */
    public void setEmployeeadjustmentList(List<Employeeadjustment> employeeadjustmentList) {
        this.employeeadjustmentList = employeeadjustmentList;
    }

    /**
     * Hash of the code alone, or 0 when the code is null, which matches equals.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (adjustmentTypeCode != null ? adjustmentTypeCode.hashCode() : 0);
        return hash;
    }

    /**
     * Two types are equal when their codes match; two whose codes are both null also count as
     * equal.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Adjustmenttype)) {
            return false;
        }
        Adjustmenttype other = (Adjustmenttype) object;
        if ((this.adjustmentTypeCode == null && other.adjustmentTypeCode != null) || (this.adjustmentTypeCode != null && !this.adjustmentTypeCode.equals(other.adjustmentTypeCode))) {
            return false;
        }
        return true;
    }

    /**
     * Returns the description, which is null when none has been set.
     */
    @Override
    public String toString() {
        return description;
    }

    @Override
    public Object getPrimarykey() {
        return adjustmentTypeCode;
    }

    /**
     * Checks nothing, for example neither the code nor the type and status; it returns
     * msgNoError() whatever the values are.
     */
    @Override
    public String getSaveError() {
        return msgNoError();
    }
}
