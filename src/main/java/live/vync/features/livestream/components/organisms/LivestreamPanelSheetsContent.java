/*
 * Calls the LivestreamPanelSheets composable again with the arguments captured at construction,
 * taking a Composer and an int as a restart lambda does. The thirteen stored arguments go back in
 * the order that composable takes them, followed by the composer and the two change-flag words.
 */
package live.vync.features.livestream.components.organisms;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.livekit.android.room.Room;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import concurrency.TaskScope;
import live.vync.features.cylara.repository.CylaRaRepository;
import live.vync.features.livestream.panel.LivestreamPanelState;
import live.vync.features.livestream.panel.PanelSession;

public final class LivestreamPanelSheetsContent implements Function2 {

    /**
     * First change-flag word from the original call; invoke sets its lowest bit before passing it
     * on.
     */
    public final int changed;

    /**
     * Second change-flag word, passed through updateChangedFlags without the extra bit.
     */
    public final int changed1;

    public final CylaRaRepository cylaRaRepository;

    public final Context appContext;

    public final Room room;

    public final Function1 onDismiss;

    public final Function3 onPanelAction;

    public final PanelSession panelSession;

    public final LivestreamPanelState panelState;

    public final MutableState pendingState;

    public final MutableState isSheetOpen;

    public final boolean isHost;

    public final MutableState selectedTab;

    public final TaskScope scope;

    public final String sessionId;

    /**
     * The parameter order here differs from the field order but matches the call in invoke. Adding
     * an argument therefore means changing the constructor, a field and that call together.
     */
    public LivestreamPanelSheetsContent(PanelSession panelSession, LivestreamPanelState panelState,
            Room room, boolean isHost, Function3 onPanelAction,
            MutableState isSheetOpen, MutableState selectedTab, String sessionId, TaskScope scope, Context appContext,
            CylaRaRepository cylaRaRepository,
            MutableState pendingState, Function1 onDismiss, int changed, int changed1) {
        this.panelSession = panelSession;
        this.panelState = panelState;
        this.room = room;
        this.isHost = isHost;
        this.onPanelAction = onPanelAction;
        this.isSheetOpen = isSheetOpen;
        this.selectedTab = selectedTab;
        this.sessionId = sessionId;
        this.scope = scope;
        this.appContext = appContext;
        this.cylaRaRepository = cylaRaRepository;
        this.pendingState = pendingState;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Setting bit 1 in the first word, as when 6 becomes 7, is the Compose force flag. It
        // makes the composable run again rather than skip; updateChangedFlags then adapts both
        // words for the restart.
        LivestreamScreenSheetsKt.LivestreamPanelSheets(
            this.panelSession,
            this.panelState,
            this.room,
            this.isHost,
            this.onPanelAction,
            this.isSheetOpen,
            this.selectedTab,
            this.sessionId,
            this.scope,
            this.appContext,
            this.cylaRaRepository,
            this.pendingState,
            this.onDismiss,
            composer,
            RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
            RecomposeScopeImplKt.updateChangedFlags(this.changed1)
        );
        return Unit.INSTANCE;
    }
}
