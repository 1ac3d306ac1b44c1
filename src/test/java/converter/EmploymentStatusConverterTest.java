/*
 * Checks that EmploymentStatusConverter turns a status code, given as a char or a one-letter
 * String, into its label and back into a Character, and gives null for an unknown code or label.
 */
package converter;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class EmploymentStatusConverterTest {

    private final EmploymentStatusConverter converter = new EmploymentStatusConverter();

    @Test
    void bothWays() {
        assertEquals("Regular", converter.convertForward('R'));
        assertEquals("Probationary", converter.convertForward("P"));
        assertEquals(Character.valueOf('R'), converter.convertReverse("Regular")); // a Character, like the stored code
    }

    @Test
    void unknownIsNull() {
        assertNull(converter.convertForward('X'));
        assertNull(converter.convertReverse("Boss"));
    }
}
