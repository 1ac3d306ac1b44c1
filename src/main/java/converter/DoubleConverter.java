package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Sits between a Double property and the value of a JFormattedTextField. DecimalFormat parses
 * whole amounts to a Long and others to a Double, so any Number coming back is made a Double.
 */
public class DoubleConverter extends BaseConverter {

    public Object convertForward(Object arg) {
        return arg == null ? null : ((Number) arg).doubleValue();
    }

    public Object convertReverse(Object arg) {
        return arg == null ? null : ((Number) arg).doubleValue();
    }

    @Override
    public ComboBoxModel getModel() {
        // There is no fixed list of choices for a number.
        return new DefaultComboBoxModel();
    }
}
