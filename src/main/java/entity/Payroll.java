/*
 * Holds one employee's pay record for one period and derives wages, government contributions,
 * withholding tax and net pay from the daily hour rows and adjustments. recomputeHours turns the
 * daily Payrollhours rows into day counts and hour totals, then calls recomputeTotalWages. Setting
 * the total starts a chain of setters: SSS, PhilHealth and Pag-IBIG are recomputed, and each of
 * those refreshes tax, which refreshes net. The second half of a month reads the linked previous
 * payroll, so its stored amounts must already be final. The period must be set before the
 * employee, and the employee before any recompute, because those steps read both.
 */
package entity;

import common.LoginInfo;
import common.Variables;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Stored in the payroll table and keyed by the PayrollNo string. Every setter fires a property
 * change through the inherited changeSupport. A few setters also start a recompute, so a plain
 * assignment through them can change several other fields.
 */
@Entity
@Table(name = "payroll")
public class Payroll extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Basic(optional = false)
    @Column(name = "PayrollNo", nullable = false)
    private String payrollNo;

    @Basic(optional = false)
    @Column(name = "DocumentDate", nullable = false)
    @Temporal(javax.persistence.TemporalType.TIMESTAMP)
    private Date documentDate;

    /**
     * Daily rate used by every hourly figure as ratePerDay / 8. For monthly-paid staff
     * setEmployeeCode derives it from the salary.
     */
    @Basic(optional = false)
    @Column(name = "RatePerDay", nullable = false)
    private double ratePerDay;

    /**
     * Null marks a daily-paid record. That choice selects the daily or monthly wage formula and
     * the base used for the SSS bracket and PhilHealth.
     */
    @Column(name = "RatePerMonth")
    private Double ratePerMonth;

    /**
     * Regular, rest, legal and special are day counts, one per Payrollhours row, set by
     * recomputeHours.
     */
    @Basic(optional = false)
    @Column(name = "Regular", nullable = false)
    private double regular;

    /**
     * The Work, OT and Night fields are hour totals by day kind, all written together by
     * recomputeHours.
     */
    @Basic(optional = false)
    @Column(name = "RegularWork", nullable = false)
    private double regularWork;

    @Basic(optional = false)
    @Column(name = "RegularOT", nullable = false)
    private double regularOT;

    @Basic(optional = false)
    @Column(name = "Rest", nullable = false)
    private double rest;

    @Basic(optional = false)
    @Column(name = "RestWork", nullable = false)
    private double restWork;

    @Basic(optional = false)
    @Column(name = "RestOT", nullable = false)
    private double restOT;

    @Basic(optional = false)
    @Column(name = "Legal", nullable = false)
    private double legal;

    @Basic(optional = false)
    @Column(name = "LegalWork", nullable = false)
    private double legalWork;

    @Basic(optional = false)
    @Column(name = "LegalOT", nullable = false)
    private double legalOT;

    @Basic(optional = false)
    @Column(name = "Special", nullable = false)
    private double special;

    @Basic(optional = false)
    @Column(name = "SpecialWork", nullable = false)
    private double specialWork;

    @Basic(optional = false)
    @Column(name = "SpecialOT", nullable = false)
    private double specialOT;

    @Basic(optional = false)
    @Column(name = "RegularWorkNight", nullable = false)
    private double regularWorkNight;

    @Basic(optional = false)
    @Column(name = "RegularOTNight", nullable = false)
    private double regularOTNight;

    @Basic(optional = false)
    @Column(name = "RestWorkNight", nullable = false)
    private double restWorkNight;

    @Basic(optional = false)
    @Column(name = "RestOTNight", nullable = false)
    private double restOTNight;

    @Basic(optional = false)
    @Column(name = "LegalWorkNight", nullable = false)
    private double legalWorkNight;

    @Basic(optional = false)
    @Column(name = "LegalOTNight", nullable = false)
    private double legalOTNight;

    @Basic(optional = false)
    @Column(name = "SpecialWorkNight", nullable = false)
    private double specialWorkNight;

    @Basic(optional = false)
    @Column(name = "SpecialOTNight", nullable = false)
    private double specialOTNight;

    /**
     * Paid leave in hours, at most 8 per day.
     */
    @Basic(optional = false)
    @Column(name = "Leaves", nullable = false)
    private double leaves;

    /**
     * Gross pay for the period before contributions and tax, with cola included when the employee
     * has a cola rate.
     */
    @Basic(optional = false)
    @Column(name = "TotalWages", nullable = false)
    private double totalWages;

    /**
     * Employee shares for this period only. In the second quincena they hold what is left of the
     * monthly amount after the previous payroll's share.
     */
    @Column(name = "SSS", nullable = false)
    private double sss;

    @Column(name = "Philhealth", nullable = false)
    private double philhealth;

    @Column(name = "Pagibig", nullable = false)
    private double pagibig;

    /**
     * When an include flag is false, the matching amount is forced to zero on recompute.
     */
    @Column(name = "SssInclude", nullable = false)
    private boolean sssInclude;

    @Column(name = "PhilhealthInclude", nullable = false)
    private boolean philhealthInclude;

    @Column(name = "PagibigInclude", nullable = false)
    private boolean pagibigInclude;

    @Column(name = "TaxInclude", nullable = false)
    private boolean taxInclude;

    /**
     * Reference amounts recorded alongside the shares. SSS and Pag-IBIG get them only in the
     * second quincena, PhilHealth in both.
     */
    @Column(name = "SSSEmp", nullable = false)
    private double sssEmp;

    @Column(name = "PagibigEmp", nullable = false)
    private double pagibigEmp;

    @Column(name = "PhilhealthEmp", nullable = false)
    private double philhealthEmp;

    @Column(name = "Tax", nullable = false)
    private double tax;

    @Column(name = "Vale", nullable = false)
    private double vale;

    /**
     * Written by recomputeTotalWages and already part of totalWages.
     */
    @Column(name = "Cola", nullable = false)
    private double cola;

    /**
     * Late, overbreak, undertime and absent are hours, each deducted at ratePerDay / 8.
     */
    @Column(name = "Late", nullable = false)
    private double late;

    @Column(name = "Overbreak", nullable = false)
    private double overbreak;

    @Column(name = "Undertime", nullable = false)
    private double undertime;

    @Column(name = "Absent", nullable = false)
    private double absent;

    /**
     * Stored as a whole number; setNet rounds it.
     */
    @Basic(optional = false)
    @Column(name = "NET", nullable = false)
    private double net;

    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;

    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(javax.persistence.TemporalType.TIMESTAMP)
    private Date createdDate;

    @Column(name = "UpdatedID", length = 15)
    private String updatedID;

    @Column(name = "UpdatedDate")
    @Temporal(javax.persistence.TemporalType.TIMESTAMP)
    private Date updatedDate;

    /**
     * Links to the same employee's payroll for the preceding period. Second-quincena contributions
     * and tax are worked out against it. An employee's first payroll has none.
     */
    @JoinColumn(name = "PreviousPayroll", referencedColumnName = "PayrollNo")
    @ManyToOne
    private Payroll previousPayroll;

    /**
     * Required by the mapping and read by the wage, Pag-IBIG and tax steps without a null check.
     */
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;

    @JoinColumn(name = "PeriodID", referencedColumnName = "PeriodID", nullable = false)
    @ManyToOne(optional = false)
    private Period periodID;

    @JoinColumn(name = "PreparedBy", referencedColumnName = "UserCode", nullable = false)
    @ManyToOne(optional = false)
    private User preparedBy;

    /**
     * Hour rows and adjustments take every entity operation along with this payroll and point back
     * through their payrollNo field.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "payrollNo")
    private List<Payrollhours> payrollhoursList;

    @OneToMany(cascade = CascadeType.ALL, mappedBy = "payrollNo")
    private List<Adjustment> adjustmentList;

    /**
     * Not stored. Both taxable and nontax stay null until recomputeAdjustment runs, and a payroll
     * loaded from storage starts with them null again.
     */
    @Transient
    private Double taxable;

    @Transient
    private Double nontax;

    /**
     * New payrolls start dated now and prepared by the logged-in user, with empty hour and
     * adjustment lists. SSS, PhilHealth and Pag-IBIG are on and tax is off until changed.
     */
    public Payroll() {
        create();
        documentDate = new Date();
        preparedBy = LoginInfo.getUser();
        this.sssInclude = true;
        this.philhealthInclude = true;
        this.pagibigInclude = true;
        this.taxInclude = false;
        payrollhoursList = new ArrayList<Payrollhours>();
        adjustmentList = new ArrayList<Adjustment>();
    }

    public String getPayrollNo() {
        return payrollNo;
    }

    public void setPayrollNo(String payrollNo) {
        String oldPayrollNo = this.payrollNo;
        this.payrollNo = payrollNo;
        changeSupport.firePropertyChange("payrollNo", oldPayrollNo, payrollNo);
    }

    public Date getDocumentDate() {
        return documentDate;
    }

    public void setDocumentDate(Date documentDate) {
        Date oldDocumentDate = this.documentDate;
        this.documentDate = documentDate;
        changeSupport.firePropertyChange("documentDate", oldDocumentDate, documentDate);
    }

    public double getRatePerDay() {
        return ratePerDay;
    }

    public void setRatePerDay(double ratePerDay) {
        double oldRatePerDay = this.ratePerDay;
        this.ratePerDay = ratePerDay;
        changeSupport.firePropertyChange("ratePerDay", oldRatePerDay, ratePerDay);
    }

    public Double getRatePerMonth() {
        return ratePerMonth;
    }

    public void setRatePerMonth(Double ratePerMonth) {
        Double oldRatePerMonth = this.ratePerMonth;
        this.ratePerMonth = ratePerMonth;
        changeSupport.firePropertyChange("ratePerMonth", oldRatePerMonth, ratePerMonth);
    }

    public double getRegular() {
        return regular;
    }

    public void setRegular(double regular) {
        double oldRegular = this.regular;
        this.regular = regular;
        changeSupport.firePropertyChange("regular", oldRegular, regular);
    }

    public double getRegularWork() {
        return regularWork;
    }

    public void setRegularWork(double regularWork) {
        double oldRegularWork = this.regularWork;
        this.regularWork = regularWork;
        changeSupport.firePropertyChange("regularWork", oldRegularWork, regularWork);
    }

    public double getRegularOT() {
        return regularOT;
    }

    public void setRegularOT(double regularOT) {
        double oldRegularOT = this.regularOT;
        this.regularOT = regularOT;
        changeSupport.firePropertyChange("regularOT", oldRegularOT, regularOT);
    }

    public double getRest() {
        return rest;
    }

    public void setRest(double rest) {
        double oldRest = this.rest;
        this.rest = rest;
        changeSupport.firePropertyChange("rest", oldRest, rest);
    }

    public double getRestWork() {
        return restWork;
    }

    public void setRestWork(double restWork) {
        double oldRestWork = this.restWork;
        this.restWork = restWork;
        changeSupport.firePropertyChange("restWork", oldRestWork, restWork);
    }

    public double getRestOT() {
        return restOT;
    }

    public void setRestOT(double restOT) {
        double oldRestOT = this.restOT;
        this.restOT = restOT;
        changeSupport.firePropertyChange("restOT", oldRestOT, restOT);
    }

    public double getLegal() {
        return legal;
    }

    public void setLegal(double legal) {
        double oldLegal = this.legal;
        this.legal = legal;
        changeSupport.firePropertyChange("legal", oldLegal, legal);
    }

    public double getLegalWork() {
        return legalWork;
    }

    public void setLegalWork(double legalWork) {
        double oldLegalWork = this.legalWork;
        this.legalWork = legalWork;
        changeSupport.firePropertyChange("legalWork", oldLegalWork, legalWork);
    }

    public double getLegalOT() {
        return legalOT;
    }

    public void setLegalOT(double legalOT) {
        double oldLegalOT = this.legalOT;
        this.legalOT = legalOT;
        changeSupport.firePropertyChange("legalOT", oldLegalOT, legalOT);
    }

    public double getSpecial() {
        return special;
    }

    public void setSpecial(double special) {
        double oldSpecial = this.special;
        this.special = special;
        changeSupport.firePropertyChange("special", oldSpecial, special);
    }

    public double getSpecialWork() {
        return specialWork;
    }

    public void setSpecialWork(double specialWork) {
        double oldSpecialWork = this.specialWork;
        this.specialWork = specialWork;
        changeSupport.firePropertyChange("specialWork", oldSpecialWork, specialWork);
    }

    public double getSpecialOT() {
        return specialOT;
    }

    public void setSpecialOT(double specialOT) {
        double oldSpecialOT = this.specialOT;
        this.specialOT = specialOT;
        changeSupport.firePropertyChange("specialOT", oldSpecialOT, specialOT);
    }

    public double getRegularWorkNight() {
        return regularWorkNight;
    }

    public void setRegularWorkNight(double regularWorkNight) {
        double oldRegularWorkNight = this.regularWorkNight;
        this.regularWorkNight = regularWorkNight;
        changeSupport.firePropertyChange("regularWorkNight", oldRegularWorkNight, regularWorkNight);
    }

    public double getRegularOTNight() {
        return regularOTNight;
    }

    public void setRegularOTNight(double regularOTNight) {
        double oldRegularOTNight = this.regularOTNight;
        this.regularOTNight = regularOTNight;
        changeSupport.firePropertyChange("regularOTNight", oldRegularOTNight, regularOTNight);
    }

    public double getRestWorkNight() {
        return restWorkNight;
    }

    public void setRestWorkNight(double restWorkNight) {
        double oldRestWorkNight = this.restWorkNight;
        this.restWorkNight = restWorkNight;
        changeSupport.firePropertyChange("restWorkNight", oldRestWorkNight, restWorkNight);
    }

    public double getRestOTNight() {
        return restOTNight;
    }

    public void setRestOTNight(double restOTNight) {
        double oldRestOTNight = this.restOTNight;
        this.restOTNight = restOTNight;
        changeSupport.firePropertyChange("restOTNight", oldRestOTNight, restOTNight);
    }

    public double getLegalWorkNight() {
        return legalWorkNight;
    }

    public void setLegalWorkNight(double legalWorkNight) {
        double oldLegalWorkNight = this.legalWorkNight;
        this.legalWorkNight = legalWorkNight;
        changeSupport.firePropertyChange("legalWorkNight", oldLegalWorkNight, legalWorkNight);
    }

    public double getLegalOTNight() {
        return legalOTNight;
    }

    public void setLegalOTNight(double legalOTNight) {
        double oldLegalOTNight = this.legalOTNight;
        this.legalOTNight = legalOTNight;
        changeSupport.firePropertyChange("legalOTNight", oldLegalOTNight, legalOTNight);
    }

    public double getSpecialWorkNight() {
        return specialWorkNight;
    }

    public void setSpecialWorkNight(double specialWorkNight) {
        double oldSpecialWorkNight = this.specialWorkNight;
        this.specialWorkNight = specialWorkNight;
        changeSupport.firePropertyChange("specialWorkNight", oldSpecialWorkNight, specialWorkNight);
    }

    public double getSpecialOTNight() {
        return specialOTNight;
    }

    public void setSpecialOTNight(double specialOTNight) {
        double oldSpecialOTNight = this.specialOTNight;
        this.specialOTNight = specialOTNight;
        changeSupport.firePropertyChange("specialOTNight", oldSpecialOTNight, specialOTNight);
    }

    public double getLeaves() {
        return leaves;
    }

    public void setLeaves(double leaves) {
        double oldLeaves = this.leaves;
        this.leaves = leaves;
        changeSupport.firePropertyChange("leaves", oldLeaves, leaves);
    }

    public double getTotalWages() {
        return totalWages;
    }

    public void setTotalWages(double totalWages) {
        double oldTotalWages = this.totalWages;
        this.totalWages = totalWages;
        changeSupport.firePropertyChange("totalWages", oldTotalWages, totalWages);
        // A new gross ripples onward: contributions, then tax after each contribution, then net.
        recomputeRegulatories();
    }

    public double getSss() {
        return sss;
    }

    public void setSss(double sss) {
        // Rounded before the old value is read, so the change event and the tax step both see the
        // stored amount. Tax follows because SSS is subtracted from taxable income.
        sss = round1(sss);
        double oldSss = this.sss;
        this.sss = sss;
        changeSupport.firePropertyChange("sss", oldSss, sss);
        recomputeTax();
    }

    public double getPhilhealth() {
        return philhealth;
    }

    public void setPhilhealth(double philhealth) {
        double oldPhilhealth = this.philhealth;
        this.philhealth = philhealth;
        changeSupport.firePropertyChange("philhealth", oldPhilhealth, philhealth);
        recomputeTax();
    }

    public double getPagibig() {
        return pagibig;
    }

    public void setPagibig(double pagibig) {
        double oldPagibig = this.pagibig;
        this.pagibig = pagibig;
        changeSupport.firePropertyChange("pagibig", oldPagibig, pagibig);
        recomputeTax();
    }

    public boolean isSssInclude() {
        return sssInclude;
    }

    public void setSssInclude(boolean sssInclude) {
        boolean oldSssInclude = this.sssInclude;
        this.sssInclude = sssInclude;
        changeSupport.firePropertyChange("sssInclude", oldSssInclude, sssInclude);
        // Toggling a flag recomputes only that contribution. The setters it calls then refresh tax
        // and net.
        recomputeSss();
    }

    public boolean isPhilhealthInclude() {
        return philhealthInclude;
    }

    public void setPhilhealthInclude(boolean philhealthInclude) {
        boolean oldPhilhealthInclude = this.philhealthInclude;
        this.philhealthInclude = philhealthInclude;
        changeSupport.firePropertyChange("philhealthInclude", oldPhilhealthInclude, philhealthInclude);
        recomputePhilhealth();
    }

    public boolean isPagibigInclude() {
        return pagibigInclude;
    }

    public void setPagibigInclude(boolean pagibigInclude) {
        boolean oldPagibigInclude = this.pagibigInclude;
        this.pagibigInclude = pagibigInclude;
        changeSupport.firePropertyChange("pagibigInclude", oldPagibigInclude, pagibigInclude);
        recomputePagibig();
    }

    public boolean isTaxInclude() {
        return taxInclude;
    }

    public void setTaxInclude(boolean taxInclude) {
        boolean oldTaxInclude = this.taxInclude;
        this.taxInclude = taxInclude;
        changeSupport.firePropertyChange("taxInclude", oldTaxInclude, taxInclude);
        // Turning tax on recomputes it from this period plus the previous one; turning it off sets
        // it to 0.
        recomputeTax();
    }

    public double getSssEmp() {
        return sssEmp;
    }

    public void setSssEmp(double sssEmp) {
        double oldSssEmp = this.sssEmp;
        this.sssEmp = sssEmp;
        changeSupport.firePropertyChange("sssEmp", oldSssEmp, sssEmp);
    }

    public double getPagibigEmp() {
        return pagibigEmp;
    }

    public void setPagibigEmp(double pagibigEmp) {
        double oldPagibigEmp = this.pagibigEmp;
        this.pagibigEmp = pagibigEmp;
        changeSupport.firePropertyChange("pagibigEmp", oldPagibigEmp, pagibigEmp);
    }

    public double getPhilhealthEmp() {
        return philhealthEmp;
    }

    public void setPhilhealthEmp(double philhealthEmp) {
        double oldPhilhealthEmp = this.philhealthEmp;
        this.philhealthEmp = philhealthEmp;
        changeSupport.firePropertyChange("philhealthEmp", oldPhilhealthEmp, philhealthEmp);
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        // Rounded before storing, then net is rebuilt, since net subtracts tax.
        tax = round2(tax);
        double oldTax = this.tax;
        this.tax = tax;
        changeSupport.firePropertyChange("tax", oldTax, tax);
        recomputeNet();
    }

    public double getVale() {
        return vale;
    }

    public void setVale(double vale) {
        double oldVale = this.vale;
        this.vale = vale;
        changeSupport.firePropertyChange("vale", oldVale, vale);
        // Triggers a net recompute; the net formula itself is in recomputeNet.
        recomputeNet();
    }

    public double getNet() {
        return net;
    }

    public void setNet(double net) {
        // Math.round rounds to the nearest whole number, halves upward: 5500.4 becomes 5500.0 and
        // 5500.5 becomes 5501.0.
        net = Math.round(net);
        double oldNet = this.net;
        this.net = net;
        changeSupport.firePropertyChange("net", oldNet, net);
    }

    public double getCola() {
        return cola;
    }

    public void setCola(double cola) {
        double oldCola = this.cola;
        this.cola = cola;
        changeSupport.firePropertyChange("cola", oldCola, cola);
    }

    public double getLate() {
        return late;
    }

    public void setLate(double late) {
        double oldLate = this.late;
        this.late = late;
        changeSupport.firePropertyChange("late", oldLate, late);
    }

    public double getUndertime() {
        return undertime;
    }

    public double getOverbreak() {
        return overbreak;
    }

    public void setOverbreak(double overbreak) {
        double oldOverbreak = this.overbreak;
        this.overbreak = overbreak;
        changeSupport.firePropertyChange("overbreak", oldOverbreak, overbreak);
    }

    public void setUndertime(double undertime) {
        double oldUndertime = this.undertime;
        this.undertime = undertime;
        changeSupport.firePropertyChange("undertime", oldUndertime, undertime);
    }

    public double getAbsent() {
        return absent;
    }

    public void setAbsent(double absent) {
        double oldAbsent = this.absent;
        this.absent = absent;
        changeSupport.firePropertyChange("absent", oldAbsent, absent);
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

    public Payroll getPreviousPayroll() {
        return previousPayroll;
    }

    public void setPreviousPayroll(Payroll previousPayroll) {
        Payroll oldPreviousPayroll = this.previousPayroll;
        this.previousPayroll = previousPayroll;
        changeSupport.firePropertyChange("previousPayroll", oldPreviousPayroll, previousPayroll);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
        // A null employee only clears the field. It leaves the flags, rates and previous link as
        // they were.
        if (employeeCode != null) {
            // A missing or empty ID number turns that contribution off. Each flag setter
            // recomputes its amount, so periodID must already be set if a flag stays on later.
            if (employeeCode.getSssNo() == null || employeeCode.getSssNo().isEmpty()) {
                this.setSssInclude(false);
            }

            if (employeeCode.getPhilhealthNo() == null || employeeCode.getPhilhealthNo().isEmpty()) {
                this.setPhilhealthInclude(false);
            }

            if (employeeCode.getPagibigNo() == null || employeeCode.getPagibigNo().isEmpty()) {
                this.setPagibigInclude(false);
            }

            if (employeeCode.getSalary() != null) {
                // Only pay type 'D' counts as daily, and then ratePerMonth is left untouched. Any
                // other type is monthly, with the daily rate taken as salary / 22: for example,
                // 11000 / 22 = 500.
                if (employeeCode.getPayType() == 'D') {
                    this.setRatePerDay(employeeCode.getSalary());
                } else {
                    this.setRatePerMonth(employeeCode.getSalary());
                    this.setRatePerDay(round2(employeeCode.getSalary() / 22));
                }
            }

            // The previous link is rebuilt from the employee's payrolls whose period ID is exactly
            // one less. This needs periodID set first. If several match, the last one in the list
            // wins; if none match, it stays null.
            this.setPreviousPayroll(null);
            for (Payroll payroll : employeeCode.getPayrollList()) {
                if (payroll.getPeriodID().getPeriodID() == this.getPeriodID().getPeriodID() - 1) {
                    this.setPreviousPayroll(payroll);
                }
            }
        }
    }

    public Period getPeriodID() {
        return periodID;
    }

    public void setPeriodID(Period periodID) {
        Period oldPeriodID = this.periodID;
        this.periodID = periodID;
        changeSupport.firePropertyChange("periodID", oldPeriodID, periodID);
    }

    public User getPreparedBy() {
        return preparedBy;
    }

    public void setPreparedBy(User preparedBy) {
        User oldPreparedBy = this.preparedBy;
        this.preparedBy = preparedBy;
        changeSupport.firePropertyChange("preparedBy", oldPreparedBy, preparedBy);
    }

    public List<Payrollhours> getPayrollhoursList() {
        return payrollhoursList;
    }

    public void setPayrollhoursList(List<Payrollhours> payrollhoursList) {
        this.payrollhoursList = payrollhoursList;
    }

    public List<Adjustment> getAdjustmentList() {
        return adjustmentList;
    }

    public void setAdjustmentList(List<Adjustment> adjustmentList) {
        this.adjustmentList = adjustmentList;
    }

    public Double getTaxable() {
        return taxable;
    }

    public void setTaxable(Double taxable) {
        Double oldTaxable = this.taxable;
        this.taxable = taxable;
        changeSupport.firePropertyChange("taxable", oldTaxable, taxable);
    }

    public Double getNontax() {
        return nontax;
    }

    public void setNontax(Double nontax) {
        Double oldNontax = this.nontax;
        this.nontax = nontax;
        changeSupport.firePropertyChange("nontax", oldNontax, nontax);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Uses the payroll number alone, matching equals. Records with no number all hash to 0.
        hash += (payrollNo != null ? payrollNo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {

        if (!(object instanceof Payroll)) {
            return false;
        }
        Payroll other = (Payroll) object;
        // Equality rests on payrollNo only, so two records both without a number compare equal.
        if ((this.payrollNo == null && other.payrollNo != null) || (this.payrollNo != null && !this.payrollNo.equals(other.payrollNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return payrollNo;
    }

    @Override
    public Object getPrimarykey() {
        return payrollNo;
    }

    @Override
    public String getSaveError() {
        // Reports only the first missing value, checking employee before period. Otherwise it
        // returns the no-error message.
        if (employeeCode == null) {
            return msgValueRequired("Employee");
        } else if (periodID == null) {
            return msgValueRequired("Period");
        }
        return msgNoError();
    }

    /**
     * Builds gross pay from the hour fields, so recomputeHours must have filled them first. Each
     * premium is rounded on its own before it is added. Storing the result through setTotalWages
     * recomputes contributions, tax and net.
     */
    public void recomputeTotalWages() {
        double totalWage = 0;
        // Daily pay counts worked and leave hours as days, plus legal days, which are paid even
        // when not worked. For example, rate 500, 80 work hours, 8 leave hours and 1 legal day
        // give (88 / 8 + 1) × 500 = 6000. Eight special-day hours add 8 × 62.5 × 1.3 = 650.
        if (ratePerMonth == null) {
            totalWage = (((regularWork + leaves) / 8) + legal) * ratePerDay;
            totalWage += round2((specialWork) * ((ratePerDay / 8) * 1.3)); //special day rate = 130%
        } else {
            // Monthly pay takes half the monthly rate per period, minus absent hours, and
            // special-day work earns only the extra 30%. For example, 11000 gives 5500; 8 absent
            // hours at 500/day remove 500; 8 special hours add 8 × 62.5 × 0.3 = 150.
            totalWage = ratePerMonth / 2;
            totalWage -= round2((absent * ratePerDay) / 8);
            totalWage += round2(
                    (specialWork) * ((ratePerDay / 8) * .3)); //special day extra 30% on top of the monthly rate
        }
        // The premiums from here on apply to both pay kinds. For example, 2 regular OT hours at
        // 500/day add 2 × 62.5 × 1.25 = 156.25.
        totalWage += round2(
                restWork * ((ratePerDay / 8) * 1.3));  //restday rate = 130%
        totalWage += round2(
                legalWork * ((ratePerDay / 8) * 1.0)); //legal + work rate = 100%
        totalWage += round2(
                regularOT * ((ratePerDay / 8) * 1.25));
        totalWage += round2(
                legalOT * ((ratePerDay / 8) * 2.0 * 1.3));
        totalWage += round2(
                specialOT * ((ratePerDay / 8) * 1.3 * 1.3));
        totalWage += round2(
                restOT * ((ratePerDay / 8) * 1.3 * 1.3));
        // Late, undertime and overbreak hours each cost one hourly rate. Late and undertime have
        // already been reduced by regular OT in recomputeHours.
        totalWage -= round2((late * ratePerDay) / 8);
        totalWage -= round2((undertime * ratePerDay) / 8);
        totalWage -= round2((overbreak * ratePerDay) / 8);
        // Night hours earn 10% of the hourly rate for their day kind. For example, 4 regular night
        // hours at 500/day add 4 × 62.5 × 0.1 = 25.
        totalWage += round2(
                regularWorkNight * ((ratePerDay / 8)) * 0.1);
        totalWage += round2(
                restWorkNight * ((ratePerDay / 8) * 1.3) * 0.1);
        totalWage += round2(
                legalWorkNight * ((ratePerDay / 8) * 2) * 0.1);
        totalWage += round2(
                specialWorkNight * ((ratePerDay / 8) * 1.3) * 0.1);
        totalWage += round2(
                regularOTNight * ((ratePerDay / 8) * 1.25) * 0.1);
        totalWage += round2(
                legalOTNight * (((ratePerDay / 8) * 2.0) * 1.3) * 0.1);
        totalWage += round2(
                specialOTNight * (((ratePerDay / 8) * 1.3) * 1.3) * 0.1);
        totalWage += round2(
                restOTNight * (((ratePerDay / 8) * 1.3) * 1.3) * 0.1);
        // Cola is paid per worked day plus per legal day, unrounded: (80 + 0 + 8) / 8 + 1 = 12
        // days at a cola of 10 gives 120. With no cola rate, the stored cola keeps its old value.
        if (employeeCode.getCola() != null) {
            double c = ((regularWork + legalWork + specialWork) / 8 + legal) * employeeCode.getCola();
            totalWage += c;
            setCola(c);
        }

        // Setting the total runs the contribution chain, so this call also finishes tax and net.
        setTotalWages(totalWage);
    }

    /**
     * SSS, PhilHealth and Pag-IBIG each refresh tax when set. The last call therefore leaves tax
     * and net computed with all three current amounts.
     */
    public void recomputeRegulatories() {
        recomputeSss();
        recomputePhilhealth();
        recomputePagibig();
    }

    private void recomputeSss() {
        // An excluded contribution is zeroed without reading the period or the table.
        if (sssInclude == false) {
            setSss(0f);
        } else {
            //get sss contribution from table
            Ssstable sssTable = Variables.getSssBracket(
                    ratePerMonth == null ? (ratePerDay * 22) : ratePerMonth);
            if (sssTable != null) {
                // The first quincena takes the configured share of the bracket's employee
                // contribution.
                if (periodID.getQuincena() == 1) {
                    //quincena 1
                    setSss((sssTable.getEmployeeContribution() * Variables.getSettings().getSssRatio()));
                } else {
                    // The second quincena takes the full contribution minus what the previous
                    // payroll already took. With no previous payroll it takes the whole amount.
                    if (previousPayroll != null) {
                        //sss of qincena 2 = sss contribution - sss of quincena 1
                        setSss(sssTable.getEmployeeContribution()
                                - previousPayroll.getSss());
                    } else {
                        setSss(sssTable.getEmployeeContribution());
                    }
                    setSssEmp(sssTable.getEmployeeContribution());
                }
            } else {
                // A base with no matching bracket yields zero.
                setSss(0f);
            }
        }
    }

    private void recomputePhilhealth() {
        if (philhealthInclude == false) {
            setPhilhealth(0f);
            setPhilhealthEmp(0f);
        } else {
            double tempPhilhealth = 0;
            // The base is clamped to 10000..20000 before the 2.75% rate: 8000 is treated as 10000,
            // giving 275.00, and 25000 is treated as 20000.
            double applicableRate = ratePerMonth == null ? (ratePerDay * 22) : ratePerMonth;

            if (applicableRate > 20000) {
                applicableRate = 20000;
            } else if (applicableRate < 10000) {
                applicableRate = 10000;
            }

            // The first quincena applies the configured ratio, then halves the result.
            if (periodID.getQuincena() == 1) {
                //quincena 1
                tempPhilhealth = (applicableRate * 0.0275) * Variables.getSettings().getPhilhealthRatio();

                tempPhilhealth = round2(tempPhilhealth); // round to two decimal places
                tempPhilhealth = tempPhilhealth / 2;
            } else {
                //quincena2 = half of (philhealth) - quincena1 
                tempPhilhealth = applicableRate * 0.0275;

                // For example, a 15000 base gives 412.5, halved to 206.25. The previous payroll's
                // PhilHealth is then subtracted from that half.
                tempPhilhealth = round2(tempPhilhealth); // round to two decimal places
                tempPhilhealth = tempPhilhealth / 2;

                if (previousPayroll != null) {
                    tempPhilhealth = tempPhilhealth - previousPayroll.getPhilhealth();
                }
            }
            setPhilhealth(tempPhilhealth);
            // The reference amount is set equal to the share just computed.
            setPhilhealthEmp(tempPhilhealth);
        }
    }

    private void recomputePagibig() {
        if (pagibigInclude == false) {
            setPagibig(0f);
        } else {
            double tempPagibig = 100;
            if (periodID.getQuincena() == 1) {
                // The first quincena takes the configured ratio of 100, capped at 100: a ratio of
                // 0.5 gives 50.
                tempPagibig = 100.0F * Variables.getSettings().getPagibigRatio();
                if (tempPagibig > 100) {
                    tempPagibig = 100;
                }
            } else {
                //quincena2 = pagibig contribution - quincena1
                tempPagibig = 100;
                if (tempPagibig > 100) {
                    tempPagibig = 100;
                }
                // The reference amount is recorded as 100 before any employee override.
                setPagibigEmp(tempPagibig);
                // An employee-specific contribution replaces the default 100. The previous
                // payroll's share is then subtracted from it.
                if (employeeCode.getPagibigContribution() != null) {
                    tempPagibig = employeeCode.getPagibigContribution();
                }
                if (previousPayroll != null) {
                    tempPagibig = tempPagibig - previousPayroll.getPagibig();
                }

            }
            setPagibig(tempPagibig);
        }
    }

    private void recomputeTax() {
        // Adjustments are summed first, so the taxable adjustment total used below is current.
        recomputeAdjustment();
        if (taxInclude == false) {
            setTax(0f);
        } else {
            //monthly taxable = total wages - sss, philhealth, pagibig + taxable adjustments, including the previous quincena
            double monthlyTaxable = round2(getTotalTaxable()) - round2(sss) - round2(philhealth) - round2(pagibig) + round2(taxable);
            // Taxable income is figured for the whole month: this period plus the previous one.
            // The previous payroll's adjustments are recomputed first because its taxable total is
            // not stored. For example, 4600 here and 4600 before give a monthly base of 9200.
            if (previousPayroll != null) {
                previousPayroll.recomputeAdjustment();
                monthlyTaxable += round2(previousPayroll.getTotalTaxable())
                        - round2(previousPayroll.getSss()) - round2(previousPayroll.getPhilhealth()) - round2(previousPayroll.getPagibig())
                        + round2(previousPayroll.getTaxable());
            }
            // Tax is looked up on the monthly figure by the employee's withholding status.
            // Whatever the previous payroll already withheld is then taken off.
            double tempTax = Variables.getTax(employeeCode.getWtaxStatus(), monthlyTaxable, true);
            if (previousPayroll != null) {
                tempTax -= previousPayroll.getTax();
            }
            setTax(tempTax);
        }
    }

    public void recomputeNet() {
        // Adjustments are refreshed first. Net then adds both taxable and non-taxable adjustments
        // to wages less contributions and tax, and setNet rounds the result.
        recomputeAdjustment();
        setNet(round2(totalWages) - round2(sss) - round2(philhealth) - round2(pagibig) - round2(tax) + round2(taxable) + round2(
                nontax));
    }

    /**
     * Sums the adjustments into two totals by whether their type is taxable. Deductions subtract
     * and other types add: a taxable 500 and a taxable deduction of 200 give 300. An empty or null
     * list gives 0 and 0.
     */
    public void recomputeAdjustment() {
        double tempTaxable = 0;
        double tempNontax = 0;
        if (adjustmentList != null) {
            for (Adjustment adjustment : adjustmentList) {
                if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode().isTaxable()) {
                    if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode().isDeduction()) {
                        tempTaxable -= adjustment.getAmount();
                    } else {
                        tempTaxable += adjustment.getAmount();
                    }
                } else {
                    if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode().isDeduction()) {
                        tempNontax -= adjustment.getAmount();
                    } else {
                        tempNontax += adjustment.getAmount();
                    }
                }
            }
        }
        setTaxable(tempTaxable);
        setNontax(tempNontax);
    }

    /**
     * Rebuilds every day count and hour total from the daily rows, and writes them through the
     * setters. It then recomputes gross pay and, through that, contributions, tax and net. Needs
     * employee, period and a non-null hour list.
     */
    public void recomputeHours() {
        double dRegular = 0;
        double dRegularWork = 0;
        double dRegularOT = 0;
        double dRest = 0;
        double dRestWork = 0;
        double dRestOT = 0;
        double dLegal = 0;
        double dLegalWork = 0;
        double dLegalOT = 0;
        double dSpecial = 0;
        double dSpecialWork = 0;
        double dSpecialOT = 0;
        double dRegularWorkNight = 0;
        double dRegularOTNight = 0;
        double dRestWorkNight = 0;
        double dRestOTNight = 0;
        double dLegalWorkNight = 0;
        double dLegalOTNight = 0;
        double dSpecialWorkNight = 0;
        double dSpecialOTNight = 0;
        double dLeaves = 0;
        double dLate = 0;
        double dOverbreak = 0;
        double dUndertime = 0;
        double dAbsent = 0;

        // Holiday validity starts from the period start and may be updated by each row, so the
        // rows' order matters.
        Boolean isHolidayValid = Variables.isHolidayValid(employeeCode, periodID.getPeriodStart());

        // Sorts the hour list in place by the rows' natural order, so the validity carried from
        // day to day follows that order.
        Collections.sort(payrollhoursList);

        for (Payrollhours ph : payrollhoursList) {
            // A legal day counts as legal only while the holiday is valid. Otherwise it falls
            // through to the special, rest or regular checks.
            if (ph.getLegal() && isHolidayValid != null && isHolidayValid) {
                dLegal++;
            } else if (ph.getSpecial()) {
                dSpecial++;
            } else if (ph.getRest()) {
                dRest++;
            } else {
                dRegular++;
            }
            // A positive total marks a day with attendance logs.
            if (ph.getTotal() != null && ph.getTotal() > 0) {
                // A worked regular day is credited a flat 8 hours. Late, undertime and leave then
                // take hours back from it.
                if (!(ph.getLegal() || ph.getSpecial() || ph.getRest())) {
                    dRegularWork += 8;
                    //no OT entry and normal
                    if (ph.getOvertimeApproved() == null
                            && ph.getOvertimeApprovedEarly() == null) {
                        // Night hours count as regular night work only when no overtime entry
                        // exists. Otherwise they are counted with regular OT below.
                        dRegularWorkNight += ph.getNight();
                    }
                }
                if (ph.getLate() != null) {
                    dLate += ph.getLate();
                    // Four or more late hours turn half the day into absence: late 5 leaves 1 late
                    // hour, 4 work hours and 4 absent hours.
                    if (ph.getLate() >= 4) {
                        dRegularWork -= 4;
                        dLate -= 4;
                        dAbsent += 4;
                    }
                }
                if (ph.getOverbreak() != null) {
                    dOverbreak += ph.getOverbreak();
                }
                if (ph.getUndertime() != null) {
                    dUndertime += ph.getUndertime();
                    // Undertime of four hours or more is moved to absence the same way.
                    if (ph.getUndertime() >= 4) {
                        dRegularWork -= 4;
                        dUndertime -= 4;
                        dAbsent += 4;
                    }
                }
                // Approved paid leave on a logged day moves up to 8 hours from work to leave.
                if (ph.getLeaveID() != null && ph.getLeaveID().isPaid() && ph.getLeaveID().getStatus() == 'A') {
                    if (ph.getLeaveID().getHours() > 8) {
                        dRegularWork -= 8;
                        dLeaves += 8;
                    } else {
                        dRegularWork -= ph.getLeaveID().getHours();
                        dLeaves += ph.getLeaveID().getHours();
                    }
                }
            } else if (!ph.getRest()
                    && !((ph.getLegal() || ph.getSpecial()) && isHolidayValid != null && isHolidayValid)) {
                //no logs on a day that is neither rest day nor valid holiday: paid leave if approved, otherwise absent
                if (ph.getLeaveID() != null && ph.getLeaveID().isPaid() && ph.getLeaveID().getStatus() == 'A') {
                    // A day with no logs is paid as approved leave, capped at 8 hours.
                    if (ph.getLeaveID().getHours() > 8) {
                        dLeaves += 8;
                    } else {
                        dLeaves += ph.getLeaveID().getHours();
                    }
                } else {
                    // Otherwise the whole day counts as 8 absent hours.
                    dAbsent += 8;
                }
            }

            //OT Computation
            double overtimeApprovedTotal = 0;
            // Early and regular approved overtime are added together. Only approved hours count
            // here, not the logged total.
            if (ph.getOvertimeApprovedEarly() != null) {
                overtimeApprovedTotal += ph.getOvertimeApprovedEarly();
            }
            if (ph.getOvertimeApproved() != null) {
                overtimeApprovedTotal += ph.getOvertimeApproved();
            }

            if (overtimeApprovedTotal > 0) {
                // On legal, special and rest days the first 8 approved hours are that day's work
                // and the rest is OT. The night hours are split between them the same way for all
                // three day kinds.
                if (ph.getLegal()) {
                    if (overtimeApprovedTotal <= 8) {
                        dLegalWork += overtimeApprovedTotal;
                        dLegalWorkNight += ph.getNight();
                    } else {
                        dLegalWork += 8;
                        dLegalOT += overtimeApprovedTotal - 8;
                        // When night hours exceed the OT part, the OT part is counted as night OT
                        // and the remainder as night work; otherwise all are night OT. For example,
                        // 10 approved hours with 3 night hours give 2 OT-night and 1 work-night,
                        // with 1 night hour 1 OT-night.
                        if (ph.getNight() > overtimeApprovedTotal - 8) {
                            dLegalOTNight += overtimeApprovedTotal - 8;
                            dLegalWorkNight += ph.getNight() - (overtimeApprovedTotal - 8);
                        } else {
                            dLegalOTNight += ph.getNight();
                        }
                    }
                } else if (ph.getSpecial()) {
                    if (overtimeApprovedTotal <= 8) {
                        dSpecialWork += overtimeApprovedTotal;
                        dSpecialWorkNight += ph.getNight();
                    } else {
                        dSpecialWork += 8;
                        dSpecialOT += overtimeApprovedTotal - 8;
                        if (ph.getNight() > overtimeApprovedTotal - 8) {
                            dSpecialOTNight += overtimeApprovedTotal - 8;
                            dSpecialWorkNight += ph.getNight() - (overtimeApprovedTotal - 8);
                        } else {
                            dSpecialOTNight += ph.getNight();
                        }
                    }
                } else if (ph.getRest()) {
                    if (overtimeApprovedTotal <= 8) {
                        dRestWork += overtimeApprovedTotal;
                        dRestWorkNight += ph.getNight();
                    } else {
                        dRestWork += 8;
                        dRestOT += overtimeApprovedTotal - 8;
                        if (ph.getNight() > overtimeApprovedTotal - 8) {
                            dRestOTNight += overtimeApprovedTotal - 8;
                            dRestWorkNight += ph.getNight() - (overtimeApprovedTotal - 8);
                        } else {
                            dRestOTNight += ph.getNight();
                        }
                    }
                } else {
                    // On a regular day the base 8 hours come from attendance, so every approved
                    // hour is OT.
                    dRegularOT += overtimeApprovedTotal;
                    dRegularOTNight += ph.getNight();
                }
            }

            //holiday validity of this day carries over to the following days
            if (Variables.isHolidayValid(ph) != null) {
                // A row that states a holiday validity changes it for the rows after it; a null
                // keeps the current value.
                isHolidayValid = Variables.isHolidayValid(ph);
            }
        }

        //offset late and undertime against regular overtime
        if (dLate >= dRegularOT) {
            dLate -= dRegularOT;
            dRegularOT = 0;
        } else {
            dRegularOT -= dLate;
            dLate = 0;
        }

        // Late has already been offset against regular OT above; undertime is offset against what
        // remains. For example, late 2, undertime 3 and OT 4 give late 0 and OT 2, then undertime
        // 1 and OT 0.
        if (dUndertime >= dRegularOT) {
            dUndertime -= dRegularOT;
            dRegularOT = 0;
        } else {
            dRegularOT -= dUndertime;
            dUndertime = 0;
        }

        setRegular(dRegular);
        setRegularWork(dRegularWork);
        setRegularOT(dRegularOT);
        setRest(dRest);
        setRestWork(dRestWork);
        setRestOT(dRestOT);
        setLegal(dLegal);
        setLegalWork(dLegalWork);
        setLegalOT(dLegalOT);
        setSpecial(dSpecial);
        setSpecialWork(dSpecialWork);
        setSpecialOT(dSpecialOT);
        setLeaves(dLeaves);
        setLate(dLate);
        setOverbreak(dOverbreak);
        setUndertime(dUndertime);
        // Absence is kept only for monthly pay. Daily pay counts worked hours alone, so absent
        // time is already unpaid there.
        if (ratePerMonth != null) {
            setAbsent(dAbsent);
        } else {
            setAbsent(0f);
        }
        setRegularWorkNight(dRegularWorkNight);
        setRegularOTNight(dRegularOTNight);
        setRestWorkNight(dRestWorkNight);
        setRestOTNight(dRestOTNight);
        setLegalWorkNight(dLegalWorkNight);
        setLegalOTNight(dLegalOTNight);
        setSpecialWorkNight(dSpecialWorkNight);
        setSpecialOTNight(dSpecialOTNight);
        // Runs once all hour fields are stored, since the wage formula reads them.
        recomputeTotalWages();
    }

    /**
     * Taxable income starts from gross wages as they stand.
     */
    private double getTotalTaxable() {
        return totalWages;
    }

}
