/*
 * Builds, once at class initialization, a table from EntryType ordinal to a 1-based branch number,
 * so code that switches on an EntryType can index the table by ordinal and switch on the small int
 * it finds. The static block fills a local array slot by slot and stores it in the single public
 * field only at the end. Each slot write sits in its own try, so a failure on one constant leaves
 * only that slot at 0 while the others are still filled.
 */
package app.compose.lambdas;

import model.EntryType;
import model.EntryTypeCompanion;

// Maps EntryType ordinals to switch branch numbers.
public abstract class EnumOrdinalMapping {
    /**
     * Indexed by ordinal: a stored value k from 1 to 21 is branch k, and 0 means no branch was
     * recorded for that ordinal.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from the enum's constant count at run time, while the writes below touch indices 0
        // through 20, so the enum needs at least 21 constants for every write to stay in range.
        int[] mapping = new int[EntryType.values().length];
        try {
            EntryTypeCompanion companion = EntryType.Companion;
            // Reading EntryType.Companion is the guarded step: if that field cannot be resolved at
            // run time, NoSuchFieldError skips this write and the slot keeps 0. Every later block
            // repeats this with ordinal n mapped to n + 1, e.g. ordinal 4 gives 5.
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EntryTypeCompanion companion = EntryType.Companion;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EntryTypeCompanion companion = EntryType.Companion;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            EntryTypeCompanion companion = EntryType.Companion;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            EntryTypeCompanion companion = EntryType.Companion;
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            EntryTypeCompanion companion = EntryType.Companion;
            mapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            EntryTypeCompanion companion = EntryType.Companion;
            mapping[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            EntryTypeCompanion companion = EntryType.Companion;
            mapping[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            EntryTypeCompanion companion = EntryType.Companion;
            mapping[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            EntryTypeCompanion companion = EntryType.Companion;
            mapping[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            EntryTypeCompanion companion = EntryType.Companion;
            mapping[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            EntryTypeCompanion companion = EntryType.Companion;
            mapping[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            EntryTypeCompanion companion = EntryType.Companion;
            mapping[12] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            EntryTypeCompanion companion = EntryType.Companion;
            mapping[13] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            EntryTypeCompanion companion = EntryType.Companion;
            mapping[14] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            EntryTypeCompanion companion = EntryType.Companion;
            mapping[15] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            EntryTypeCompanion companion = EntryType.Companion;
            mapping[16] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            EntryTypeCompanion companion = EntryType.Companion;
            mapping[17] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            EntryTypeCompanion companion = EntryType.Companion;
            mapping[18] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            EntryTypeCompanion companion = EntryType.Companion;
            mapping[19] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            EntryTypeCompanion companion = EntryType.Companion;
            mapping[20] = 21;
        } catch (NoSuchFieldError e) {}
        // Assigned only after every write, so the field never holds a partly filled array.
        $EnumSwitchMapping$0 = mapping;
    }
}
