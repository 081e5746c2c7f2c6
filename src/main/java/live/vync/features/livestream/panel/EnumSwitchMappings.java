/*
 * Builds two static int arrays when the class loads, one sized to CylaRaHeaderAction.values() and
 * one to StreamMenuAction.values(). Switch statements index these arrays to pick a case number.
 */
package live.vync.features.livestream.panel;

// Ordinal lookup tables for switches over the panel enums.
public abstract class EnumSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Each slot i gets the value i + 1, so slot 0 holds 1 and slot 4 holds 5. A slot left at 0
        // matches no case.
        int[] headerMapping = new int[CylaRaHeaderAction.values().length];
        // Each write sits in its own NoSuchFieldError catch, so a missing enum constant at run
        // time leaves that slot at 0 instead of failing class initialization.
        try {
            CylaRaHeaderAction action = CylaRaHeaderAction.RAISE_HAND;
            headerMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CylaRaHeaderAction action = CylaRaHeaderAction.RAISE_HAND;
            headerMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CylaRaHeaderAction action = CylaRaHeaderAction.RAISE_HAND;
            headerMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CylaRaHeaderAction action = CylaRaHeaderAction.RAISE_HAND;
            headerMapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CylaRaHeaderAction action = CylaRaHeaderAction.RAISE_HAND;
            headerMapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = headerMapping;
        // The menu table follows the same pattern and fills slots 0 to 2 with the values 1 to 3.
        int[] menuMapping = new int[StreamMenuAction.values().length];
        try {
            StreamMenuAction action = StreamMenuAction.END_STREAM;
            menuMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            StreamMenuAction action = StreamMenuAction.END_STREAM;
            menuMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            StreamMenuAction action = StreamMenuAction.END_STREAM;
            menuMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = menuMapping;
    }
}
