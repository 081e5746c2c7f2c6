/*
 * Click action that closes a lobby dialog and then launches a game API request through
 * LobbyScreenKt.launchLobbyRequest. Kind 0 builds its request from one target ID. Kind 1 snapshots
 * a set of selected IDs into a list and sends that instead. Both kinds hand the scope, a loading
 * state, the context and the params map to the launcher, together with the ready-built request
 * object. Two fields hold different types depending on the kind, so each constructor fixes the
 * kind that matches its layout.
 */
package live.vync.features.cylara.game.ui.lobby;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import live.vync.features.cylara.game.api.GameApi;

import kotlinx.coroutines.CoroutineScope;

public final class LobbyLoadAction implements Function0 {
    public final int kind;
    public final MutableState dialogState;
    /**
     * For kind 0 this is the loading state; for kind 1 it is the state holding the Set of selected
     * IDs.
     */
    public final MutableState loadingOrSelection;
    public final GameApi gameApi;
    public final String roomId;
    public final CoroutineScope scope;
    /**
     * For kind 0 this is the String target ID; for kind 1 it is the loading MutableState.
     */
    public final Object targetOrLoading;
    public final Context context;
    public final Map params;

    public LobbyLoadAction(MutableState dialogState, GameApi gameApi, String roomId, String targetId, CoroutineScope scope, MutableState loadingState, Context context, Map params) {
        this.kind = 0;
        this.dialogState = dialogState;
        this.gameApi = gameApi;
        this.roomId = roomId;
        this.targetOrLoading = targetId;
        this.scope = scope;
        this.loadingOrSelection = loadingState;
        this.context = context;
        this.params = params;
    }

    public LobbyLoadAction(MutableState dialogState, MutableState selection, GameApi gameApi, String roomId, CoroutineScope scope, MutableState loadingState, Context context, LinkedHashMap params) {
        this.kind = 1;
        this.dialogState = dialogState;
        this.loadingOrSelection = selection;
        this.gameApi = gameApi;
        this.roomId = roomId;
        this.scope = scope;
        this.targetOrLoading = loadingState;
        this.context = context;
        this.params = params;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    String targetId = (String) this.targetOrLoading;
                    // Kind 0 clears the dialog state to null, while kind 1 sets it to false; in
                    // both kinds the dialog is changed before the request is launched.
                    this.dialogState.setValue(null);
                    LobbyScreenKt$LobbyScreen$7$1$1$1 request = new LobbyScreenKt$LobbyScreen$7$1$1$1(this.gameApi, this.roomId, targetId, null);
                    LobbyScreenKt.launchLobbyRequest(this.scope, this.loadingOrSelection, this.context, this.params, request);
                    return Unit.INSTANCE;
                }
            default:
                {
                    MutableState loadingState = (MutableState) this.targetOrLoading;
                    LinkedHashMap updatedParams = (LinkedHashMap) this.params;
                    Boolean hidden = Boolean.FALSE;
                    this.dialogState.setValue(hidden);
                    // toList copies the current set, so the request keeps the IDs that were
                    // selected at click time; an empty set gives an empty list.
                    List selectedIds = CollectionsKt.toList((Iterable) (Set) this.loadingOrSelection.getValue());
                    LobbyScreenKt$LobbyScreen$4$1$1 request = new LobbyScreenKt$LobbyScreen$4$1$1(this.gameApi, this.roomId, selectedIds, null);
                    LobbyScreenKt.launchLobbyRequest(this.scope, loadingState, this.context, updatedParams, request);
                    return Unit.INSTANCE;
                }
        }
    }
}
