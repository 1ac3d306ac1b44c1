package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Employment levels are stored as the label itself (queries compare levelCode with
 * "Executive"), so both directions just check that the value is one of the known labels.
 */
public class EmploymentLevelConverter extends BaseConverter {

    String[] levels = {"Rank and File", "Supervisor", "Manager", "Executive"};

    public Object convertForward(Object arg) {
        return find(arg);
    }

    public Object convertReverse(Object arg) {
        return find(arg);
    }

    private String find(Object arg) {
        if (arg == null) {
            return null;
        }
        for (int i = 0; i < levels.length; i++) {
            if (levels[i].equals(arg.toString())) {
                return levels[i];
            }
        }
        return null;
    }

    @Override
    public ComboBoxModel getModel() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        for (int i = 0; i < levels.length; i++) {
            model.addElement(levels[i]);
        }
        return model;
    }
}
