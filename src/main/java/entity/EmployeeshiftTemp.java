package entity;

/**
 * Not an entity and not mapped to any table: an empty placeholder class, used only as the element
 * type of a list in GeneratePayroll.
 */
public class EmployeeshiftTemp {
}
