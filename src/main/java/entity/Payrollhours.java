/*
 * Holds one day of a payroll's time record as a JPA entity: up to three in/out punch pairs, the
 * hours derived from them, day-type flags, and links to its payroll, shift and leave. Most punch,
 * shift, leave and day-type setters store the value, fire a property change and call
 * recomputeHours. The in/out setters except the *Original ones also reject out-of-order first- and
 * second-pair punches and log a Dtradjustment when the value changed. recomputeHours writes late,
 * undertime, overtime, overbreak, total and night from the first two pairs, the shift and paid
 * leave. setOvertimeApproved and setNight then call the owning payroll's recomputeHours, so
 * payrollNo must be set before any of these setters run.
 */
package entity;

import java.io.Serializable;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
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
 * Maps to table payrollhours and implements the raw Comparable, so compareTo receives an untyped
 * Object and casts it.
 */
@Entity
@Table(name = "payrollhours")
public class Payrollhours extends BaseEntity implements Comparable, Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "PayrollHoursID", nullable = false)
    private Long payrollHoursID;
    /**
     * Sole key used by compareTo for ordering rows within a payroll.
     */
    @Basic(optional = false)
    @Column(name = "PayrollDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date payrollDate;
    /**
     * Only in1 through out2 feed recomputeHours; the third pair is stored and logged but not used
     * in any computed hours.
     */
    @Column(name = "In1")
    @Temporal(TemporalType.TIMESTAMP)
    private Date in1;
    @Column(name = "Out1")
    @Temporal(TemporalType.TIMESTAMP)
    private Date out1;
    @Column(name = "In2")
    @Temporal(TemporalType.TIMESTAMP)
    private Date in2;
    @Column(name = "Out2")
    @Temporal(TemporalType.TIMESTAMP)
    private Date out2;
    @Column(name = "In3")
    @Temporal(TemporalType.TIMESTAMP)
    private Date in3;
    @Column(name = "Out3")
    @Temporal(TemporalType.TIMESTAMP)
    private Date out3;
    /**
     * Hours worked from the first two punch pairs, written only by recomputeHours through
     * setTotal.
     */
    @Column(name = "Total")
    private Double total;
    /**
     * Time past the shift end, in hours; each write also rederives overtimeApproved.
     */
    @Column(name = "OvertimeActual")
    private Double overtimeActual;
    @Column(name = "OvertimeApproved")
    private Double overtimeApproved;
    /**
     * Entered separately from overtimeApproved; read only by the early night-differential step of
     * recomputeHours, and its setter does not trigger a recompute.
     */
    @Column(name = "OvertimeApprovedEarly")
    private Double overtimeApprovedEarly;
    @Column(name = "Overbreak")
    private Double overbreak;
    @Column(name = "Late")
    private Double late;
    @Column(name = "Undertime")
    private Double undertime;
    /**
     * Night-differential hours; a primitive, so it reads 0 rather than null when never computed.
     */
    @Column(name = "Night")
    private double night;
    /**
     * If legal, special or rest is true, recomputeHours writes no late or undertime and takes the
     * holiday/rest branch for night hours.
     */
    @Column(name = "Legal")
    private boolean legal;
    @Column(name = "Special")
    private boolean special;
    @Column(name = "Rest")
    private boolean rest;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    /**
     * Required owner; recomputeHours and the overtime-approved and night setters dereference it,
     * so it must be non-null before those run.
     */
    @JoinColumn(name = "PayrollNo", referencedColumnName = "PayrollNo", nullable = false)
    @ManyToOne(optional = false)
    private Payroll payrollNo;
    /**
     * Optional; when null there is no shift end, so recomputeHours writes no late, undertime or
     * overtime.
     */
    @JoinColumn(name = "ShiftCode", referencedColumnName = "ShiftCode")
    @ManyToOne()
    private Shift shiftCode;
    /**
     * Only a paid leave contributes hours, which first offset undertime and then late.
     */
    @JoinColumn(name = "LeaveID", referencedColumnName = "LeaveID")
    @ManyToOne()
    private Leaves leaveID;
    /**
     * Audit trail of punch edits; cascade ALL persists new adjustments with this row, and the
     * inverse side is Dtradjustment.payrollHoursID.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "payrollHoursID")
    private List<Dtradjustment> dtradjustmentList;

    /**
     * Calls the base create hook and builds an empty adjustment list so punch setters can append
     * to it before the row is ever loaded or saved.
     */
    public Payrollhours() {
        create();
        dtradjustmentList = new ArrayList<Dtradjustment>();
    }

    /**
     * Chains to the no-arg constructor first, then assigns payroll and date directly, which fires
     * no property events and runs no recompute.
     */
    public Payrollhours(Payroll payrollNo, Date payrollDate) {
        this();
        this.payrollNo = payrollNo;
        this.payrollDate = payrollDate;
    }

    public Long getPayrollHoursID() {
        return payrollHoursID;
    }

    /**
     * Every setter captures the old value before assigning so the change event can carry both;
     * PropertyChangeSupport skips the event when old and new are equal and non-null.
     */
    public void setPayrollHoursID(Long payrollHoursID) {
        Long oldPayrollHoursID = this.payrollHoursID;
        this.payrollHoursID = payrollHoursID;
        changeSupport.firePropertyChange("payrollHoursID", oldPayrollHoursID, payrollHoursID);
    }

    public Date getPayrollDate() {
        return payrollDate;
    }

    public void setPayrollDate(Date payrollDate) {
        Date oldPayrollDate = this.payrollDate;
        this.payrollDate = payrollDate;
        changeSupport.firePropertyChange("payrollDate", oldPayrollDate, payrollDate);
    }

    public Date getIn1() {
        return in1;
    }

    public void setIn1(Date in1) {
        // Rejects the new value silently when it is after out1, e.g. in1 09:00 with out1 08:30
        // leaves in1 unchanged and logs nothing.
        if (in1 != null && out1 != null && in1.after(out1)) {
            return;
        }

        Date oldIn1 = this.in1;
        this.in1 = in1;
        changeSupport.firePropertyChange("in1", oldIn1, in1);
        // Recompute comes before the adjustment log, so derived fields already reflect the edit
        // when the adjustment is recorded.
        recomputeHours();
        addDtrAdjustment("I1", oldIn1, in1);
    }

    public Date getOut1() {
        return out1;
    }

    public void setOut1(Date out1) {
        // out1 must fall between in1 and in2; each bound is checked only when that punch exists,
        // and clearing to null is always allowed.
        if (out1 != null && ((in1 != null && out1.before(in1)) || (in2 != null && out1.after(in2)))) {
            return;
        }

        Date oldOut1 = this.out1;
        this.out1 = out1;
        changeSupport.firePropertyChange("out1", oldOut1, out1);
        recomputeHours();
        addDtrAdjustment("O1", oldOut1, out1);
    }

    public Date getIn2() {
        return in2;
    }

    public void setIn2(Date in2) {
        // in2 must fall between out1 and out2, with the same null handling as setOut1.
        if (in2 != null && ((out1 != null && in2.before(out1)) || (out2 != null && in2.after(out2)))) {
            return;
        }

        Date oldIn2 = this.in2;
        this.in2 = in2;
        changeSupport.firePropertyChange("in2", oldIn2, in2);
        recomputeHours();
        addDtrAdjustment("I2", oldIn2, in2);
    }

    public Date getOut2() {
        return out2;
    }

    public void setOut2(Date out2) {
        // out2 must not be before in1 or in2; later punches are not checked.
        if (out2 != null && ((in1 != null && out2.before(in1)) || (in2 != null && out2.before(in2)))) {
            return;
        }

        Date oldOut2 = this.out2;
        this.out2 = out2;
        changeSupport.firePropertyChange("out2", oldOut2, out2);
        recomputeHours();
        addDtrAdjustment("O2", oldOut2, out2);
    }

    public Date getIn3() {
        return in3;
    }

    /**
     * The third pair has no ordering checks, so any value is accepted.
     */
    public void setIn3(Date in3) {
        Date oldIn3 = this.in3;
        this.in3 = in3;
        changeSupport.firePropertyChange("in3", oldIn3, in3);
        recomputeHours();
        addDtrAdjustment("I3", oldIn3, in3);
    }

    public Date getOut3() {
        return out3;
    }

    public void setOut3(Date out3) {
        Date oldOut3 = this.out3;
        this.out3 = out3;
        changeSupport.firePropertyChange("out3", oldOut3, out3);
        recomputeHours();
        addDtrAdjustment("O3", oldOut3, out3);
    }

    // sets the punch without recording a DTR adjustment
    public void setIn1Original(Date in1) {
        // Unlike setIn1, this variant skips the ordering check as well as the adjustment log, so
        // loaded punches are always accepted.
        Date oldIn1 = this.in1;
        this.in1 = in1;
        changeSupport.firePropertyChange("in1", oldIn1, in1);
        recomputeHours();
    }

    public void setOut1Original(Date out1) {
        Date oldOut1 = this.out1;
        this.out1 = out1;
        changeSupport.firePropertyChange("out1", oldOut1, out1);
        recomputeHours();
    }

    /**
     * Takes java.sql.Time, a Date subclass, so it can be stored into the Date field directly.
     */
    public void setIn2Original(Time in2) {
        Date oldIn2 = this.in2;
        this.in2 = in2;
        changeSupport.firePropertyChange("in2", oldIn2, in2);
        recomputeHours();
    }

    public void setOut2Original(Time out2) {
        Date oldOut2 = this.out2;
        this.out2 = out2;
        changeSupport.firePropertyChange("out2", oldOut2, out2);
        recomputeHours();
    }

    public void setIn3Original(Date in3) {
        Date oldIn3 = this.in3;
        this.in3 = in3;
        changeSupport.firePropertyChange("in3", oldIn3, in3);
        recomputeHours();
    }

    public void setOut3Original(Date out3) {
        Date oldOut3 = this.out3;
        this.out3 = out3;
        changeSupport.firePropertyChange("out3", oldOut3, out3);
        recomputeHours();
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        Double oldTotal = this.total;
        this.total = total;
        changeSupport.firePropertyChange("total", oldTotal, total);
    }

    public Double getOvertimeActual() {
        return overtimeActual;
    }

    public void setOvertimeActual(Double overtimeActual) {
        Double oldOvertimeActual = this.overtimeActual;
        this.overtimeActual = overtimeActual;
        changeSupport.firePropertyChange("overtimeActual", oldOvertimeActual, overtimeActual);
        
        // approved overtime: actual minus 1 hr (except on rest shift), rounded down to half hours
        if (overtimeActual != null && overtimeActual >=1.5) {
            // shiftCode must be non-null here whenever actual overtime is 1.5 hours or more.
            // Decrementing the parameter does not touch the stored field, which keeps the full
            // actual value.
            if (!shiftCode.getShiftCode().equals("REST")){
                overtimeActual--;
            }
            // Floors to whole half-hours: 2.7 actual on a non-REST shift becomes 1.7,
            // floor(3.4)=3, approved 1.5; on REST it stays 2.7, floor(5.4)=5, approved 2.5; 1.2
            // actual gives null.
            int halfHours = (int)Math.floor(overtimeActual * 2);
            setOvertimeApproved(halfHours * 0.5);
        } else {
            setOvertimeApproved(null);
        }
    }

    public Double getOvertimeApproved() {
        return overtimeApproved;
    }

    public void setOvertimeApproved(Double overtimeApproved) {
        Double oldOvertimeApproved = this.overtimeApproved;
        this.overtimeApproved = overtimeApproved;
        changeSupport.firePropertyChange("overtimeApproved", oldOvertimeApproved, overtimeApproved);
        // Calls the owning payroll's recomputeHours after every change, including the null written
        // at the start of each recomputeHours run.
        payrollNo.recomputeHours();
    }

    public Double getOvertimeApprovedEarly() {
        return overtimeApprovedEarly;
    }

    public void setOvertimeApprovedEarly(Double overtimeApprovedEarly) {
        Double oldOvertimeApprovedEarly = this.overtimeApprovedEarly;
        this.overtimeApprovedEarly = overtimeApprovedEarly;
        changeSupport.firePropertyChange("overtimeApprovedEarly", oldOvertimeApprovedEarly, overtimeApprovedEarly);
    }

    public Double getOverbreak() {
        return overbreak;
    }

    public void setOverbreak(Double overbreak) {
        Double oldOverbreak = this.overbreak;
        this.overbreak = overbreak;
        changeSupport.firePropertyChange("overbreak", oldOverbreak, overbreak);
    }

    public Double getLate() {
        return late;
    }

    public void setLate(Double late) {
        Double oldLate = this.late;
        this.late = late;
        changeSupport.firePropertyChange("late", oldLate, late);
    }

    public Double getUndertime() {
        return undertime;
    }

    public void setUndertime(Double undertime) {
        Double oldUndertime = this.undertime;
        this.undertime = undertime;
        changeSupport.firePropertyChange("undertime", oldUndertime, undertime);
    }

    public double getNight() {
        return night;
    }

    public void setNight(double night) {
        double oldNight = this.night;
        this.night = night;
        changeSupport.firePropertyChange("night", oldNight, night);
        // Like setOvertimeApproved, hands every night change to the owning payroll's
        // recomputeHours.
        payrollNo.recomputeHours();
    }

    public boolean getLegal() {
        return legal;
    }

    public void setLegal(boolean legal) {
        boolean oldLegal = this.legal;
        this.legal = legal;
        changeSupport.firePropertyChange("legal", oldLegal, legal);
        // Day type controls whether late and undertime apply and which night branch runs, so the
        // whole day is recomputed.
        recomputeHours();
    }

    public boolean getSpecial() {
        return special;
    }

    public void setSpecial(boolean special) {
        boolean oldSpecial = this.special;
        this.special = special;
        changeSupport.firePropertyChange("special", oldSpecial, special);
        recomputeHours();
    }

    public boolean getRest() {
        return rest;
    }

    public void setRest(boolean rest) {
        boolean oldRest = this.rest;
        this.rest = rest;
        changeSupport.firePropertyChange("rest", oldRest, rest);
        recomputeHours();
    }

    public Shift getShiftCode() {
        return shiftCode;
    }

    public void setShiftCode(Shift shiftCode) {
        Shift oldShiftCode = this.shiftCode;
        this.shiftCode = shiftCode;
        changeSupport.firePropertyChange("shiftCode", oldShiftCode, shiftCode);
        // A shift whose code is REST marks the day as rest and any other shift clears the flag.
        // setRest already recomputes, so recomputeHours runs twice per shift change.
        if (shiftCode != null && shiftCode.getShiftCode().equals("REST")) {
            setRest(true);
        } else {
            setRest(false);
        }
        recomputeHours();
    }

    public Leaves getLeaveID() {
        return leaveID;
    }

    /**
     * Changing the leave changes the paid hours that offset undertime and late, hence the
     * recompute.
     */
    public void setLeaveID(Leaves leaveID) {
        Leaves oldLeaveID = this.leaveID;
        this.leaveID = leaveID;
        changeSupport.firePropertyChange("leaveID", oldLeaveID, leaveID);
        recomputeHours();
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

    public Payroll getPayrollNo() {
        return payrollNo;
    }

    public void setPayrollNo(Payroll payrollNo) {
        Payroll oldPayrollNo = this.payrollNo;
        this.payrollNo = payrollNo;
        // The event name is "payroll", not the field name, so listeners must register for that
        // name.
        changeSupport.firePropertyChange("payroll", oldPayrollNo, payrollNo);
    }

    @Override
    public int hashCode() {
        // Hashes by ID only; before the identity column assigns one, every instance hashes to 0.
        int hash = 0;
        hash += (payrollHoursID != null ? payrollHoursID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Payrollhours)) {
            return false;
        }
        Payrollhours other = (Payrollhours) object;
        if ((this.payrollHoursID == null && other.payrollHoursID != null) || (this.payrollHoursID != null && !this.payrollHoursID.equals(other.payrollHoursID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "";
    }

    @Override
    public Object getPrimarykey() {
        return payrollHoursID;
    }

    @Override
    public String getSaveError() {
        return msgNoError();
    }

    @Override
    public int compareTo(Object t) {
        // Orders by payroll date only; equal dates return 0.
        if (payrollDate.after(((Payrollhours) t).getPayrollDate())) {
            return 1;
        } else if (payrollDate.before(((Payrollhours) t).getPayrollDate())) {
            return -1;
        } else {
            return 0;
        }
    }

    public void recomputeHours() {
        // Skips all computing while the parent payroll has no number yet, leaving every derived
        // field at its previous value.
        if (payrollNo.getPayrollNo() == null) {
            return; //workaround!!! wag na sha magcompute habang new pa yung payroll
        }

        double hours = 0;
        // Paid leave hours act as a budget: consumed first against undertime, and any remainder
        // against late or added to overtime.
        double leave = 0;

        if (leaveID != null && leaveID.isPaid()) {
            leave = leaveID.getHours();
        }

        // The day ends at out2, or at out1 when the second pair has no out.
        Date lastOut = out2;
        if (lastOut == null) {
            lastOut = out1;
        }

        Date tmpIn1 = in1;
        // Early arrival is not credited: in1 07:40 on an 08:00 shift is counted from 08:00. When
        // in1 is missing, in2 starts the day and is not clamped.
        if (shiftCode != null && in1 != null && shiftCode.getIn1() != null && in1.before(shiftCode.getIn1())) {
            tmpIn1 = shiftCode.getIn1();
        }

        if (in1 == null) {
            tmpIn1 = in2;
        }

        // With both out1 and in2 present the two segments are summed, so the lunch gap is
        // excluded: 08:00-12:00 plus 13:00-17:30 gives 4 + 4.5 = 8.5.
        if (out1 != null && in2 != null) {
            if (tmpIn1 != null && out1 != null && out1.getTime() > tmpIn1.getTime()) {
                // The divisions by 1000 and 60 are integer divisions on long, so seconds and then
                // leftover seconds of a minute are dropped before the final /60.0; 90 seconds
                // yields 1/60 hour.
                hours += (out1.getTime() - tmpIn1.getTime()) / 1000 / 60 / 60.0;
            }
            if (in2 != null && out2 != null && out2.getTime() > in2.getTime()) {
                hours += (out2.getTime() - in2.getTime()) / 1000 / 60 / 60.0;
            }
        } else if (tmpIn1 != null && lastOut != null) {
            // Without both out1 and in2, a single span runs from the start to the last out, so any
            // break inside it is counted as worked time.
            hours += (lastOut.getTime() - tmpIn1.getTime()) / 1000 / 60 / 60.0;
        }

        //update late and undertime fields

        setLate(null);
        // Clears the derived fields first so a day that no longer qualifies loses stale values;
        // clearing overtimeActual also clears overtimeApproved.
        setUndertime(null);
        setOvertimeActual(null);
        // Shift end comes from the shift's out2, else its out1, else from the start time plus 10
        // hours for FLEX10 or 8 hours otherwise: start 09:15 gives 17:15.
        Time shiftOut = null;
        if (shiftCode != null && shiftCode.getOut2() != null) {
            shiftOut = shiftCode.getOut2();
        } else if (shiftCode != null && shiftCode.getOut1() != null) {
            shiftOut = shiftCode.getOut1();
        } else if (tmpIn1 != null) {
            if (shiftCode != null && shiftCode.getShiftCode().equals("FLEX10")) {
                shiftOut = new Time(tmpIn1.getTime() + 10 * 60 * 60 * 1000);
            } else {
                shiftOut = new Time(tmpIn1.getTime() + 8 * 60 * 60 * 1000);
            }
        }

        if (lastOut != null && shiftCode != null) {
            // Undertime applies only on ordinary days, when none of rest, special or legal is set
            // and the day ended before the shift end.
            if (!rest && !special && !legal && shiftOut != null && lastOut.compareTo(shiftOut) < 0) {
                setOvertimeActual(null);
                //out is before shift so write undertime
                Double tempUndertime = (shiftOut.getTime() - lastOut.getTime()) / 1000 / 60 / 60.0;

                // undertime over 4 hrs excludes the shift break
                if (tempUndertime > 4 && shiftCode.getBreakTime() != null) {
                    tempUndertime = tempUndertime - getShiftCode().getBreakTime();
                }

                // Paid leave covers undertime first: undertime 3 with leave 4 gives undertime 0
                // and leaves 1 hour for late; with leave 2 it gives undertime 1 and leave 0.
                if (leave > tempUndertime) {
                    leave = leave - tempUndertime;
                    tempUndertime = 0d;
                } else {
                    tempUndertime = tempUndertime - leave;
                    leave = 0d;
                }

                //undertimes is computed in 1 hr intervals
                tempUndertime = Math.ceil(tempUndertime);
                // Rounding is up, so leaving 15 minutes early gives 0.25, recorded as 1.0.
                setUndertime(tempUndertime);
            } else {
                // Overtime is time past the shift end plus any unused leave: shift end 17:00, out
                // 19:30, no leave gives 2.5 actual and, on a non-REST shift, 1.5 approved.
                if (shiftOut != null && lastOut.compareTo(shiftOut) > 0) {
                    //out is after shift so write overtime
                    setOvertimeActual((lastOut.getTime() - shiftOut.getTime()) / 1000 / 60 / 60.0 + leave);
                }

                // On rest days every worked hour counts as overtime, replacing the after-shift
                // figure just written.
                if (rest) {
                    setOvertimeActual(hours);
                }
            }
        }

        // Late applies only on ordinary days, when the counted start is after the shift start.
        if (tmpIn1 != null && shiftCode != null && shiftCode.getIn1() != null && !rest && !special && !legal
                && tmpIn1.compareTo(getShiftCode().getIn1()) > 0) {
            //in is after shift so write late (add left-over leaves)
            Double tempLate = (tmpIn1.getTime() - getShiftCode().getIn1().getTime()) / 1000 / 60 / 60.0;

            if (leave > 0) {
                if (leave > tempLate) {
                    leave = leave - tempLate;
                    tempLate = 0d;
                } else {
                    tempLate = tempLate - leave;
                    leave = 0d;
                }
            }
            // Leftover leave is applied before rounding up: start 08:20 on an 08:00 shift is 0.333
            // late, recorded as 1.0, or 0.0 if 0.5 leave hours remain.
            setLate(Math.ceil(tempLate));
        }

        //update total field
        double shiftBreak = 0.0;
        if (shiftCode != null && shiftCode.getBreakTime() != null) {
            shiftBreak = shiftCode.getBreakTime();
        }

        double lunchBreak;
        // The break is the real gap between out1 and in2 when in2 is later; otherwise the shift's
        // break time is assumed, which gives no overbreak.
        if (in2 != null && out1 != null && in2.getTime() > out1.getTime()) {
            lunchBreak = (in2.getTime() - out1.getTime()) / 1000 / 60 / 60.0;
        } else if (in1 != null && in2 != null) {
            lunchBreak = shiftBreak;
        } else {
            lunchBreak = shiftBreak;
        }

        //overbreak is the break taken beyond the shift break
        if (lunchBreak > shiftBreak) {
            // Only the excess counts: gap 12:00-13:20 is 1.333 hours against a 1-hour shift break,
            // giving 0.333 overbreak.
            setOverbreak(lunchBreak - shiftBreak);
        } else {
            setOverbreak(0d);
        }

        setTotal(hours);

        //night differential computation
        double dNight = 0;
        // Ordinary days earn night hours from early overtime before 06:00 and late overtime after
        // 22:00; holiday and rest days use only the later branch.
        if (!rest && !legal && !special) {
            //normal 8 hrs work
            if (shiftCode != null && shiftCode.getIn1() != null && overtimeApprovedEarly != null) {
                //night diff start between in time and 6am
                Calendar inMinusOT = Calendar.getInstance();
                inMinusOT.setTime(shiftCode.getIn1());
                Double minutes = overtimeApprovedEarly * 60;
                inMinusOT.add(Calendar.MINUTE, minutes.intValue() * -1);

                Calendar sixAM = Calendar.getInstance();
                sixAM.set(1970, Calendar.JANUARY, 1, 0, 0, 0);
                sixAM.set(Calendar.HOUR_OF_DAY, 6);

                if (inMinusOT.compareTo(sixAM) < 0) {
                    // Subtracts the early start's clock time from 06:00: a 04:30 start leaves
                    // 01:30 on the epoch date. Adding the zone's raw offset turns that local time
                    // back into 1.5 hours.
                    sixAM.add(Calendar.HOUR_OF_DAY, inMinusOT.get(Calendar.HOUR_OF_DAY) * -1);
                    sixAM.add(Calendar.MINUTE, inMinusOT.get(Calendar.MINUTE) * -1);

                    dNight += ((sixAM.getTime().getTime() + sixAM.getTimeZone().getRawOffset()) / 1000 / 60 / 60.0);
                }
            }

            // Uses only the shift's out2, extended by approved overtime; a shift with no out2 gets
            // no late night hours here.
            if (shiftCode != null && shiftCode.getOut2() != null && overtimeApproved != null) {
                //night diff start between out time and 10pm
                Calendar outPlusOT = Calendar.getInstance();
                outPlusOT.setTime(shiftCode.getOut2());
                Double minutes = overtimeApproved * 60;
                outPlusOT.add(Calendar.MINUTE, minutes.intValue());

                Calendar tenPM = Calendar.getInstance();
                tenPM.set(1970, Calendar.JANUARY, 1, 0, 0, 0);
                tenPM.set(Calendar.HOUR_OF_DAY, 22);

                if (outPlusOT.compareTo(tenPM) > 0) {
                    // Subtracting 22 hours leaves the time past 22:00 as an epoch-date local time:
                    // out2 20:00 with 3.5 approved gives 23:30, so 1.5 night hours, capped at 8.
                    outPlusOT.add(Calendar.HOUR_OF_DAY, -22);
                    double tempNight = (outPlusOT.getTime().getTime() + outPlusOT.getTimeZone().getRawOffset()) / 1000 / 60 / 60.0;
                    if (tempNight > 8) {
                        tempNight = 8;
                    }
                    dNight += tempNight;
                }
            }
        } else if (overtimeApproved != null && (in1 != null || (shiftCode != null && shiftCode.getIn1() != null))) {
            //reg holiday, spl holiday, or rest day
            Calendar inPlusOT = Calendar.getInstance();

            if (shiftCode != null && shiftCode.getIn1() != null) {
                inPlusOT.setTime(shiftCode.getIn1());
            } else {
                inPlusOT.setTime(in1);
            }

            Double minutes = overtimeApproved * 60;
            inPlusOT.add(Calendar.MINUTE, minutes.intValue());

            Calendar tenPM = Calendar.getInstance();
            tenPM.set(1970, Calendar.JANUARY, 1, 0, 0, 0);
            tenPM.set(Calendar.HOUR_OF_DAY, 22);

            if (inPlusOT.compareTo(tenPM) > 0) {
                inPlusOT.add(Calendar.HOUR_OF_DAY, -22);
                dNight += ((inPlusOT.getTime().getTime() + inPlusOT.getTimeZone().getRawOffset()) / 1000 / 60 / 60.0);
            }
        }
        // Written through the setter so the owning payroll recomputes from the new night value.
        setNight(dNight);
    }

    /**
     * Logs one punch edit as an adjustment with status 'A', this row as back-reference, the punch
     * code (I1-O3) and the old and new times, and adds it to the cascaded list so it is saved with
     * the row.
     */
    private void addDtrAdjustment(String type, Date originalTime, Date editedTime) {
        if (originalTime == null && editedTime == null) {
            //wala naman nagbago
            return;
        }

        // Logs only real changes, compared by Date.equals on milliseconds: 08:00 to 08:00 logs
        // nothing, null to 08:00 or 08:00 to null logs one entry.
        if ((originalTime != null && !originalTime.equals(editedTime)) || (originalTime == null && editedTime != null)) {
            Dtradjustment d = new Dtradjustment();
            d.create();
            d.setStatus('A');
            d.setPayrollHoursID(this);
            d.setType(type);
            d.setOriginalTime(originalTime);
            d.setEditedTime(editedTime);
            dtradjustmentList.add(d);
        }
    }
}
