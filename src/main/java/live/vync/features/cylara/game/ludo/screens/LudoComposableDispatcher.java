/*
 * Routes a two-argument Kotlin function call to one of many static content functions, picked by
 * classId, across the Ludo, room, invite, lobby, watch and auth screens. Most ids treat the first
 * argument as the Compose Composer and the second as a boxed int of change flags, and return
 * whatever the target returns. Ids 11 and 12 instead take an int and a RoomGifter and build a
 * string key from a fixed prefix and the gifter's user id. The only field is the final id, so one
 * dispatcher can be reused wherever that id's lambda is needed.
 */
package live.vync.features.cylara.game.ludo.screens;

import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.models.RoomGifter;
import live.vync.features.auth.navigation.ComposableSingletons$AuthNavigatorKt;
import live.vync.core.media.components.ComposeHelpers;
import live.vync.features.cylara.game.ludo.ui.LudoHowToPlaySheetSingletonsKt;
import live.vync.features.cylara.game.ludo.ui.LudoLobbySingletons;
import live.vync.features.cylara.game.ludo.ui.LudoResultViewSingletonsKt;
import live.vync.features.cylara.game.screens.CylaRaScreenSingletons;
import live.vync.features.cylara.game.ui.lobby.InviteSheetSingletons;
import live.vync.features.cylara.game.ui.lobby.LobbyScreenComposables;
import live.vync.features.cylara.watch.WatchBannerComposables;
import live.vync.features.cylara.watch.WatchPanelComposables;
import live.vync.features.cylara.watch.WatchRowComposables;
import live.vync.features.auth.components.AuthButtonComposables;
import live.vync.features.auth.components.AuthSheetComposables;
import live.vync.features.auth.screens.AuthScreenComposables;

/**
 * Shared two-argument lambda; {@code classId} selects which composable or key builder is invoked.
 */
public final class LudoComposableDispatcher implements Function2 {

    /**
     * Fixed at construction; ids 0 to 28 map to their own target, and any other value goes to the
     * auth screen content.
     */
    public final int classId;

    public LudoComposableDispatcher(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Arguments are cast inside each branch, so passing the wrong types for the chosen id
        // throws ClassCastException, and a null where an Integer is expected throws
        // NullPointerException on unboxing.
        switch (classId) {
            case 0: return LudoComposableSingletons.bodyContent((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 1: return LudoComposableSingletons.headerContent((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 2: return LudoHowToPlaySheetSingletonsKt.dragHandleContent((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 3: return LudoLobbySingletons.chevronIcon((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 4: return LudoResultViewSingletonsKt.resultChevronContent((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 5: return CylaRaScreenSingletons.roomHeaderContent((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 6: return CylaRaScreenSingletons.roomFooterContent((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 7: return CylaRaScreenSingletons.roomTitleContent((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 8: return CylaRaScreenSingletons.roomBodyContent((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 9: return InviteSheetSingletons.dragHandleContent((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 10: return LobbyScreenComposables.invokeChevronIcon((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            // Here the first argument is an int position and the second is the gifter; the
            // position is unboxed but does not enter the key.
            case 11: {
                ((Integer) p1).intValue();
                // Key for a received-gift row: a gifter whose user id is u7 yields received-u7.
                return ComposeHelpers.concatStrings("received-", ((RoomGifter) p2).getUserId());
            }
            case 12: {
                ((Integer) p1).intValue();
                // Same scheme with a sent- prefix, so one gifter appearing in both the received
                // and the sent list gets distinct keys, sent-u7 versus received-u7.
                return ComposeHelpers.concatStrings("sent-", ((RoomGifter) p2).getUserId());
            }
            // Ids 13 onward address the watch panel, banner and row pieces, then the auth sheet,
            // button and navigator drag handle.
            case 13: return WatchPanelComposables.renderFirstEmpty((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 14: return WatchPanelComposables.renderSecondEmpty((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 15: return WatchBannerComposables.bannerContent((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 16: return WatchBannerComposables.bannerTitle((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 17: return WatchRowComposables.rowAvatar((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 18: return WatchRowComposables.rowSubtitle((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 19: return WatchRowComposables.rowTrailing((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 20: return WatchRowComposables.rowActions((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 21: return WatchRowComposables.rowHeader((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 22: return WatchRowComposables.rowStatus((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 23: return WatchRowComposables.rowFooter((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 24: return WatchRowComposables.rowBadge((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 25: return WatchRowComposables.rowDivider((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 26: return AuthSheetComposables.backIcon((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 27: return AuthButtonComposables.primaryButtonContent((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 28: return ComposableSingletons$AuthNavigatorKt.invokeDragHandle((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            // Catch-all: any id outside 0 to 28 renders the auth screen content instead of
            // failing.
            default: return AuthScreenComposables.screenContent((androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
        }
    }
}
