/*
 * Builds a lookup array sized to the number of CardSuit values, with slots 0 to 3 holding 1 to 4.
 * The array is filled once, when the class initialises.
 */
package cards.compose;

public abstract class PrimaryEnumMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[CardSuit.values().length];
        try {
            CardSuit.Companion companion = CardSuit.Companion;
            // Each write is guarded, so a NoSuchFieldError while reading CardSuit.Companion leaves
            // that slot at 0 and the remaining slots still fill.
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CardSuit.Companion companion = CardSuit.Companion;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CardSuit.Companion companion = CardSuit.Companion;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CardSuit.Companion companion = CardSuit.Companion;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
