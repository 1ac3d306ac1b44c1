package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

/**
 * Translates between the one-character disciplinary sanction codes and their display labels,
 * both ways.
 */
public class EmploymentDisciplinaryConverter extends BaseConverter {

    BidiMap map = new DualHashBidiMap();

    // The order the labels are offered in; the hash order of the map would mix them up.
    char[] codes = {'W', 'S', 'T'};

    public EmploymentDisciplinaryConverter() {
        map.put('W', "Warning");
        map.put('S', "Suspension");
        map.put('T', "Termination");
    }

    public Object convertForward(Object arg) {
        if (arg == null || arg.toString().trim().isEmpty()) {
            return null;
        }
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
        for (int i = 0; i < codes.length; i++) {
            model.addElement(map.get(codes[i]).toString());
        }
        return model;
    }
}
