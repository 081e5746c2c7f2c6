/*
 * Builds a lookup array sized to the number of CardType values, where slot i holds i + 1 for i
 * from 0 to 15. It is filled once when the class initialises and then shared through a public
 * constant.
 */
package cards.compose;

import model.CardType;

public abstract class SecondaryEnumMapping {
    /**
     * Slots that are never written keep Java's default 0, so a lookup that returns 0 means no
     * mapping was set for that position.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The length comes from CardType.values(), so with sixteen types the array is exactly
        // filled; for example, mapping[4] is 5.
        int[] mapping = new int[CardType.values().length];
        try {
            CardType.Companion companion = CardType.Companion;
            // A NoSuchFieldError raised while reading CardType.Companion is caught for this slot
            // alone, leaving it at 0 while the following writes still run.
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CardType.Companion companion = CardType.Companion;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CardType.Companion companion = CardType.Companion;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CardType.Companion companion = CardType.Companion;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CardType.Companion companion = CardType.Companion;
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CardType.Companion companion = CardType.Companion;
            mapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            CardType.Companion companion = CardType.Companion;
            mapping[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            CardType.Companion companion = CardType.Companion;
            mapping[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            CardType.Companion companion = CardType.Companion;
            mapping[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            CardType.Companion companion = CardType.Companion;
            mapping[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            CardType.Companion companion = CardType.Companion;
            mapping[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            CardType.Companion companion = CardType.Companion;
            mapping[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            CardType.Companion companion = CardType.Companion;
            mapping[12] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            CardType.Companion companion = CardType.Companion;
            mapping[13] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            CardType.Companion companion = CardType.Companion;
            mapping[14] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            CardType.Companion companion = CardType.Companion;
            // This is the last slot written, so with exactly sixteen types the finished array runs
            // 1 through 16.
            mapping[15] = 16;
        } catch (NoSuchFieldError e) {}
        // The array is published only after all sixteen guarded writes, so readers never see it
        // half filled.
        $EnumSwitchMapping$0 = mapping;
    }
}
