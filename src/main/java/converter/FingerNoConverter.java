/*
 * Pairs each finger number with its name, 1 to 5 for the right hand and 6 to 10 for the left, each
 * from thumb to little finger.
 */
package converter;

/**
 * Translates between finger numbers 1 to 10 and finger names.
 */
public class FingerNoConverter extends BaseConverter {

    public FingerNoConverter() {
        String[] fingers = {"Right Thumb", "Right Index", "Right Middle", "Right Ring", "Right Little",
            "Left Thumb", "Left Index", "Left Middle", "Left Ring", "Left Little"};
        for (int i = 0; i < fingers.length; i++) {
            put(i + 1, fingers[i]);
        }
    }
}
