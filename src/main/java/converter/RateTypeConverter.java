package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

/**
 * Translates between the one-character pay type codes and their display labels, both ways.
 */
public class RateTypeConverter extends BaseConverter {

    BidiMap map = new DualHashBidiMap();

    public RateTypeConverter() {
        map.put('D', "Daily");
        map.put('M', "Monthly");
    }

    public Object convertForward(Object arg) {
        if (arg == null || arg.toString().trim().isEmpty()) {
            return null;
        }
        // Only the first character is looked up; charAt boxes to Character like the keys.
        Object result = map.get(arg.toString().charAt(0));
        if (result == null) {
            return null;
        }
        return result.toString();
    }

    public Object convertReverse(Object arg) {
        if (arg == null) {
            return null;
        }
        Object result = map.getKey(arg.toString());
        if (result == null) {
            return null;
        }
        // A Character, so it can be stored in the char payType property.
        return result.toString().charAt(0);
    }

    @Override
    public ComboBoxModel getModel() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();

        // Entries come in the map's hash order, which for 'D' and 'M' is Daily, Monthly.
        Object[] values = map.values().toArray();
        for (int i = 0; i < values.length; i++) {
            model.addElement(values[i].toString());
        }
        return model;
    }
}
