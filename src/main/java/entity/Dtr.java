/*
 * Maps the dtr table of raw time-clock punches: a generated id, an ID No as plain text, and a full
 * timestamp. The ID No is a string rather than a relation, so a punch matches an employee only
 * when the text is equal. Every setter fires a property change, identity rests on the generated
 * id, saves are never refused, and the audit accessors are empty stubs.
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * One punch from the time clock: the employee's ID No and the date and time of the punch.
 */
@Entity
@Table(name = "dtr")
public class Dtr extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database assigns the value on insert through an identity column, so it is null on a
     * punch that has not been saved yet.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "DtrID", nullable = false)
    private Integer dtrID;

    /**
     * At most 15 characters, the same width as Employee's IDNo column; nothing here checks that an
     * employee with this value exists.
     */
    @Column(name = "IDNo", length = 15)
    private String idNo;

    /**
     * TIMESTAMP keeps both the date and the time of day, and a punch needs both.
     */
    @Column(name = "Date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date date;

    public Dtr() {
    }

    public Integer getDtrID() {
        return dtrID;
    }

    public void setDtrID(Integer dtrID) {
        Integer oldDtrID = this.dtrID;
        this.dtrID = dtrID;
        // Integer ids are compared with equals, so setting the same id again sends no event.
        changeSupport.firePropertyChange("dtrID", oldDtrID, dtrID);
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        String oldIdNo = this.idNo;
        this.idNo = idNo;
        changeSupport.firePropertyChange("idNo", oldIdNo, idNo);
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        Date oldDate = this.date;
        this.date = date;
        changeSupport.firePropertyChange("date", oldDate, date);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // While dtrID is still null, the hash is 0.
        hash += (dtrID != null ? dtrID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Dtr)) {
            return false;
        }
        Dtr other = (Dtr) object;
        if ((this.dtrID == null && other.dtrID != null) || (this.dtrID != null && !this.dtrID.equals(other.dtrID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the id, for example "entity.Dtr[ dtrID=42 ]", or null inside the brackets
        // before the punch is saved.
        return "entity.Dtr[ dtrID=" + dtrID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        // An Integer key, unlike the String codes of the lookup entities.
        return dtrID;
    }

    @Override
    public String getSaveError() {
        // No field is validated, so any punch may be saved.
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
     * BaseEntity.create calls this, so creating a punch stamps nothing.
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
