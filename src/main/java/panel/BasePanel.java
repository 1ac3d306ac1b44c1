package panel;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * A detail panel bound to one entity through its "entity" property. It hands the components that
 * the form enables while adding or editing to the form.
 */
public abstract class BasePanel extends JPanel {

    protected String dateFormat = "MM/dd/yyyy";
    private List<Component> baseEditableAlways = new ArrayList<Component>();
    private List<Component> baseEditableOnAdd = new ArrayList<Component>();

    public void addBaseEditableAlways(Component component) {
        baseEditableAlways.add(component);
    }

    public List<Component> getBaseEditableAlways() {
        return baseEditableAlways;
    }

    public List<Component> getBaseEditableOnAdd() {
        return baseEditableOnAdd;
    }

    public abstract Object getEntity();

    public abstract void setEntity(Object entity);
}
