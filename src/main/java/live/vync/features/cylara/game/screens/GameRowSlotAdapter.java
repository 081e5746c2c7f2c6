/*
 * One Function3 class serves 30 separate slots across the game, lobby, table, gifters, watch,
 * wrap-up, auth, calling and chat screens, and each instance is bound to one slot by kind. For
 * most kinds, invoke casts the first argument to the receiver scope that slot needs, passes the
 * Composer and the boxed Integer flags through, and returns the slot function's result. Most slots
 * take a RowScope. Kind 4 takes a BoxWithConstraintsScope, and kinds 7, 8, 28 and the default take
 * a LazyItemScope. Because kind is fixed per instance, every call site must pass the matching
 * types, or the cast throws ClassCastException.
 */
package live.vync.features.cylara.game.screens;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import live.vync.features.cylara.game.ui.lobby.LobbyScreenComposables;
import live.vync.features.cylara.game.ui.table.ComposableSingletonsGameTableKt;
import live.vync.features.cylara.game.ui.table.WinnerSceneComposables;
import live.vync.features.cylara.gifters.GiftersSheetSingletonsKt;
import live.vync.features.cylara.screens.CylaRaScreenWrapperKt2;
import live.vync.features.cylara.watch.WatchActionComposables;
import live.vync.features.cylara.watch.WatchPanelComposables;
import live.vync.features.cylara.watch.WatchSlotComposables;
import live.vync.features.cylara.wrapup.WrapUpSheetSingletons;
import live.vync.features.auth.OtpChannel;
import live.vync.features.auth.OtpPurpose;
import live.vync.features.auth.screens.AuthButtonContent;
import live.vync.features.calling.screens.CallScreenComposables;
import live.vync.features.chat.components.ButtonLambdaHolder;
import live.vync.features.chat.components.ChatComposableGroupA;
import live.vync.features.chat.components.ConsentSheetComposables;

/**
 * Dispatches to one of several composable slot lambdas, selected by {@code kind}.
 */
public final class GameRowSlotAdapter implements Function3 {
    /**
     * Values 0 to 28 each pick their own branch. Any other value, negative or above 28, falls to
     * the default trailing chat item slot.
     */
    public final int kind;

    public GameRowSlotAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // The Integer flags are passed boxed, not unboxed. For example, new
                // GameRowSlotAdapter(1) always renders secondaryRowContent, whatever values the
                // arguments hold.
                return GameScreenSlots.primaryRowContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return GameScreenSlots.secondaryRowContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 2:
                return LobbyScreenComposables.invokeKickConfirmText((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 3:
                return LobbyScreenComposables.invokeCancelText((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 4:
                // The only branch that expects a BoxWithConstraintsScope; passing a RowScope here
                // throws ClassCastException.
                return ComposableSingletonsGameTableKt.radialBackdropContent((BoxWithConstraintsScope) obj, (Composer) obj2, (Integer) obj3);
            case 5:
                return WinnerSceneComposables.playAgainButton((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 6:
                return WinnerSceneComposables.closeButton((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 7:
                // Kinds 7, 8, 28 and the default cast to LazyItemScope, so they only work when
                // invoked from inside a lazy list item.
                return GiftersSheetSingletonsKt.receivedContent((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 8:
                return GiftersSheetSingletonsKt.sentContent((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 9:
                return CylaRaScreenWrapperKt2.goBackButton((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 10:
                return WatchPanelComposables.renderPickAnother((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 11:
                return WatchSlotComposables.leadingRowContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 12:
                return WatchSlotComposables.trailingRowContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 13:
                return WatchActionComposables.primaryActionContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 14:
                return WatchActionComposables.secondaryActionContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 15:
                return WrapUpSheetSingletons.shareContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 16:
                return WrapUpSheetSingletons.doneContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 17:
                return AuthButtonContent.primaryContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 18:
                return AuthButtonContent.secondaryContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 19:
                // Kind 19 takes a String, an OtpChannel and an OtpPurpose instead of a scope and a
                // Composer, and returns Unit. Arguments of other types still throw on the casts.
                String str = (String) obj;
                OtpChannel otpChannel = (OtpChannel) obj2;
                OtpPurpose otpPurpose = (OtpPurpose) obj3;
                return Unit.INSTANCE;
            case 20:
                return CallScreenComposables.invokeOpenSettings((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 21:
                return CallScreenComposables.invokeClose((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 22:
                return ButtonLambdaHolder.leadingButtonContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 23:
                return ButtonLambdaHolder.trailingButtonContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 24:
                return ConsentSheetComposables.agreeButton((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 25:
                return ConsentSheetComposables.notNowButton((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 26:
                return ChatComposableGroupA.actionRowContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 27:
                return ChatComposableGroupA.labelRowContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 28:
                return ChatComposableGroupA.leadingItemContent((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            default:
                return ChatComposableGroupA.trailingItemContent((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
