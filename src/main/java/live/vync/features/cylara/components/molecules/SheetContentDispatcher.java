/*
 * Turns five captured values plus a variant into a three-argument composable function that fills
 * sheet, form, list item, panel or widget content. The five slots are untyped, so each branch of
 * invoke casts them to the types its target takes. Each branch passes the slots on before the
 * scope, Composer and Integer it receives. The constructors differ in which parameter lands in
 * which slot, and each branch reads the slots in the order that matches the constructor meant for
 * it. A slot holding the wrong type surfaces only as a ClassCastException when invoke runs.
 */
package live.vync.features.cylara.components.molecules;

import android.content.Context;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import app.compose.ActivityCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.vync.features.cylara.level.RoomLevelLadder;
import live.vync.features.cylara.level.RoomLevelProgress;
import live.vync.features.cylara.models.RoomWrapUp;
import live.vync.features.cylara.models.RoomWrapUpPayload;
import live.vync.features.cylara.wrapup.RoomWrapUpSheetKt;
import live.vync.features.communities.screens.create.CreateCommunityScreensKt;
import live.vync.features.communities.viewmodel.CreateCommunityViewModel;
import live.vync.features.explore.models.ExploreResponse;
import live.vync.features.explore.screens.ExploreScreenKt;
import live.vync.features.home.components.bottomsheets.FabItemsBottomSheetKt2;
import live.vync.features.home.components.organisms.SpeculationBottomSheetKt;
import live.vync.features.livestream.panel.Filter_androidKt;
import live.vync.features.livestream.panel.LivestreamPanelState;
import live.vync.features.livestream.panel.PanelHandler;
import live.vync.features.livestream.panel.PanelSession;
import live.vync.features.livestream.panel.PanelSheetsKt;
import live.vync.features.verification.api.VerificationTypeDto;
import live.vync.features.verification.screens.VerificationApplyScreenKt;
import live.vync.features.widget.QuickActionsWidget;

import app.shortcut.QuickAction;

import widgetkit.WidgetAction;

import widgetlayout.WidgetItemScope;

public final class SheetContentDispatcher implements Function3 {
    // Selects which composable body this instance forwards to; the captured values' types depend on it.
    public final int variant;
    /**
     * Fields are declared in the order first, second, fifth, third, fourth. The names are slot
     * labels rather than argument positions, so check the matching branch before storing a value.
     */
    public final Object first;
    public final Object second;
    public final Object fifth;
    public final Object third;
    public final Object fourth;

