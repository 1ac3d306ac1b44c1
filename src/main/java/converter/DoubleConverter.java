package converter;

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
}
