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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "employeeweight")
public class Employeeweight extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database assigns this on insert, so it stays null until the record is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "EmployeeWeightID", nullable = false)
    private Integer employeeweightID;

    @Basic(optional = false)
    @Column(name = "Date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date date;

    @Basic(optional = false)
    @Column(name = "IDNo")
    private String idNo;

    @Basic(optional = false)
    @Column(name = "Weight")
    private Double weight;

    @Basic(optional = false)
    @Column(name = "BP1")
    private Double bp1;

    @Basic(optional = false)
    @Column(name = "BP2")
    private Double bp2;

    /**
     * Transient, so it is never written to or read from the table and only lives in memory for
     * binding and display.
     */
    @Transient
    private Employee employeeCode;

    /**
     * The no-argument constructor stamps the current time; the field constructor takes its date as
     * given and fires no change events.
     */
    public Employeeweight() {
        date = new Date();
    }

    public Employeeweight(Date date, Double weight, String idNo, Double bp1, Double bp2) {
        this.date = date;
        this.weight = weight;
        this.idNo = idNo;
        this.bp1 = bp1;
        this.bp2 = bp2;
    }

    public Integer getEmployeeWeightID() {
        return employeeweightID;
    }

    public void setEmployeeWeightID(Integer employeeweightID) {
        Integer oldEmployeeWeightID = this.employeeweightID;
        this.employeeweightID = employeeweightID;
        changeSupport.firePropertyChange("employeeweightID", oldEmployeeWeightID, employeeweightID);
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        Date oldDate = this.date;
        this.date = date;
        changeSupport.firePropertyChange("date", oldDate, date);
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        String oldIdNo = this.idNo;
        this.idNo = idNo;
        changeSupport.firePropertyChange("idNo", oldIdNo, idNo);
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        Double oldWeight = this.weight;
        this.weight = weight;
        changeSupport.firePropertyChange("weight", oldWeight, weight);
    }

    public Double getBp1() {
        return bp1;
    }

    public void setBp1(Double bp1) {
        Double oldBp1 = this.bp1;
        this.bp1 = bp1;
        changeSupport.firePropertyChange("bp1", oldBp1, bp1);
    }

    public Double getBp2() {
        return bp2;
    }

    public void setBp2(Double bp2) {
        Double oldBp2 = this.bp2;
        this.bp2 = bp2;
        changeSupport.firePropertyChange("bp2", oldBp2, bp2);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    @Override
    public int hashCode() {
        // Built from the id alone, so every unsaved record hashes to 0.
        int hash = 0;
        hash += (employeeweightID != null ? employeeweightID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Two records are equal when their ids match, both null included, as in hashCode.
        if (!(object instanceof Employeeweight)) {
            return false;
        }
        Employeeweight other = (Employeeweight) object;
        // Unsaved records, whose ids are both null, compare as equal to one another.
        if ((this.employeeweightID == null && other.employeeweightID != null) || (this.employeeweightID != null && !this.employeeweightID.equals(other.employeeweightID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Always empty, so this record renders blank wherever it is shown through toString.
        return "";
    }

    @Override
    public Object getPrimarykey() {
        return employeeweightID;
    }

    @Override
    public String getSaveError() {
        // Checks run in this order and only the first missing value is reported; a record missing
        // both idNo and weight gets the "ID No" message.
        if (idNo == null) {
            return msgValueRequired("ID No");
        }

        if (date == null) {
            return msgValueRequired("Date");
        }

        if (weight == null) {
            return msgValueRequired("Weight");
        }

        return msgNoError();
    }

    /**
     * No audit data is kept here: these getters return null and the matching setters discard what
     * they are given.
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
