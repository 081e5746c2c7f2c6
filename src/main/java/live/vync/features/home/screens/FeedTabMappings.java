/*
 * Static lookup table from FeedTab ordinal to a one-based branch number, filled once at class
 * load: ordinal 0 maps to 1, ordinal 1 to 2, and any further ordinal keeps 0.
 */
package live.vync.features.home.screens;

import live.vync.features.home.components.FeedTab;

// Maps FeedTab ordinals to when-branch indices
public abstract class FeedTabMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[FeedTab.values().length];
        try {
            FeedTab[] values = FeedTab.$VALUES;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FeedTab[] values = FeedTab.$VALUES;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
