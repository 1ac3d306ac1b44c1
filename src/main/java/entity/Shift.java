/*
 * Maps the shift table to a bean holding a shift code, two pairs of in and out times of day and a
 * break length. Setters send old and new values to the inherited changeSupport. Equality, hashing,
 * toString and getPrimarykey all rest on shiftCode alone.
 */
package entity;

import java.io.Serializable;
import java.sql.Time;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A work shift: the in and out times of its two halves and the break it allows. The times are
 * times of day kept on 1970-01-01. A shift without times (REST) marks a rest day.
 */
@Entity
@Table(name = "shift")
public class Shift extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Caller-assigned code of up to 10 characters; there is no generator, so it must be set before
     * saving.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "ShiftCode", nullable = false, length = 10)
    private String shiftCode;

    /**
     * Each time column is nullable and mapped as java.sql.Time, so callers must check for null
     * before comparing or subtracting times.
     */
    @Column(name = "In1")
    private Time in1;

    @Column(name = "Out1")
    private Time out1;

    @Column(name = "In2")
    private Time in2;

    @Column(name = "Out2")
    private Time out2;

    /**
     * A boxed Double, unlike the primitive doubles in other entities: it can be null, and unboxing
     * an unset break throws NullPointerException.
     */
    @Column(name = "BreakTime")
    private Double breakTime;

    public Shift() {
    }

    public String getShiftCode() {
        return shiftCode;
    }

    public void setShiftCode(String shiftCode) {
        String oldShiftCode = this.shiftCode;
        this.shiftCode = shiftCode;
        changeSupport.firePropertyChange("shiftCode", oldShiftCode, shiftCode);
    }

    public Time getIn1() {
        // Returns the stored Time object itself, so changing it in place bypasses the change
        // event.
        return in1;
    }

    public void setIn1(Time in1) {
        // The old time is read first so the event can carry both values.
        Time oldIn1 = this.in1;
        this.in1 = in1;
        changeSupport.firePropertyChange("in1", oldIn1, in1);
    }

    public Time getOut1() {
        return out1;
    }

    public void setOut1(Time out1) {
        Time oldOut1 = this.out1;
        this.out1 = out1;
        changeSupport.firePropertyChange("out1", oldOut1, out1);
    }

    public Time getIn2() {
        return in2;
    }

    public void setIn2(Time in2) {
        Time oldIn2 = this.in2;
        this.in2 = in2;
        changeSupport.firePropertyChange("in2", oldIn2, in2);
    }

    public Time getOut2() {
        return out2;
    }

    public void setOut2(Time out2) {
        Time oldOut2 = this.out2;
        this.out2 = out2;
        changeSupport.firePropertyChange("out2", oldOut2, out2);
    }

    public Double getBreakTime() {
        return breakTime;
    }

    public void setBreakTime(Double breakTime) {
        Double oldBreakTime = this.breakTime;
        this.breakTime = breakTime;
        changeSupport.firePropertyChange("breakTime", oldBreakTime, breakTime);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Hash of the code string, or 0 for an unset code.
        hash += (shiftCode != null ? shiftCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Shift)) {
            return false;
        }
        Shift other = (Shift) object;
        // Only the codes are compared, so two shifts with the same code but different times are
        // equal.
        if ((this.shiftCode == null && other.shiftCode != null) || (this.shiftCode != null && !this.shiftCode.equals(other.shiftCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the code alone, or null when it is unset.
        return shiftCode;
    }

    @Override
    public Object getPrimarykey() {
        return shiftCode;
    }

    @Override
    public String getSaveError() {
        // No shift-specific check of the times is made; the inherited msgNoError() supplies the
        // result.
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
