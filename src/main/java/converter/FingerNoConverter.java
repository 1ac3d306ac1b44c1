package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Translates between finger numbers 1 to 10 and finger names, both ways. 1 is the right thumb
 * and 10 the left little finger.
 */
public class FingerNoConverter extends BaseConverter {

    String[] fingers = {"Right Thumb", "Right Index", "Right Middle", "Right Ring", "Right Little",
        "Left Thumb", "Left Index", "Left Middle", "Left Ring", "Left Little"};

    public Object convertForward(Object arg) {
        if (arg == null) {
            return null;
        }
        int fingerNo = ((Number) arg).intValue();
        if (fingerNo < 1 || fingerNo > fingers.length) {
            return null;
        }
        return fingers[fingerNo - 1];
    }

    public Object convertReverse(Object arg) {
        if (arg == null) {
            return null;
        }
        for (int i = 0; i < fingers.length; i++) {
            if (fingers[i].equals(arg.toString())) {
                return Integer.valueOf(i + 1);
            }
        }
        return null;
    }

    @Override
    public ComboBoxModel getModel() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        for (int i = 0; i < fingers.length; i++) {
            model.addElement(fingers[i]);
        }
        return model;
    }
}