    /**
     * Stores the five values in the slots matching their parameter positions. The branches for
     * variants 0, 2, 3, 4, 5, 7 and 10, and the default branch, read them back in that order.
     */
    public SheetContentDispatcher(Object first, Object second, Object third, Object fourth, Object fifth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Sends the second parameter to third, the third to fourth and the fourth to second. Variants
     * 6 and 8 read first, third, fourth, second, fifth, so they get the arguments back in
     * parameter order. For example, passing (m, a, b, c, d, 6) calls the FAB sheet content with m,
     * a, b, c, d. Java picks this overload over the all-Object one when the middle three arguments
     * are statically typed as Function0, so the slot mapping depends on the argument types at the
     * call site.
     */
    public SheetContentDispatcher(Object first, Function0 third, Function0 fourth, Function0 second, Object fifth, int variant) {
        this.variant = variant;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.fifth = fifth;
    }

    /**
     * Fixes variant 1, putting wrapUp in fifth and the two actions in third and fourth. This
     * matches the wrap-up branch, which reads first, second, fifth, third, fourth.
     */
    public SheetContentDispatcher(Modifier modifier, RoomWrapUpPayload payload, RoomWrapUp wrapUp, Function0 firstAction, Function0 secondAction) {
        this.variant = 1;
        this.first = modifier;
        this.second = payload;
        this.fifth = wrapUp;
        this.third = firstAction;
        this.fourth = secondAction;
    }

    /**
     * Fixes variant 9 and stores onAction in third and handler in second. The panel branch reads
     * first, third, second, fourth, fifth, so it receives them in this parameter order.
     */
    public SheetContentDispatcher(LivestreamPanelState panelState, Function0 onAction, PanelHandler handler, PanelSession session, State state) {
        this.variant = 9;
        this.first = panelState;
        this.third = onAction;
        this.second = handler;
        this.fourth = session;
        this.fifth = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.variant) {
            case 0:
                return RoomLevelSheetKt.roomLevelSheetContent((RoomLevelProgress) first, (RoomLevelLadder) second,
                        (Function0) third, (Function0) fourth, (ColorScheme) fifth, (ColumnScope) p1, (Composer) p2,
                        (Integer) p3);
            case 1:
                // Variant 1 is the only branch whose p1 is an AnimatedVisibilityScope, so it must
                // be invoked from animated visibility content.
                return RoomWrapUpSheetKt.wrapUpContent((Modifier) first, (RoomWrapUpPayload) second, (RoomWrapUp) fifth,
                        (Function0) third, (Function0) fourth, (AnimatedVisibilityScope) p1, (Composer) p2,
                        (Integer) p3);
            case 2:
                return CreateCommunityScreensKt.formContent((FocusRequester) first, (CreateCommunityViewModel) second,
                        (State) third, (State) fourth, (State) fifth, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            case 3:
                return CreateCommunityScreensKt.formActionsContent((FocusRequester) first, (State) second,
                        (Function0) third, (CreateCommunityViewModel) fourth, (State) fifth, (ColumnScope) p1,
                        (Composer) p2, (Integer) p3);
            case 4:
                // Variants 4 and 5 take a LazyItemScope as p1. Variant 4 also needs first to be an
                // ArrayList specifically, not just any List.
                return ExploreScreenKt.exploreSectionItem((ArrayList) first, (Map) second, (Function1) third,
                        (Function1) fourth, (Function1) fifth, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 5:
                return ExploreScreenKt.exploreResponseItem((ExploreResponse) first, (Map) second, (Map) third,
                        (Function1) fourth, (Function1) fifth, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 6:
                return FabItemsBottomSheetKt2.invokeFabItemsBottomSheetContent((Modifier) first, (Function0) third,
                        (Function0) fourth, (Function0) second, (Function0) fifth, (ColumnScope) p1, (Composer) p2,
                        (Integer) p3);
            case 7:
                return SpeculationBottomSheetKt.speculationSheetContent((MutableState) first, (MutableState) second,
                        (MutableState) third, (MutableState) fourth, (MutableState) fifth, (ColumnScope) p1,
                        (Composer) p2, (Integer) p3);
            case 8:
                // Reads the slots in the same order as variant 6, so build it with the Function0
                // constructor.
                return Filter_androidKt.PanelControls((List) first, (Function0) third, (Function0) fourth,
                        (Function0) second, (MutableState) fifth, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            case 9:
                return PanelSheetsKt.panelSheetContent((LivestreamPanelState) first, (Function0) third,
                        (PanelHandler) second, (PanelSession) fourth, (State) fifth, (ColumnScope) p1, (Composer) p2,
                        (Integer) p3);
            case 10:
                return VerificationApplyScreenKt.applyFormContent((VerificationTypeDto) first, (State) second,
                        (MutableState) third, (ActivityCallback) fourth, (MutableState) fifth, (ColumnScope) p1,
                        (Composer) p2, (Integer) p3);
            // Any variant outside 0 to 10 lands here and expects widget content. p1 must be a
            // WidgetItemScope, and the slots must hold WidgetAction, Context, QuickAction,
            // WidgetAction and WidgetAction in that order.
            default:
                return QuickActionsWidget.quickActionsContent((WidgetAction) first, (Context) second,
                        (QuickAction) third, (WidgetAction) fourth, (WidgetAction) fifth, (WidgetItemScope) p1,
                        (Composer) p2, (Integer) p3);
        }
    }
}
