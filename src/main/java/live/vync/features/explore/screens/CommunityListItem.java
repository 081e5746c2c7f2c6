/*
 * Draws one row of a lazy community list. The list index picks a community, and the follow and
 * member-count maps are consulted before the values stored on the model. The result goes into an
 * ExploreCommunityCard, along with the join and open callbacks. The untyped invoke unboxes the
 * arguments and delegates to the typed composable invoke.
 */
package live.vync.features.explore.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.RangesKt;

import live.vync.features.explore.models.ExploreCommunity;

public final class CommunityListItem implements Function4 {
    /**
     * Read with the row index handed to invoke, so the index must be within the list's bounds.
     */
    public final List $communities;
    /**
     * Keyed by community id; a present value replaces isFollowing for display, and an absent key
     * falls back to the model.
     */
    public final Map $communityFollowState;
    /**
     * Keyed by community id; the value is added to the stored member count, and a missing key adds
     * 0.
     */
    public final Map $communityMemberDeltas;
    public final Function1 $onJoinClick;
    public final Function1 $onCommunityClick;

    public CommunityListItem(List list, Map map, Map map2, Function1 function1, Function1 function12) {
        this.$communities = list;
        this.$communityFollowState = map;
        this.$communityMemberDeltas = map2;
        this.$onJoinClick = function1;
        this.$onCommunityClick = function12;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        // The index and change flags are cast through Number, so any boxed numeric type is
        // accepted.
        invoke((LazyItemScope) o, ((Number) o1).intValue(), (Composer) o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        int i3;
        int iCoerceAtLeast;
        // collect which parameters changed since the last composition
        if ((i2 & 6) == 0) {
            i3 = (composer.changed(lazyItemScope) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        // The body runs unless the change bits say both the item scope and the index are unchanged
        // and the composer allows skipping; otherwise skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, i3, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            ExploreCommunity exploreCommunity = (ExploreCommunity) this.$communities.get(i);
            // This replace group must be closed by the endReplaceGroup below; dropping either call
            // leaves the composer's groups unbalanced.
            composer.startReplaceGroup(436123000);
            Boolean followOverride = (Boolean) this.$communityFollowState.get(exploreCommunity.getId());
            boolean following = followOverride != null ? followOverride.booleanValue() : exploreCommunity.isFollowing();
            // For example, a member count of 10 with delta 1 shows 11, and a count of 0 with delta
            // -1 gives -1, which is then raised to 0.
            Integer memberDelta = (Integer) this.$communityMemberDeltas.get(exploreCommunity.getId());
            // shown member count never drops below zero
            iCoerceAtLeast = RangesKt.coerceAtLeast(exploreCommunity.getMemberCount() + (memberDelta != null ? memberDelta.intValue() : 0), 0);
            // The null sixth argument together with the default mask 32 (bit 5) makes the card use
            // its own default for that parameter.
            ExploreCommunityCardKt.ExploreCommunityCard(exploreCommunity, following, iCoerceAtLeast, this.$onJoinClick, this.$onCommunityClick, null, composer, ExploreCommunity.$stable, 32);
            composer.endReplaceGroup();
            // traceEventEnd is only called when tracing is active, matching the conditional
            // traceEventStart above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
