/*
 * Maps the period table to a bean describing one payroll period by its start and end dates, a
 * quincena number and a month string. Setters hand old and new values to the inherited
 * changeSupport. Identity, hashing and getPrimarykey use only periodID, while toString builds a
 * label from the month and the quincena.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A payroll period: one quincena of a month. Quincena 1 runs from the 1st to the 15th and quincena
 * 2 from the 16th to the last day. YearMonth holds the month as 'yyyyMM'.
 */
@Entity
@Table(name = "period")
public class Period extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Basic(optional = false)
    @Column(name = "PeriodID", nullable = false)
    private Integer periodID;

    /**
     * Start and end keep only the calendar date; nothing here checks that the start falls before
     * the end or that the dates match the quincena.
     */
    @Column(name = "PeriodStart")
    @Temporal(TemporalType.DATE)
    private Date periodStart;

    @Column(name = "PeriodEnd")
    @Temporal(TemporalType.DATE)
    private Date periodEnd;

    /**
     * Primitive int: a fresh Period reads 0 until setQuincena is called, and the column cannot be
     * null.
     */
    @Basic(optional = false)
    @Column(name = "Quincena", nullable = false)
    private int quincena;

    /**
     * At most 6 characters; the format is not checked here.
     */
    @Column(name = "YearMonth", length = 6)
    private String yearMonth;

    public Period() {
    }

    public Integer getPeriodID() {
        return periodID;
    }

    public void setPeriodID(Integer periodID) {
        Integer oldPeriodID = this.periodID;
        this.periodID = periodID;
        changeSupport.firePropertyChange("periodID", oldPeriodID, periodID);
    }

    public Date getPeriodStart() {
        // Returns the stored Date object itself, so editing it in place skips the change event.
        return periodStart;
    }

    public void setPeriodStart(Date periodStart) {
        Date oldPeriodStart = this.periodStart;
        this.periodStart = periodStart;
        changeSupport.firePropertyChange("periodStart", oldPeriodStart, periodStart);
    }

    public Date getPeriodEnd() {
        return periodEnd;
    }

    public void setPeriodEnd(Date periodEnd) {
        Date oldPeriodEnd = this.periodEnd;
        this.periodEnd = periodEnd;
        changeSupport.firePropertyChange("periodEnd", oldPeriodEnd, periodEnd);
    }

    public int getQuincena() {
        return quincena;
    }

    public void setQuincena(int quincena) {
        int oldQuincena = this.quincena;
        this.quincena = quincena;
        changeSupport.firePropertyChange("quincena", oldQuincena, quincena);
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        String oldYearMonth = this.yearMonth;
        this.yearMonth = yearMonth;
        changeSupport.firePropertyChange("yearMonth", oldYearMonth, yearMonth);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Integer.hashCode is the value itself: period 17 hashes to 17, and an unset one hashes to
        // 0.
        hash += (periodID != null ? periodID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Period)) {
            return false;
        }
        Period other = (Period) object;
        // Two periods with the same periodID are equal even if their dates or quincena differ.
        if ((this.periodID == null && other.periodID != null) || (this.periodID != null && !this.periodID.equals(other.periodID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Example: yearMonth "202403" with quincena 2 gives "202403-2"; with yearMonth unset it
        // gives "null-2".
        return yearMonth + "-" + quincena;
    }

    @Override
    public Object getPrimarykey() {
        // Returns the Integer key, which may be null on an unsaved instance.
        return periodID;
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
