/*
 * Replays one of two composables for Compose recomposition, picked by the constructor that built
 * the instance. The Feed constructor sets variant 0 and reruns QuotedFeedCard. The boolean-first
 * constructor sets variant 1 and reruns DeleteFeedOverlay. The first, second and third fields are
 * typed loosely so both argument shapes fit, and invoke casts them back according to variant.
 */
package live.vync.features.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.social.features.home.models.Feed;

import mk.DeleteFeedOverlayKt;

public final class FeedOverlayComposable implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    /**
     * Holds the Feed in variant 0 and the first no-argument callback in variant 1.
     */
    public final Object first;
    public final Function second;
    public final Function third;
    public final boolean enabled;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * Fixes variant to 0 and pairs a Feed with two one-argument callbacks.
     */
    public FeedOverlayComposable(Feed first, Function1 second, Function1 third, boolean enabled, Modifier modifier, int changed, int defaults) {
        this.variant = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes variant to 1 and takes enabled first, followed by three no-argument callbacks.
     */
    public FeedOverlayComposable(boolean enabled, Function0 first, Function0 second, Function0 third, Modifier modifier, int changed, int defaults) {
        this.variant = 1;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.third = third;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.variant) {
            case 0:
                {
                    Feed feed = (Feed) this.first;
                    Function1 onFirst = (Function1) this.second;
                    Function1 onSecond = (Function1) this.third;
                    ((Integer) flags).intValue();
                    // Only the changed word gets the force bit and the refresh. Defaults go on as
                    // captured, and the flags argument is unboxed and then discarded.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    QuotedFeedCardKt.QuotedFeedCard(feed, onFirst, onSecond, this.enabled, this.modifier, (Composer) composer, updatedFlags, this.defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function0 onFirst = (Function0) this.first;
                    Function0 onSecond = (Function0) this.second;
                    Function0 onThird = (Function0) this.third;
                    ((Integer) flags).intValue();
                    // Same flag handling as variant 0, applied to DeleteFeedOverlay's arguments.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    DeleteFeedOverlayKt.DeleteFeedOverlay(this.enabled, onFirst, onSecond, onThird, this.modifier, (Composer) composer, updatedFlags, this.defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
