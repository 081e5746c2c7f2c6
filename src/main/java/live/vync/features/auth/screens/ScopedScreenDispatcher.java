/*
 * Wraps one captured Compose state in a Function3 so it can serve as a scoped composable body,
 * with the selector choosing which screen's composable invoke calls. The first argument's type
 * depends on the case. It is a RowScope for button and label content, a Function2 for the search
 * field and group name cases, a List for the follow tab indicator, or a LazyGridItemScope for
 * reward catalog grid items. The second and third arguments are always the Composer and Compose's
 * int, and the state always goes first to the target.
 */
package live.vync.features.auth.screens;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.home.components.bottomsheets.LocationSelectorSheets;
import live.vync.features.messaging.screens.CreateGroupScreenKt;
import live.vync.features.profile.screens.FollowScreenKt;
import live.vync.features.rewards.screens.RedeemCatalogScreenKt;
import live.vync.features.rewards.v2.promote.PromoteScreenKt;
import live.vync.features.settings.screens.DeleteAccountScreenKt;
import live.vync.features.settings.screens.ThoughtsSuggestionsScreenKt;

/**
 * Function3 that forwards to one of several composable bodies,
 * chosen by `selector`.
 */
public final class ScopedScreenDispatcher implements Function3 {

    public final int selector;
    public final State state;

    public ScopedScreenDispatcher(int selector, State state) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Each case casts before calling, so a first argument of the wrong kind for the selector
        // throws ClassCastException, and a null third argument throws NullPointerException when
        // unboxed.
        switch (selector) {
            case 0:
                RowScope rowScope0 = (RowScope) p1;
                Composer composer0 = (Composer) p2;
                int i0 = (Integer) p3;
                return AddEmailScreenKt.sendButtonContent(state, rowScope0, composer0, i0);
            case 1:
                RowScope rowScope1 = (RowScope) p1;
                Composer composer1 = (Composer) p2;
                int i1 = (Integer) p3;
                return AddPhoneScreenKt.SendButtonContent(state, rowScope1, composer1, i1);
            case 2:
                RowScope rowScope2 = (RowScope) p1;
                Composer composer2 = (Composer) p2;
                int i2 = (Integer) p3;
                return LoginScreenKt.renderPasswordToggleLabel(state, rowScope2, composer2, i2);
            case 3:
                // Cases 3 and 4 receive a Function2 as their first argument and forward it along
                // with the state, in place of a layout scope.
                Function2 fn3 = (Function2) p1;
                Composer composer3 = (Composer) p2;
                int i3 = (Integer) p3;
                return LocationSelectorSheets.searchFieldOverlay(state, fn3, composer3, i3);
            case 4:
                Function2 fn4 = (Function2) p1;
                Composer composer4 = (Composer) p2;
                int i4 = (Integer) p3;
                return CreateGroupScreenKt.renderNameHint(state, fn4, composer4, i4);
            case 5:
                List list5 = (List) p1;
                Composer composer5 = (Composer) p2;
                int i5 = (Integer) p3;
                return FollowScreenKt.TabIndicator(state, list5, composer5, i5);
            case 6:
                // Cases 6 and 7 share the LazyGridItemScope shape and the same screen; the
                // selector alone decides between the message item and the points card item.
                LazyGridItemScope scope6 = (LazyGridItemScope) p1;
                Composer composer6 = (Composer) p2;
                int i6 = (Integer) p3;
                return RedeemCatalogScreenKt.recomposeMessageItem(state, scope6, composer6, i6);
            case 7:
                LazyGridItemScope scope7 = (LazyGridItemScope) p1;
                Composer composer7 = (Composer) p2;
                int i7 = (Integer) p3;
                return RedeemCatalogScreenKt.recomposePointsCardItem(state, scope7, composer7, i7);
            case 8:
                RowScope rowScope8 = (RowScope) p1;
                Composer composer8 = (Composer) p2;
                int i8 = (Integer) p3;
                return PromoteScreenKt.submitButtonLabel(state, rowScope8, composer8, i8);
            case 9:
                RowScope rowScope9 = (RowScope) p1;
                Composer composer9 = (Composer) p2;
                int i9 = (Integer) p3;
                return DeleteAccountScreenKt.submitButtonContent(state, rowScope9, composer9, i9);
            default:
                // Covers selector 10 and every other value outside 0 to 9.
                RowScope rowScope10 = (RowScope) p1;
                Composer composer10 = (Composer) p2;
                int i10 = (Integer) p3;
                return ThoughtsSuggestionsScreenKt.submitButtonLabel(state, rowScope10, composer10, i10);
        }
    }
}
