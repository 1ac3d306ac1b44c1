package converter;

/**
 * Translates between the one-character pay type codes and their labels.
 */
public class RateTypeConverter extends BaseConverter {

    public RateTypeConverter() {
        put('D', "Daily");
        put('M', "Monthly");
    }
}
