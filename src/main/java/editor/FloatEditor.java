package editor;

/**
 * Edits a table cell as a number in the given DecimalFormat pattern and hands back a Float.
 */
public class FloatEditor extends DoubleEditor {

    public FloatEditor(String pattern) {
        super(pattern);
    }

    @Override
    public Object getCellEditorValue() {
        Object value = super.getCellEditorValue();
        return value == null ? null : ((Double) value).floatValue();
    }
}
