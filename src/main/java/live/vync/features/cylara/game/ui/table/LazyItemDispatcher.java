/*
 * Routes a four-argument call to one of several item-content functions, picked by a variant number
 * fixed at construction. Each branch casts the untyped arguments to the types its target expects,
 * so a mismatch throws ClassCastException. Variants 0 and 1 pass table state objects straight
 * through. Variants 2, 3 and the default unpack an index and flags from Number arguments and pass
 * a LazyItemScope.
 */
package live.vync.features.cylara.game.ui.table;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import live.vync.features.explore.screens.ExploreScreenLambdas;
import live.vync.features.messaging.screens.ChatScreenSingletonsKt;

public final class LazyItemDispatcher implements Function4 {
    public final int variant;

    public LazyItemDispatcher(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (this.variant) {
            case 0:
                return EmptySlotContentKt.emptyOverlayContent((GameSeatState) p1, (TableStateHolder) p2, (Composer) p3, (Integer) p4);
            case 1:
                return EmptySlotContentKt.emptyPlayerContent((TableStateHolder) p1, (CardCounter) p2, (Composer) p3, (Integer) p4);
            case 2:
                LazyItemScope lazyItemScope = (LazyItemScope) p1;
                // The argument order is reshuffled here: the Number in the second slot becomes the
                // first parameter and the scope moves to second. Variant 3 and the default do the
                // same.
                return ExploreScreenLambdas.userCardSkeletonItem(((Number) p2).intValue(), lazyItemScope, (Composer) p3, ((Number) p4).intValue());
            case 3:
                LazyItemScope communityItemScope = (LazyItemScope) p1;
                return ExploreScreenLambdas.communityCardSkeletonItem(((Number) p2).intValue(), communityItemScope, (Composer) p3, ((Number) p4).intValue());
            case 4:
                String first = (String) p1;
                String second = (String) p2;
                String third = (String) p3;
                long number = ((Number) p4).longValue();
                return Unit.INSTANCE;
            case 5:
                String firstText = (String) p1;
                String secondText = (String) p2;
                String thirdText = (String) p3;
                long otherNumber = ((Number) p4).longValue();
                return Unit.INSTANCE;
            // Any variant above 5, or a negative one, ends up here and calls
            // messageSkeletonContent.
            default:
                LazyItemScope messageItemScope = (LazyItemScope) p1;
                return ChatScreenSingletonsKt.messageSkeletonContent(((Number) p2).intValue(), messageItemScope, (Composer) p3, ((Number) p4).intValue());
        }
    }
}
