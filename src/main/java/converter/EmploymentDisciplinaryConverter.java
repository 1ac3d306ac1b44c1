package converter;

/**
 * Translates between the one-character disciplinary sanction codes and their labels.
 */
public class EmploymentDisciplinaryConverter extends BaseConverter {

    public EmploymentDisciplinaryConverter() {
        put('W', "Warning");
        put('S', "Suspension");
        put('T', "Termination");
    }
}
