/*
 * Holds fixed search card sizes as Dp values kept in raw float form. The two thumbnail sizes are
 * 80 and 70, and the two card widths are 110 and 130.
 */
package live.vync.features.search.components.molecules;

import androidx.compose.ui.unit.Dp;

public abstract class SearchCardDimens {
    public static final float ThumbnailSize = Dp.constructor_impl(80);
    public static final float CompactThumbnailSize = Dp.constructor_impl(70);
    public static final float WideCardWidth = Dp.constructor_impl(110);
    public static final float CardWidth = Dp.constructor_impl(130);
}
