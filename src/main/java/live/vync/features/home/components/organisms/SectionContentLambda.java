/*
 * A three-argument composable lambda with two untyped slots, primary and secondary, whose real
 * types depend on variant. With variant 0, a list and a Function1 render the feed settings
 * reveal-duration row in an AnimatedVisibilityScope. With 1, an ActivityTab and a
 * FeedActivityTabState render an activity tab item. Any other variant treats them as PaddingValues
 * and Function3 for a rewards section item. Index reaches every branch, and a mismatch between
 * variant and slot types only fails at invoke time with ClassCastException.
 */
package live.vync.features.home.components.organisms;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.vync.features.home.screens.FeedActivityScreenKt;
import live.vync.features.home.viewmodel.ActivityTab;
import live.vync.features.home.viewmodel.FeedActivityTabState;
import live.vync.features.rewards.v2.home.RewardsHomeScreenKt;

/**
 * Content lambda shared by several screens; {@code variant} selects which composable is rendered.
 */
public final class SectionContentLambda implements Function3 {
    public final int variant;
    public final Object primary;
    public final Object secondary;
    public final int index;

    /**
     * The caller must pick a variant that matches the runtime types of primary and secondary. The
     * parameter order (primary, index, secondary, variant) differs from the field order.
     */
    public SectionContentLambda(Object primary, int index, Object secondary, int variant) {
        this.variant = variant;
        this.primary = primary;
        this.index = index;
        this.secondary = secondary;
    }

    /**
     * Typed constructor for the rewards case. Variant 2 routes to the default branch, and here the
     * slot types are checked at compile time.
     */
    public SectionContentLambda(int index, PaddingValues primary, Function3 secondary) {
        this.variant = 2;
        this.index = index;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object collapsedDock, Object editPostScreen, Object postAuthorAvatar) {
        // Only 0 and 1 have their own branches; values such as 2 or 5 all use the rewards section
        // item.
        switch (variant) {
            case 0:
                {
                    List items = (List) this.primary;
                    Function1 callback = (Function1) this.secondary;
                    AnimatedVisibilityScope scope = (AnimatedVisibilityScope) collapsedDock;
                    Composer composer = (Composer) editPostScreen;
                    // A null flags argument throws NullPointerException on unboxing, and the same
                    // holds in the other branches.
                    int intValue = (Integer) postAuthorAvatar;
                    return FeedSettingsPanelKt.invokeRevealDurationRow(items, this.index, callback, scope, composer,
                            intValue);
                }
            case 1:
                {
                    ActivityTab tab = (ActivityTab) this.primary;
                    FeedActivityTabState state = (FeedActivityTabState) this.secondary;
                    LazyItemScope scope = (LazyItemScope) collapsedDock;
                    Composer composer = (Composer) editPostScreen;
                    int intValue = (Integer) postAuthorAvatar;
                    return FeedActivityScreenKt.activityTabItemScope(tab, this.index, state, scope, composer, intValue);
                }
            default:
                {
                    PaddingValues padding = (PaddingValues) this.primary;
                    Function3 content = (Function3) this.secondary;
                    LazyItemScope scope = (LazyItemScope) collapsedDock;
                    Composer composer = (Composer) editPostScreen;
                    int intValue = (Integer) postAuthorAvatar;
                    return RewardsHomeScreenKt.sectionItem(this.index, padding, content, scope, composer, intValue);
                }
        }
    }
}
