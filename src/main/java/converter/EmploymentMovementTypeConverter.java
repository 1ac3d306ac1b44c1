package converter;

/**
 * Translates between the one-character personnel movement codes and their labels. 'S'
 * (Separation) is the code that separates the employee when saved.
 */
public class EmploymentMovementTypeConverter extends BaseConverter {

    public EmploymentMovementTypeConverter() {
        put('H', "Hired");
        put('P', "Promotion");
        put('T', "Transfer");
        put('R', "Regularization");
        put('S', "Separation");
    }
}
