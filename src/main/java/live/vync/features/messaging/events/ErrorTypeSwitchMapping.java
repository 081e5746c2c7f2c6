/*
 * Builds a static table, once when the class loads. It is sized to the number of EventErrorType
 * constants and maps positions 0 to 3 to switch labels 1 to 4.
 */
package live.vync.features.messaging.events;

/**
 * Ordinal lookup table for switches over [EventErrorType].
 */
public abstract class ErrorTypeSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[EventErrorType.values().length];
        // Each entry is set inside its own try, so a NoSuchFieldError leaves only that slot at its
        // default of 0 and the rest still fill in.
        try {
            EventErrorType type = EventErrorType.Stale;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            EventErrorType type = EventErrorType.Stale;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            EventErrorType type = EventErrorType.Stale;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            EventErrorType type = EventErrorType.Stale;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
