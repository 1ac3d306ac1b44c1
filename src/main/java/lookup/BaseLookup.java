/*
 * Shows one chosen object of a lookup type as read-only text beside a "..." button and publishes
 * it through the bound "entity" property. Pressing the button finds the enclosing BaseForm window
 * and asks its entity manager for every row of the entity named by the lookup type. The rows are
 * offered in a modal choice dialog, preselected with the current entity. A pick goes through
 * setEntity, which updates the text and fires the change that bindings listen for. The lookup type
 * has to be set before the button is used.
 */
package lookup;

import form.BaseForm;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * A field that holds one entity of its lookup type in its bound "entity" property. The button
 * lists the entities of that type from the form's entity manager and the user picks one.
 */
public class BaseLookup extends JPanel {

    public enum LookupType {

        /**
         * Each constant's name is put into the JPQL as the entity name, so renaming a constant
         * changes the query the button runs.
         */
        Bank, Department, Section, Branch, Position, Shift
    }

    private LookupType lookupType;
    private Object entity;
    private JTextField textField = new JTextField();
    private JButton lookupButton = new JButton("...");

    public BaseLookup() {
        setLayout(new BorderLayout());
        // Read-only, so the value changes only through a pick or setEntity, which keeps the text
        // and the entity in step.
        textField.setEditable(false);
        add(textField, BorderLayout.CENTER);
        add(lookupButton, BorderLayout.EAST);
        lookupButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                lookupButtonActionPerformed(evt);
            }
        });
    }

    public LookupType getLookupType() {
        return lookupType;
    }

    public void setLookupType(LookupType lookupType) {
        this.lookupType = lookupType;
    }

    public Object getEntity() {
        return entity;
    }

    public void setEntity(Object entity) {
        Object oldEntity = this.entity;
        this.entity = entity;
        textField.setText(entity == null ? "" : entity.toString());
        firePropertyChange("entity", oldEntity, entity);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textField.setEnabled(enabled);
        lookupButton.setEnabled(enabled);
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        // The null check is needed because JPanel's constructor can call setFont before the field
        // initializers have run, while textField is still null.
        if (textField != null) {
            textField.setFont(font);
        }
    }

    private void lookupButtonActionPerformed(ActionEvent evt) {
        // Throws ClassCastException if the window holding this field is not a BaseForm, and
        // NullPointerException if the field is not in a window yet.
        BaseForm form = (BaseForm) SwingUtilities.getWindowAncestor(this);
        List list = form.getBaseEntityManager().createQuery("SELECT e FROM " + lookupType + " e").getResultList();
        Object selected = JOptionPane.showInputDialog(this, lookupType.toString(), lookupType.toString(), JOptionPane.PLAIN_MESSAGE, null, list.toArray(), entity);
        // Cancelling the dialog returns null, which leaves the current entity unchanged; picking
        // the entity already held fires no property change, because old and new are equal.
        if (selected != null) {
            setEntity(selected);
        }
    }
}
