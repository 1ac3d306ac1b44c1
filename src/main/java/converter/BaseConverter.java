package converter;

import javax.swing.ComboBoxModel;

import org.jdesktop.beansbinding.Converter;

/**
 * A binding converter that can also supply the list of display values, so a combo box and its
 * binding can share one source of choices.
 */
public abstract class BaseConverter extends Converter {

    public abstract ComboBoxModel getModel();
}
