package renderer;

import converter.FingerNoConverter;

/**
 * Shows a finger number by its name, e.g. 1 as Right Thumb. A null cell is blank and an
 * unknown number is shown as it is.
 */
public class FingerNoRenderer extends EmployeeStatusRenderer {

    public FingerNoRenderer() {
        converter = new FingerNoConverter();
    }
}
