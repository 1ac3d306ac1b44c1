/*
 * Builds one Payrollhours row per calendar day of an employee's pay period and fills those rows
 * and the payroll's adjustment list from the database. generateHours fills the row list and marks
 * rest days and holidays. loadLeaves, loadDTR and assumePresent then work over that same list, so
 * it must run first, and assumePresent relies on the leave, rest and holiday marks already being
 * set. The loan, adjustment and allowance loaders each add Adjustment rows for entries not yet
 * linked to the payroll and call recomputeNet after each addition. Entity state is changed in
 * place; nothing here persists or commits.
 */
package common;

import entity.Adjustment;
import entity.Dtr;
import entity.Employee;
import entity.Employeeadjustment;
import entity.Holiday;
import entity.Leaves;
import entity.Payroll;
import entity.Payrollhours;
import entity.Shift;
import entity.Tt_Expense_Items;

import java.sql.Time;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class PayrollProcessing
{

	public void generateHours(Payroll payroll, EntityManager entityManager,
			List<Payrollhours> payrollhoursList, List<Holiday> holidayList)
	{
		// With no period start there is nothing to walk, and no rows are made or changed.
		if (payroll.getPeriodID().getPeriodStart() == null)
			return;
		Calendar cal = Calendar.getInstance();
		cal.setTime(payroll.getPeriodID().getPeriodStart());
		// The walk includes the period end; for example a 1st to 15th period yields fifteen dates.
		while (!cal.getTime().after(payroll.getPeriodID().getPeriodEnd()))
		{
			boolean found = false;
			Payrollhours p = null;
			// Rows match on exact date equality, so stored dates must be at midnight like the
			// calendar dates; if several rows match, the last one is used.
			for (Payrollhours temp : payrollhoursList)
			{
				if (temp.getPayrollDate().equals(cal.getTime()))
				{
					p = temp;
					found = true;
				}
			}
			if (p == null)
				p = new Payrollhours(payroll, cal.getTime());

			if (isRestDay(payroll.getEmployeeCode(), p.getPayrollDate()))
			{
				p.setShiftCode(entityManager.find(Shift.class, "REST"));
				p.setRest(true);
			}
			else
				p.setShiftCode(payroll.getEmployeeCode().getShiftCode());

			// Holiday flags are never set for employees whose status is 'T', so those days count
			// as ordinary days.
			if (!payroll.getEmployeeCode().getEmployeeStatus().equals('T'))
			{
				for (Holiday holiday : holidayList)
				{
					if (holiday.getDate().equals(p.getPayrollDate()))
						if (holiday.getType().equals("Legal"))
							p.setLegal(true);
						else if (holiday.getType().equals("Special"))
							p.setSpecial(true);
				}
			}
			// A new row is added to the list, and also to the payroll's own list unless that list is
			// equal to the one passed in. A reused row is in them already.
			if (!found)
			{
				payrollhoursList.add(p);
				if (!payrollhoursList.equals(payroll.getPayrollhoursList()))
					payroll.getPayrollhoursList().add(p);
			}
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}

	}

	/**
	 * Gives midnight of the same day in the default time zone, so punch timestamps can be compared
	 * with payroll dates.
	 */
	private Date removeTime(Date date)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		return cal.getTime();
	}

	/**
	 * Keeps the time of day but moves the date to 1 January 1970, giving a time-only value that
	 * can be compared with shift times.
	 */
	private Time removeDate(Date date)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.YEAR, 1970);
		cal.set(Calendar.MONTH, Calendar.JANUARY);
		cal.set(Calendar.DAY_OF_MONTH, 1);

		return new Time(cal.getTime().getTime());
	}

	public void loadReimbursement(Payroll payroll, EntityManager entityManager)
	{
		Query expenseQuery = entityManager
				.createQuery("SELECT t FROM Tt_Expense_Items t WHERE t.userId = :id");
		// The refresh hint makes EclipseLink read the rows from the database instead of returning
		// cached entities.
		expenseQuery.setHint("eclipselink.refresh", "true");
		expenseQuery.setParameter("id", payroll.getEmployeeCode().getiDNo());
		List<Tt_Expense_Items> expenseList = expenseQuery.getResultList();
		for (Tt_Expense_Items expense : expenseList)
		{
			// Every expense item of this employee not yet tagged is tagged with the current
			// period's ID; items reimbursed in earlier periods keep theirs.
			if (expense.getInvoiceId() == null)
				expense.setInvoiceId(Variables.getCurrentPeriod().getPeriodID());
		}
	}

	public void loadLeaves(Payroll payroll, EntityManager entityManager,
			List<Payrollhours> payrollhoursList)
	{
		// Only approved leaves (status 'A') whose start and end bracket the day are matched.
		Query leaveQuery = entityManager
				.createQuery("SELECT l FROM Leaves l WHERE :date BETWEEN l.leaveStart AND l.leaveEnd AND l.employeeLeaveID.employeeCode = :employee AND l.status = 'A'");
		leaveQuery.setHint("eclipselink.refresh", "true");
		leaveQuery.setParameter("employee", payroll.getEmployeeCode());

		for (Payrollhours ph : payrollhoursList)
		{
			// The link is cleared first so a leave that was removed or disapproved since the last
			// run no longer sticks to the day.
			ph.setLeaveID(null);
			leaveQuery.setParameter("date", ph.getPayrollDate());
			List<Leaves> leaveList = leaveQuery.getResultList();
			if (!leaveList.isEmpty())
			{
				// If several leaves overlap the day, only the first returned is used.
				Leaves leave = leaveList.get(0);
				entityManager.refresh(leave);
				ph.setLeaveID(leave);
			}
		}
	}

	public void loadLoans(Payroll payroll, EntityManager entityManager)
	{

		Query loanQuery = entityManager
				.createQuery("SELECT e FROM Employeeadjustment e WHERE e.employeeCode = :employee AND e.adjustmentTypeCode.type = :type AND e.amount > e.paid");
		loanQuery.setParameter("type", 'L');
		loanQuery.setParameter("employee", payroll.getEmployeeCode());
		List<Employeeadjustment> loanList = loanQuery.getResultList();
		for (Employeeadjustment loan : loanList)
		{
			boolean found = false;
			for (Adjustment adjustment : payroll.getAdjustmentList())
			{
				// A loan already tied to an adjustment on this payroll is skipped, so running this
				// again adds no duplicates.
				if (adjustment.getEmployeeAdjustmentID().equals(loan))
					found = true;
			}
			if (!found)
			{
				Adjustment adjustment = new Adjustment();
				loan.getAdjustmentList().add(adjustment);
				adjustment.setEmployeeAdjustmentID(loan);
				adjustment.setPayrollNo(payroll);
				double balance = loan.getAmount() - loan.getPaid();
				double payable = loan.getMonthly();
				// The monthly instalment is split by ratio: with monthly 1000 and ratio 0.6, the
				// first quincena takes 600 and the second 400.
				if (payroll.getPeriodID().getQuincena() == 1)
				{
					payable *= loan.getRatio();
				}
				else
				{

					payable *= 1.0 - loan.getRatio();
				}
				// The instalment is capped at the remaining balance; a balance of 250 against a
				// payable of 600 gives 250.
				if (balance > payable)
					adjustment.setAmount(payable);
				else
					adjustment.setAmount(balance);

				// A zero amount is left off the payroll, though the new row was already added to
				// the loan's own list above.
				if (adjustment.getAmount() == 0)
					continue;
				payroll.getAdjustmentList().add(adjustment);
				payroll.recomputeNet();
			}
		}
	}

	public void loadAdjustments(Payroll payroll, EntityManager entityManager)
	{

		Query adjustmentQuery = entityManager
				.createQuery("SELECT e FROM Employeeadjustment e WHERE e.employeeCode = :employee AND e.adjustmentTypeCode.type = :type AND e.amount > e.paid AND e.periodStart = :period");
		adjustmentQuery.setParameter("type", 'S');
		adjustmentQuery.setParameter("period", Variables.getCurrentPeriod());
		adjustmentQuery.setParameter("employee", payroll.getEmployeeCode());
		List<Employeeadjustment> employeeadjustmentList = adjustmentQuery
				.getResultList();
		for (Employeeadjustment employeeadjustment : employeeadjustmentList)
		{
			boolean found = false;
			for (Adjustment adjustment : payroll.getAdjustmentList())
			{
				if (adjustment.getEmployeeAdjustmentID().equals(
						employeeadjustment))
					found = true;
			}
			if (!found)
			{
				Adjustment adjustment = new Adjustment();
				employeeadjustment.getAdjustmentList().add(adjustment);
				adjustment.setEmployeeAdjustmentID(employeeadjustment);
				adjustment.setPayrollNo(payroll);
				double balance = employeeadjustment.getAmount() - employeeadjustment.getPaid();

				// The whole remaining balance is taken in one payroll rather than spread over
				// instalments.
				adjustment.setAmount(balance);
				if (adjustment.getAmount() == 0)
					continue;
				payroll.getAdjustmentList().add(adjustment);
				payroll.recomputeNet();
			}
		}
	}

	public void loadAllowances(Payroll payroll, EntityManager entityManager)
	{
		Query allowanceQuery = entityManager
				.createQuery("SELECT e FROM Employeeadjustment e WHERE e.employeeCode = :employee AND e.adjustmentTypeCode.type = :type AND e.adjustmentTypeCode.status = 'A'");
		allowanceQuery.setParameter("type", 'A');
		allowanceQuery.setParameter("employee", payroll.getEmployeeCode());
		List<Employeeadjustment> allowanceList = allowanceQuery.getResultList();
		for (Employeeadjustment allowance : allowanceList)
		{
			boolean found = false;
			for (Adjustment adjustment : payroll.getAdjustmentList())
			{
				if (adjustment.getEmployeeAdjustmentID().equals(allowance))
					found = true;
			}
			if (!found)
			{
				Adjustment adjustment = new Adjustment();
				adjustment.setEmployeeAdjustmentID(allowance);
				adjustment.setPayrollNo(payroll);
				double payable = allowance.getMonthly();
				if (payroll.getPeriodID().getQuincena() == 1)
				{
					payable *= allowance.getRatio();
				}
				else
				{

					payable *= 1.0 - allowance.getRatio();
				}
				// The amount is never capped and a zero amount is still added.
				adjustment.setAmount(payable);

				payroll.getAdjustmentList().add(adjustment);
				payroll.recomputeNet();
			}
		}
	}

	public void loadDTR(Payroll payroll, EntityManager entityManager,
			List<Payrollhours> payrollhoursList)
	{

		// Original punches are cleared first so each run rebuilds them from the DTR rows alone.
		for (Payrollhours ph : payrollhoursList)
		{
			ph.setIn1Original(null);
			ph.setIn2Original(null);
			ph.setOut1Original(null);
			ph.setOut2Original(null);
		}
		Query query = entityManager
				.createQuery("SELECT d FROM Dtr d WHERE d.date BETWEEN :start AND :end AND d.idNo = :id ORDER BY d.date");
		query.setParameter("start", payroll.getPeriodID().getPeriodStart());
		Calendar cal = Calendar.getInstance();
		cal.setTime(payroll.getPeriodID().getPeriodEnd());
		// The end bound is pushed one day and four hours past the period end so that punches made
		// after midnight (before 4 AM) of the last day are still fetched.
		cal.add(Calendar.DAY_OF_MONTH, 1);
		cal.add(Calendar.HOUR_OF_DAY, 4);
		query.setParameter("end", cal.getTime());
		query.setParameter("id", payroll.getEmployeeCode().getiDNo());
		List<Dtr> dtrList = query.getResultList();
		Calendar date = Calendar.getInstance();
		boolean nextDay;
		// DTR rows arrive ordered by time, so a later punch for the same day overwrites
		// Out1Original and the last one is kept.
		for (Dtr dtr : dtrList)
		{
			nextDay = false;
			for (Payrollhours ph : payrollhoursList)
			{
				date.setTime(dtr.getDate());
				// punches before 4 AM belong to the previous payroll day
				if (date.get(Calendar.HOUR_OF_DAY) < 4)
				{
					date.add(Calendar.HOUR, -4);
					nextDay = true;
				}
				if (ph.getPayrollDate().equals(removeTime(date.getTime())))
				{
					// The branch is chosen by whether the row's In1 is null, not by In1Original.
					if (ph.getIn1() == null)
						ph.setIn1Original(removeDate(dtr.getDate()));
					else if (!nextDay)
						ph.setOut1Original(removeDate(dtr.getDate()));
					else
					{
						// An after-midnight out punch is stored as 2 January 1970 so it falls
						// after the in time of 1 January; a punch at 02:30 becomes 2 January
						// 02:30.
						date.setTime(removeDate(dtr.getDate()));
						date.add(Calendar.DAY_OF_MONTH, 1);
						ph.setOut1Original(date.getTime());
					}
					// Each punch goes to at most one row.
					break;
				}
			}
		}
	}

	public void loadOvertime(Payroll payroll, EntityManager entityManager,
			List<Payrollhours> payrollhoursList)
	{

	}

	public void assumePresent(EntityManager entityManager,
			List<Payrollhours> payrollhoursList)
	{
		for (Payrollhours ph : payrollhoursList)
		{
			// Only working days are filled: legal, special, rest and leave days and rows without a
			// shift are left as they are.
			if (!(ph.getLegal() || ph.getRest() || ph.getSpecial()
					|| ph.getLeaveID() != null || ph.getShiftCode() == null))
			{
				// Each of the four times is filled on its own from the shift, so recorded times
				// are kept and only the gaps take the scheduled value.
				if (ph.getIn1() == null)
					ph.setIn1(ph.getShiftCode().getIn1());
				if (ph.getOut1() == null)
					ph.setOut1(ph.getShiftCode().getOut1());
				if (ph.getIn2() == null)
					ph.setIn2(ph.getShiftCode().getIn2());
				if (ph.getOut2() == null)
					ph.setOut2(ph.getShiftCode().getOut2());
			}

		}
	}

	private boolean isRestDay(Employee employee, Date date)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		// A day counts as rest when the employee's flag for that weekday is false, so an employee
		// with every flag true never gets a rest day.
		if ((cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY)
				&& !employee.isMonday())
			return true;
		else if ((cal.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY)
				&& !employee.isTuesday())
			return true;
		else if ((cal.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY)
				&& !employee.isWednesday())
			return true;
		else if ((cal.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY)
				&& !employee.isThursday())
			return true;
		else if ((cal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY)
				&& !employee.isFriday())
			return true;
		else if ((cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
				&& !employee.isSaturday())
			return true;
		else if ((cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
				&& !employee.isSunday())
			return true;

		return false;
	}

}
