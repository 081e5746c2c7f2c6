/*
 * Holds the arguments of one composable call and replays it when invoked with a Composer, with
 * kind choosing the target. Kinds 0 and 1 call CylaRaStageStrip, 2 calls ColorPickerScene, 3 calls
 * FollowUpSuggestionsContent, 4 calls ExploreByInterestRow, and 5 or any other value calls
 * ExploreTrendingTopics. Every branch reads and ignores the Integer argument. Every branch also
 * sets bit 1 on changedFlags before updateChangedFlags and hands extraFlags over unchanged.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.game.ui.table.ColorPickerSceneKt;
import live.vync.features.chat.components.ChatContentKt;
import live.vync.features.communities.components.discovery.ExploreByInterestKt;
import live.vync.features.explore.screens.ExploreTrendingTopicsKt;

public final class CylaRaStageContent implements Function2 {
    /**
     * Fixed at construction. Any value outside 0 to 5 falls to the default branch, which does the
     * same as 5.
     */
    public final int kind;
    public final List items;
    public final Function1 onSelect;
    public final Modifier modifier;
    /**
     * Flags from the original call. Every branch ORs in 1 before passing them to
     * updateChangedFlags, so 6 becomes 7.
     */
    public final int changedFlags;
    /**
     * Passed as the last argument of each call, with no change in any branch.
     */
    public final int extraFlags;

    /**
     * Takes kind explicitly, so the caller picks the target by passing 0 to 5, or any other value
     * for the default branch.
     */
    public CylaRaStageContent(List items, Function1 onSelect, Modifier modifier, int changedFlags, int extraFlags, int kind) {
        this.kind = kind;
        this.items = items;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * Always builds kind 2, the ColorPickerScene branch. Its parameter order (onSelect, modifier,
     * items) follows that call's order, not the other constructor's.
     */
    public CylaRaStageContent(Function1 onSelect, Modifier modifier, List items, int changedFlags, int extraFlags) {
        this.kind = 2;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.items = items;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0: {
                Composer $composer = (Composer) p0;
                ((Integer) p1).intValue();
                // Example: changedFlags 4 gives 4 | 1 = 5 before updateChangedFlags, so the
                // replayed call gets the force bit set.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CylaRaStageKt.CylaRaStageStrip(this.items, this.onSelect, this.modifier, $composer, i, this.extraFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer $composer2 = (Composer) p0;
                ((Integer) p1).intValue();
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CylaRaStageKt.CylaRaStageStrip(this.items, this.onSelect, this.modifier, $composer2, i2, this.extraFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer $composer3 = (Composer) p0;
                ((Integer) p1).intValue();
                int i3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Arguments are reordered for ColorPickerScene: onSelect and modifier come before
                // items, unlike every other branch.
                ColorPickerSceneKt.ColorPickerScene(this.onSelect, this.modifier, this.items, $composer3, i3, this.extraFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer $composer4 = (Composer) p0;
                ((Integer) p1).intValue();
                // Like the other kinds, this one sets the force bit and passes the flags through
                // updateChangedFlags. It also returns whatever FollowUpSuggestionsContent
                // returns instead of Unit.
                return ChatContentKt.FollowUpSuggestionsContent(this.items, this.onSelect, this.modifier, $composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
            }
            case 4: {
                Composer $composer5 = (Composer) p0;
                ((Integer) p1).intValue();
                int i4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ExploreByInterestKt.ExploreByInterestRow(this.items, this.onSelect, this.modifier, $composer5, i4, this.extraFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer $composer6 = (Composer) p0;
                ((Integer) p1).intValue();
                int i5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ExploreTrendingTopicsKt.ExploreTrendingTopics(this.items, this.onSelect, this.modifier, $composer6, i5, this.extraFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer $composer7 = (Composer) p0;
                ((Integer) p1).intValue();
                int i6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ExploreTrendingTopicsKt.ExploreTrendingTopics(this.items, this.onSelect, this.modifier, $composer7, i6, this.extraFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
