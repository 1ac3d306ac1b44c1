package form.transaction;

import form.BaseForm;

/**
 * Base of the forms for transactions.
 */
public class BaseTransaction extends BaseForm {
}
