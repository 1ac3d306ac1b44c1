/*
 * Translates between one-character employment status codes and their display names through a
 * bidirectional map filled in the constructor, so each code maps to exactly one name and back;
 * convertForward and convertReverse are inverse lookups, and getModel offers the names for a combo
 * box.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

public class EmploymentStatusConverter extends BaseConverter {

    BidiMap map = new DualHashBidiMap();

    public EmploymentStatusConverter() {
        map.put('R', "Regular");
        map.put('P', "Probationary");
        map.put('T', "OJT");
        map.put('S', "Separated");
    }

    public Object convertForward(Object arg) {
        if (arg == null || arg.toString().trim().isEmpty()) {
            return null;
        }
        // Only the first character is looked up, so both "R" and "Regular" give "Regular"; the
        // char is autoboxed to a Character, which matches the autoboxed keys put in the
        // constructor.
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
        return result.toString().charAt(0);
    }

    @Override
    public ComboBoxModel getModel() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();

        // Values come out in the hash map's iteration order, which need not match the order they
        // were put in.
        Object[] values = map.values().toArray();
        for (int i = 0; i < values.length; i++) {
            model.addElement(values[i].toString());
        }
        return model;
    }
}
