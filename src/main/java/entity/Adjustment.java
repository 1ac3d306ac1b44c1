/*
 * Stores one row of the adjustment table: the amount that a single payroll takes from one employee
 * adjustment, tied to both through required many-to-one joins. The ID comes from the database
 * identity column, so it stays null until the row is inserted. Each setter keeps the old value,
 * assigns the new one and fires a property change on the inherited changeSupport, so bound fields
 * follow edits. Equality, hashing and the primary key all go by adjustmentID.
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * One payroll's share of an employee adjustment (allowance, loan instalment or one-off amount).
 */
@Entity
@Table(name = "adjustment")
public class Adjustment extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Assigned by the database identity column when the row is inserted; a new instance holds null
     * until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "AdjustmentID", nullable = false)
    private Integer adjustmentID;

    /**
     * Required link to the employee adjustment this share belongs to; the join column is not
     * nullable, so it has to be set before the row is written.
     */
    @JoinColumn(name = "EmployeeAdjustmentID", referencedColumnName = "EmployeeAdjustmentID", nullable = false)
    @ManyToOne(optional = false)
    private Employeeadjustment employeeAdjustmentID;

    /**
     * Required link, through PayrollNo, to the payroll that carries this share.
     */
    @JoinColumn(name = "PayrollNo", referencedColumnName = "PayrollNo", nullable = false)
    @ManyToOne(optional = false)
    private Payroll payrollNo;

    /**
     * A primitive double, so an unset amount reads as 0.0, not null.
     */
    @Basic(optional = false)
    @Column(name = "Amount", nullable = false)
    private double amount;

    public Adjustment() {
    }

    public Integer getAdjustmentID() {
        return adjustmentID;
    }

    public void setAdjustmentID(Integer adjustmentID) {
        Integer oldAdjustmentID = this.adjustmentID;
        this.adjustmentID = adjustmentID;
        changeSupport.firePropertyChange("adjustmentID", oldAdjustmentID, adjustmentID);
    }

    public Employeeadjustment getEmployeeAdjustmentID() {
        return employeeAdjustmentID;
    }

    public void setEmployeeAdjustmentID(Employeeadjustment employeeAdjustmentID) {
        Employeeadjustment oldEmployeeAdjustmentID = this.employeeAdjustmentID;
        this.employeeAdjustmentID = employeeAdjustmentID;
        changeSupport.firePropertyChange("employeeAdjustmentID", oldEmployeeAdjustmentID, employeeAdjustmentID);
    }

    public Payroll getPayrollNo() {
        return payrollNo;
    }

    public void setPayrollNo(Payroll payrollNo) {
        Payroll oldPayrollNo = this.payrollNo;
        this.payrollNo = payrollNo;
        changeSupport.firePropertyChange("payrollNo", oldPayrollNo, payrollNo);
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        double oldAmount = this.amount;
        this.amount = amount;
        changeSupport.firePropertyChange("amount", oldAmount, amount);
    }

    /**
     * Gives the hash of the ID alone, or 0 while it is null, so it agrees with equals.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (adjustmentID != null ? adjustmentID.hashCode() : 0);
        return hash;
    }

    /**
     * Equality goes by adjustmentID alone: any two instances whose IDs are both null count as
     * equal, and a subclass instance passes the instanceof test.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Adjustment)) {
            return false;
        }
        Adjustment other = (Adjustment) object;
        if ((this.adjustmentID == null && other.adjustmentID != null) || (this.adjustmentID != null && !this.adjustmentID.equals(other.adjustmentID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "entity.Adjustment[ adjustmentID=" + adjustmentID + " ]";
    }

    /**
     * Returns the generated ID, which is null before the insert.
     */
    @Override
    public Object getPrimarykey() {
        return adjustmentID;
    }

    /**
     * Runs no checks on the fields; it returns msgNoError() whatever the values are.
     */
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
