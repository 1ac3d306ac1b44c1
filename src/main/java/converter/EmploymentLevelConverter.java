package converter;

/**
 * Employment levels are stored as the label itself (queries compare levelCode with
 * "Executive"), so each label stands for itself.
 */
public class EmploymentLevelConverter extends BaseConverter {

    public EmploymentLevelConverter() {
        put("Rank and File", "Rank and File");
        put("Supervisor", "Supervisor");
        put("Manager", "Manager");
        put("Executive", "Executive");
    }
}
