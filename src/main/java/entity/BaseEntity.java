package entity;

import common.LoginInfo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * Superclass of every entity: property change support for the bindings, the audit fields that
 * the forms stamp, and the messages and rounding the entities share.
 */
@MappedSuperclass
public abstract class BaseEntity {

    @Transient
    protected transient PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(propertyName, listener);
    }

    /**
     * Stamps a new record with the logged-in user and the current time.
     */
    public void create() {
        setCreatedID(LoginInfo.getUser() == null ? null : LoginInfo.getUser().getUserCode());
        setCreatedDate(new Date());
    }

    public abstract Object getPrimarykey();

    /**
     * Returns the message that stops a save, or null when the record can be saved.
     */
    public abstract String getSaveError();

    public abstract String getCreatedID();

    public abstract void setCreatedID(String createdID);

    public abstract Date getCreatedDate();

    public abstract void setCreatedDate(Date createdDate);

    public abstract String getUpdatedID();

    public abstract void setUpdatedID(String updatedID);

    public abstract Date getUpdatedDate();

    public abstract void setUpdatedDate(Date updatedDate);

    protected String msgValueRequired(String field) {
        return field + " is required.";
    }

    protected String msgNoError() {
        return null;
    }

    public static double round1(double value) {
        return BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    public static double round2(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
