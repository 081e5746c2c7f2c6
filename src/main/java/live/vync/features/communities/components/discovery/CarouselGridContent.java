/*
 * Stores every argument of one composable call so that `invoke` can repeat the call later with a
 * given Composer. `invoke` ORs bit 0 into the stored changed mask, passes it through
 * `RecomposeScopeImplKt.updateChangedFlags` and calls `FeaturedCommunityCarousel` for variants 0
 * and 1 or `MediaPreviewGrid` for every other variant. It always returns `Unit`. The fields are
 * written once in a constructor and only read afterwards.
 */
package live.vync.features.communities.components.discovery;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.config2.MediaPreviewGridKt;

// Recomposition lambda for the featured community carousel (variants 0, 1) and the media preview grid (others).
public final class CarouselGridContent implements Function2 {
    /**
     * Chooses the callee: 0 and 1 go to the carousel, and any other value, negatives included,
     * goes to the grid.
     */
    public final int variant;
    public final List items;
    public final Function1 primaryCallback;
    public final Modifier modifier;
    public final Function1 secondaryCallback;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Used when the modifier comes before the second callback. Java tells the overloads apart by
     * the position of the `Modifier` and `Function1` types, and both store the same seven fields.
     */
    public CarouselGridContent(List items, Function1 primaryCallback, Modifier modifier, Function1 secondaryCallback, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.items = items;
        this.primaryCallback = primaryCallback;
        this.modifier = modifier;
        this.secondaryCallback = secondaryCallback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Same fields as the other constructor, with the second callback and the modifier swapped in
     * the parameter list, matching `MediaPreviewGrid`'s order.
     */
    public CarouselGridContent(List items, Function1 primaryCallback, Function1 secondaryCallback, Modifier modifier, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.items = items;
        this.primaryCallback = primaryCallback;
        this.secondaryCallback = secondaryCallback;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    // The Integer argument is only cast and dereferenced, never used, so a null or
                    // non-Integer value there throws before anything is drawn.
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Setting bit 0 marks the call as forced in the Compose changed mask. For
                    // example, a stored mask of 6 becomes 7 before it is updated.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    FeaturedCommunityCarouselKt.FeaturedCommunityCarousel(this.items, this.primaryCallback, this.modifier, this.secondaryCallback, composer, updateChangedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    FeaturedCommunityCarouselKt.FeaturedCommunityCarousel(this.items, this.primaryCallback, this.modifier, this.secondaryCallback, composer, updateChangedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    // Unlike the carousel branch, the grid takes the second callback before the
                    // modifier, so the arguments must keep this order.
                    MediaPreviewGridKt.MediaPreviewGrid(this.items, this.primaryCallback, this.secondaryCallback, this.modifier, composer, updateChangedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    MediaPreviewGridKt.MediaPreviewGrid(this.items, this.primaryCallback, this.secondaryCallback, this.modifier, composer, updateChangedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
