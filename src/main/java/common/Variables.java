package common;

import entity.Employee;
import entity.Payrollhours;
import entity.Period;
import entity.Settings;
import entity.Ssstable;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;

/**
 * Values the whole program shares: the settings row with the current period, the SSS table, the
 * withholding tax table and the holiday pay rule. Entity constructors call it while rows load, so
 * the settings and the SSS table are loaded once and kept.
 */
public class Variables {

    private static EntityManager entityManager;
    private static Settings settings;
    private static List<Ssstable> ssstableList;

    private static EntityManager getEntityManager() {
        if (entityManager == null) {
            entityManager = Persistence.createEntityManagerFactory("PU").createEntityManager();
        }
        return entityManager;
    }

    public static Settings getSettings() {
        if (settings == null) {
            settings = getEntityManager().find(Settings.class, 1);
        }
        return settings;
    }

    public static Period getCurrentPeriod() {
        return getSettings().getPeriodID();
    }

    /**
     * The SSS bracket whose range holds the monthly rate, or null.
     */
    public static Ssstable getSssBracket(double monthlyRate) {
        if (ssstableList == null) {
            ssstableList = getEntityManager().createQuery("SELECT s FROM Ssstable s").getResultList();
        }
        for (Ssstable ssstable : ssstableList) {
            if (ssstable.getRangeFrom() <= monthlyRate && monthlyRate < ssstable.getRangeTo()) {
                return ssstable;
            }
        }
        return null;
    }

    /**
     * Withholding tax of the row for the status (monthly or semi-monthly table) whose range holds
     * the taxable amount: its base tax plus its rate on the excess over the range start.
     */
    public static double getTax(String wtaxStatus, double taxable, boolean monthly) {
        Query query = getEntityManager().createNativeQuery("SELECT BaseTax + Rate * (?1 - RangeFrom) FROM withholdingtax WHERE Status = ?2 AND Monthly = ?3 AND RangeFrom <= ?1 AND ?1 < RangeTo");
        query.setParameter(1, taxable);
        query.setParameter(2, wtaxStatus);
        query.setParameter(3, monthly);
        List<Number> result = query.getResultList();
        return result.isEmpty() ? 0 : result.get(0).doubleValue();
    }

    /**
     * Whether the employee's last working day before the date, from the database, earns the pay
     * of a holiday after it; null when there is none.
     */
    public static Boolean isHolidayValid(Employee employee, Date date) {
        getSettings();
        Query query = getEntityManager().createQuery("SELECT p FROM Payrollhours p WHERE p.payrollNo.employeeCode.employeeCode = :employee AND p.payrollDate < :date AND p.rest = false AND p.legal = false AND p.special = false ORDER BY p.payrollDate DESC");
        query.setHint("eclipselink.refresh", "true");
        query.setParameter("employee", employee.getEmployeeCode());
        query.setParameter("date", date);
        query.setMaxResults(1);
        List<Payrollhours> list = query.getResultList();
        return list.isEmpty() ? null : isHolidayValid(list.get(0));
    }

    /**
     * A working day earns the holiday after it with logs or with approved paid leave, and loses
     * it with neither. A rest day or a holiday changes nothing (null).
     */
    public static Boolean isHolidayValid(Payrollhours payrollhours) {
        if (payrollhours.getRest() || payrollhours.getLegal() || payrollhours.getSpecial()) {
            return null;
        }
        if (payrollhours.getTotal() != null && payrollhours.getTotal() > 0) {
            return true;
        }
        return payrollhours.getLeaveID() != null && payrollhours.getLeaveID().isPaid() && payrollhours.getLeaveID().getStatus() == 'A';
    }
}
