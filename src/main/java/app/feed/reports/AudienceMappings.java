/*
 * Fills one static int table, sized to the number of AudienceFilter values, with 1-based case
 * numbers once at class load.
 */
package app.feed.reports;

// Switch lookup table for AudienceFilter
public abstract class AudienceMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Slots 0 to 3 get 1 to 4, and a NoSuchFieldError in any step is caught, leaving that slot
        // at 0.
        int[] audienceTable = new int[AudienceFilter.values().length];
        try {
            AudienceFilter audience = AudienceFilter.ALL;
            audienceTable[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            AudienceFilter audience = AudienceFilter.ALL;
            audienceTable[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            AudienceFilter audience = AudienceFilter.ALL;
            audienceTable[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            AudienceFilter audience = AudienceFilter.ALL;
            audienceTable[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = audienceTable;
    }
}
