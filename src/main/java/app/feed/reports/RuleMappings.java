/*
 * Fills two static int tables once at class load, first one sized to the RuleKind values and then
 * one sized to the Visibility values. Each assigned slot holds a 1-based case number, and a slot
 * that no step reaches stays 0. Each step sits in its own try, so a failing step does not stop the
 * ones after it.
 */
package app.feed.reports;

// Switch lookup tables for RuleKind and Visibility
public abstract class RuleMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Slots 0 to 3 get 1 to 4; a NoSuchFieldError in any step is caught, leaving that slot at
        // 0 while later steps still run.
        int[] kindTable = new int[RuleKind.values().length];
        try {
            RuleKind kind = RuleKind.VISIBILITY;
            kindTable[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            RuleKind kind = RuleKind.VISIBILITY;
            kindTable[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            RuleKind kind = RuleKind.VISIBILITY;
            kindTable[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            RuleKind kind = RuleKind.VISIBILITY;
            kindTable[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = kindTable;
        // Nine steps fill slots 0 to 8 with 1 to 9, e.g. slot 4 gets 5, each failing on its own
        // without stopping the rest.
        int[] visibilityTable = new int[Visibility.values().length];
        try {
            Visibility visibility = Visibility.PUBLIC;
            visibilityTable[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            Visibility visibility = Visibility.PUBLIC;
            visibilityTable[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            Visibility visibility = Visibility.PUBLIC;
            visibilityTable[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            Visibility visibility = Visibility.PUBLIC;
            visibilityTable[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            Visibility visibility = Visibility.PUBLIC;
            visibilityTable[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            Visibility visibility = Visibility.PUBLIC;
            visibilityTable[5] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            Visibility visibility = Visibility.PUBLIC;
            visibilityTable[6] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            Visibility visibility = Visibility.PUBLIC;
            visibilityTable[7] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            Visibility visibility = Visibility.PUBLIC;
            visibilityTable[8] = 9;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = visibilityTable;
    }
}
