/*
 * Maps the settings table to a bean that holds a reference to a Period row and three contribution
 * ratios. Each setter passes old and new values to the inherited changeSupport, so bound views
 * follow edits. Identity, hashing and getPrimarykey use settingsID only; the period and ratios
 * take no part in equality.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * The program settings: the current period and the share of the monthly SSS, PhilHealth and
 * Pag-IBIG contributions taken in the first quincena.
 */
@Entity
@Table(name = "settings")
public class Settings extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Basic(optional = false)
    @Column(name = "SettingsID", nullable = false)
    private Integer settingsID;

    /**
     * Despite its name, this field holds the Period entity, joined on the PeriodID column; the
     * mapping marks the link as required and not nullable.
     */
    @JoinColumn(name = "PeriodID", referencedColumnName = "PeriodID", nullable = false)
    @ManyToOne(optional = false)
    private Period periodID;

    /**
     * The three ratios are primitive doubles: a new instance reads 0.0 for each, the columns
     * cannot be null, and nothing here limits them to any range.
     */
    @Basic(optional = false)
    @Column(name = "SssRatio", nullable = false)
    private double sssRatio;

    @Basic(optional = false)
    @Column(name = "PhilhealthRatio", nullable = false)
    private double philhealthRatio;

    @Basic(optional = false)
    @Column(name = "PagibigRatio", nullable = false)
    private double pagibigRatio;

    public Settings() {
    }

    public Integer getSettingsID() {
        return settingsID;
    }

    public void setSettingsID(Integer settingsID) {
        Integer oldSettingsID = this.settingsID;
        this.settingsID = settingsID;
        changeSupport.firePropertyChange("settingsID", oldSettingsID, settingsID);
    }

    public Period getPeriodID() {
        // Returns the linked Period object, not an Integer; that Period's own getPeriodID() gives
        // the key.
        return periodID;
    }

    public void setPeriodID(Period periodID) {
        // The previous Period is kept so the change event can report which period was replaced.
        Period oldPeriodID = this.periodID;
        this.periodID = periodID;
        changeSupport.firePropertyChange("periodID", oldPeriodID, periodID);
    }

    public double getSssRatio() {
        return sssRatio;
    }

    public void setSssRatio(double sssRatio) {
        // The old ratio is read before the write so the event carries both doubles.
        double oldSssRatio = this.sssRatio;
        this.sssRatio = sssRatio;
        changeSupport.firePropertyChange("sssRatio", oldSssRatio, sssRatio);
    }

    public double getPhilhealthRatio() {
        return philhealthRatio;
    }

    public void setPhilhealthRatio(double philhealthRatio) {
        double oldPhilhealthRatio = this.philhealthRatio;
        this.philhealthRatio = philhealthRatio;
        changeSupport.firePropertyChange("philhealthRatio", oldPhilhealthRatio, philhealthRatio);
    }

    public double getPagibigRatio() {
        return pagibigRatio;
    }

    public void setPagibigRatio(double pagibigRatio) {
        double oldPagibigRatio = this.pagibigRatio;
        this.pagibigRatio = pagibigRatio;
        changeSupport.firePropertyChange("pagibigRatio", oldPagibigRatio, pagibigRatio);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Hash of the Integer key: settings 1 hashes to 1, and an unset one hashes to 0.
        hash += (settingsID != null ? settingsID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Settings)) {
            return false;
        }
        Settings other = (Settings) object;
        // Two Settings with the same ID are equal even if their periods or ratios differ.
        if ((this.settingsID == null && other.settingsID != null) || (this.settingsID != null && !this.settingsID.equals(other.settingsID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the key, for example "entity.Settings[ settingsID=1 ]".
        return "entity.Settings[ settingsID=" + settingsID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        return settingsID;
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
