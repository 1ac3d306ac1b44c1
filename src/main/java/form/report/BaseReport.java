package form.report;

import form.BaseForm;

/**
 * Base of the forms for reports.
 */
public class BaseReport extends BaseForm {
}
