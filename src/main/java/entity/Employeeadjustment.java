/*
 * Maps one employeeadjustment row to a JPA entity that links a required Employee and a required
 * Adjustmenttype. It also holds four required double figures, an optional starting Period and free
 * remarks. Every setter except setAdjustmentList stores the value and then reports the old and new
 * values through the inherited changeSupport under the field's name, so listeners bound to those
 * property names see each edit. The constructor calls the inherited create() before building the
 * Adjustment list. Hashing, equality and the primary key all rest on the generated
 * employeeAdjustmentID, which stays null until the database assigns it.
 */
package entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * An adjustment of one type given to one employee: an allowance, a loan or a one-off amount.
 * Monthly is split between the two quincenas by ratio; amount and paid track a loan's balance.
 */
@Entity
@Table(name = "employeeadjustment")
public class Employeeadjustment extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database fills this key on insert (IDENTITY strategy), so a new instance holds null here
     * until it is persisted; hashCode, equals, toString and getPrimarykey all read it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "EmployeeAdjustmentID", nullable = false)
    private Integer employeeAdjustmentID;

    /**
     * Required many-to-one link joined on the Employee's EmployeeCode column rather than on a
     * numeric id; optional = false means an Employee must be set before insert.
     */
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;

    /**
     * Required link joined on AdjustmentTypeCode; like the employee link, it must be set before
     * the row can be written.
     */
    @JoinColumn(name = "AdjustmentTypeCode", referencedColumnName = "AdjustmentTypeCode", nullable = false)
    @ManyToOne(optional = false)
    private Adjustmenttype adjustmentTypeCode;

    /**
     * The four figures are primitive doubles, so a new instance starts each at 0.0 and none can
     * hold null, which matches their NOT NULL columns.
     */
    @Basic(optional = false)
    @Column(name = "Amount", nullable = false)
    private double amount;

    @Basic(optional = false)
    @Column(name = "Paid", nullable = false)
    private double paid;

    @Basic(optional = false)
    @Column(name = "Monthly", nullable = false)
    private double monthly;

    @Basic(optional = false)
    @Column(name = "Ratio", nullable = false)
    private double ratio;

    /**
     * Unlike the two links above, this join may stay null; it points at the Period row's PeriodID.
     */
    @JoinColumn(name = "PeriodStart", referencedColumnName = "PeriodID")
    @ManyToOne
    private Period periodStart;

    @Column(name = "Remarks", length = 200)
    private String remarks;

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
     * Inverse side of the relation: the join is owned by the employeeAdjustmentID field on
     * Adjustment, so adding to this list alone does not change the stored link.
     */
    @OneToMany(mappedBy = "employeeAdjustmentID")
    private List<Adjustment> adjustmentList;

    public Employeeadjustment() {
        // create() runs before anything else in the constructor; the list is then made non-null so
        // callers can add to it before the entity is saved.
        create();
        adjustmentList = new ArrayList<Adjustment>();
    }

    public Integer getEmployeeAdjustmentID() {
        return employeeAdjustmentID;
    }

    public void setEmployeeAdjustmentID(Integer employeeAdjustmentID) {
        Integer oldEmployeeAdjustmentID = this.employeeAdjustmentID;
        this.employeeAdjustmentID = employeeAdjustmentID;
        // Every setter below follows this order: capture the old value, assign, then fire with the
        // field name as the property name, so the name string must match the field for bound
        // listeners.
        changeSupport.firePropertyChange("employeeAdjustmentID", oldEmployeeAdjustmentID, employeeAdjustmentID);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public Adjustmenttype getAdjustmentTypeCode() {
        return adjustmentTypeCode;
    }

    public void setAdjustmentTypeCode(Adjustmenttype adjustmentTypeCode) {
        Adjustmenttype oldAdjustmentTypeCode = this.adjustmentTypeCode;
        this.adjustmentTypeCode = adjustmentTypeCode;
        changeSupport.firePropertyChange("adjustmentTypeCode", oldAdjustmentTypeCode, adjustmentTypeCode);
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        double oldAmount = this.amount;
        this.amount = amount;
        // The primitive old and new values are boxed to Double when passed to the event.
        changeSupport.firePropertyChange("amount", oldAmount, amount);
    }

    public double getPaid() {
        return paid;
    }

    public void setPaid(double paid) {
        double oldPaid = this.paid;
        this.paid = paid;
        changeSupport.firePropertyChange("paid", oldPaid, paid);
    }

    public double getMonthly() {
        return monthly;
    }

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

    public Period getPeriodStart() {
        return periodStart;
    }

    public void setPeriodStart(Period periodStart) {
        Period oldPeriodStart = this.periodStart;
        this.periodStart = periodStart;
        changeSupport.firePropertyChange("periodStart", oldPeriodStart, periodStart);
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        String oldRemarks = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, remarks);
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

    public List<Adjustment> getAdjustmentList() {
        return adjustmentList;
    }

    public void setAdjustmentList(List<Adjustment> adjustmentList) {
        // Unlike the other setters, this one fires no change event and keeps whatever list it is
        // given, including null.
        this.adjustmentList = adjustmentList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash depends only on the id, so it is 0 while the entity is unsaved and changes once
        // a key is assigned.
        hash += (employeeAdjustmentID != null ? employeeAdjustmentID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Employeeadjustment)) {
            return false;
        }
        Employeeadjustment other = (Employeeadjustment) object;
        // Returns false when only this id is null or when the ids differ; two instances whose ids
        // are both null fall through to true.
        if ((this.employeeAdjustmentID == null && other.employeeAdjustmentID != null) || (this.employeeAdjustmentID != null && !this.employeeAdjustmentID.equals(other.employeeAdjustmentID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "entity.Employeeadjustment[ employeeAdjustmentID=" + employeeAdjustmentID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        // Exposes the generated id as the key required by BaseEntity.
        return employeeAdjustmentID;
    }

    @Override
    public String getSaveError() {
        // No field checks run here, so this entity always answers with msgNoError().
        return msgNoError();
    }
}
