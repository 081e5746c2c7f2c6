/*
 * Renders one row of a lazy list of communities. For an index, it looks up the Community, builds
 * or reuses a click callback bound to that community and onCommunityClick, and draws it with
 * MyCommunityTile. The boxed invoke unwraps its Integer arguments and delegates to the primitive
 * invoke, which tracks changes and may skip.
 */
package live.vync.features.profile.components;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.profile.models.Community;

public final class CommunityItemContent2 implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {
    /**
     * The list is indexed directly by the lazy item index. It must hold Community elements and
     * cover every index the list asks for, or the get or the cast fails.
     */
    public final List communities;
    public final Function1 onCommunityClick;

    public CommunityItemContent2(List communities, Function1 onCommunityClick) {
        this.communities = communities;
        this.onCommunityClick = onCommunityClick;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int changed) {
        // dirty collects per-argument change flags. For each argument whose slot in changed is
        // still zero, the composer is asked, and 4 (changed) or 2 (same) goes into that argument's
        // 3-bit slot.
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(lazyItemScope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(i) ? 32 : 16;
        }
        // Skipping needs bit 0 clear and bits 1, 4 and 7 all set. Bits 1 and 4 come from the two
        // same-value results above, while bit 7 can only come from the caller's changed.
        if (!composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(802480018, dirty, -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
        }
        Community community = (Community) this.communities.get(i);
        // The replace group keyed 1413461068 scopes the remembered click callback to this row's
        // composition.
        composer.startReplaceGroup(1413461068);
        Function1 function1 = this.onCommunityClick;
        boolean changedInstance = composer.changed(function1) | composer.changed(community);
        Object nextSlot = composer.rememberedValue();
        // The callback is rebuilt when the click handler or the community changes, or when the
        // slot is empty on first composition. Otherwise the same instance is passed, so the tile
        // sees an unchanged lambda.
        if (changedInstance || nextSlot == Composer.Companion.getEmpty()) {
            nextSlot = new live.vync.features.communities.components.AmenityDetailFullScreenContent2(function1,
                    community, 10);
            composer.updateRememberedValue(nextSlot);
        }
        // The third argument is null, and 4 (bit 2) is set in the final defaults mask, so the tile
        // substitutes its own default for it.
        MyCommunityComponents.MyCommunityTile(community, (Function0<Unit>) nextSlot, null, composer, 0, 4);
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Unit invoke(LazyItemScope lazyItemScope, Integer num, Composer composer, Integer num2) {
        invoke(lazyItemScope, num.intValue(), composer, num2.intValue());
        return Unit.INSTANCE;
    }
}
