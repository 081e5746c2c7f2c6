/*
 * Fills one static int table, sized to the ScopeFilter values, with 1-based case numbers once at
 * class load.
 */
package app.feed.reports;

// Switch lookup table for ScopeFilter
public abstract class ScopeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] scopeTable = new int[ScopeFilter.values().length];
        try {
            ScopeFilter scope = ScopeFilter.ALL;
            scopeTable[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        // Numbers do not follow slot order: slot 2 gets 2 and slot 1 gets 3, so the first three
        // slots read 1, 3, 2.
        try {
            ScopeFilter scope = ScopeFilter.ALL;
            scopeTable[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ScopeFilter scope = ScopeFilter.ALL;
            scopeTable[1] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = scopeTable;
    }
}
