package converter;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

import org.jdesktop.beansbinding.Converter;

/**
 * A binding converter that can also supply the list of display values, so a combo box and its
 * binding can share one source of choices. A converter of stored codes puts each code with its
 * label; both directions then look them up, and the model offers the labels in that order.
 */
public abstract class BaseConverter extends Converter {

    private BidiMap labels = new DualHashBidiMap();
    private List<Object> codes = new ArrayList<Object>();

    protected void put(Object code, String label) {
        labels.put(code, label);
        codes.add(code);
    }

    public Object convertForward(Object arg) {
        return arg == null ? null : labels.get(arg);
    }

    public Object convertReverse(Object arg) {
        return arg == null ? null : labels.getKey(arg);
    }

    public ComboBoxModel getModel() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        for (Object code : codes) {
            model.addElement(labels.get(code));
        }
        return model;
    }
}
