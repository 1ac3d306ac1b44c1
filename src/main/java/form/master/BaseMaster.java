package form.master;

import form.BaseForm;

/**
 * Base of the forms for master files: one entity list with a detail panel.
 */
public class BaseMaster extends BaseForm {
}
