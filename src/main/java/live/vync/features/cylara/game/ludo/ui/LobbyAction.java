/*
 * Click handlers for the Ludo lobby, each of which launches one room request through
 * LudoLobbyScreenKt.LudoRun. The three constructors fix the variant and fill the shared slots with
 * the scope, API, room id, Android context and a map. invoke then resets or reads Compose state
 * and builds the request object for that variant. Variant 0 sends a text value, variant 1 sends a
 * clamped seat count, and variant 2 sends the selected items.
 */
package live.vync.features.cylara.game.ludo.ui;

import kotlinx.coroutines.CoroutineScope;
import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import live.vync.features.cylara.game.ludo.api.LudoApi;
import live.social.features.cylara.game.model.LobbyRoster;

/** Lobby button actions that launch a Ludo API request; the variant selects the action. */
public final class LobbyAction implements Function0 {
    /**
     * 0 sends text, 1 sends a seat count, and any other value sends a selection.
     */
    public final int variant;
    /**
     * Cleared before launch in variants 0 and 2. Variant 1 passes it to LudoRun instead.
     */
    public final MutableState state;
    /**
     * Per-variant input: a MutableState in 0 and 2, a LobbyRoster in 1.
     */
    public final Object source;
    public final LudoApi api;
    public final String roomId;
    public final CoroutineScope scope;
    /**
     * A String in 0, a MutableIntState holding the requested count in 1, and the state handed to
     * LudoRun in 2.
     */
    public final Object extra;
    public final Context context;
    /**
     * Forwarded to LudoRun in every variant. Variant 2 casts it back to LinkedHashMap.
     */
    public final Map map;

    public LobbyAction(MutableState state, LudoApi api, String roomId, String extra, CoroutineScope scope, MutableState source, Context context, Map map) {
        this.variant = 0;
        this.state = state;
        this.api = api;
        this.roomId = roomId;
        this.extra = extra;
        this.scope = scope;
        this.source = source;
        this.context = context;
        this.map = map;
    }

    public LobbyAction(LobbyRoster source, MutableIntState extra, LudoApi api, String roomId, CoroutineScope scope, MutableState state, Context context, Map map) {
        this.variant = 1;
        this.source = source;
        this.extra = extra;
        this.api = api;
        this.roomId = roomId;
        this.scope = scope;
        this.state = state;
        this.context = context;
        this.map = map;
    }

    public LobbyAction(MutableState state, MutableState source, LudoApi api, String roomId, CoroutineScope scope, MutableState extra, Context context, LinkedHashMap map) {
        this.variant = 2;
        this.state = state;
        this.source = source;
        this.api = api;
        this.roomId = roomId;
        this.scope = scope;
        this.extra = extra;
        this.context = context;
        this.map = map;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    String text = (String) this.extra;
                    MutableState mutableState = (MutableState) this.source;
                    // The state is cleared before the request is built and launched.
                    this.state.setValue(null);
                    LudoLobbyScreenKt$LudoLobbyScreen$7$1$1$1 request = new LudoLobbyScreenKt$LudoLobbyScreen$7$1$1$1(this.api, this.roomId, text, null);
                    // Unlike variant 1, the source state goes to LudoRun here rather than
                    // this.state.
                    LudoLobbyScreenKt.LudoRun(this.scope, mutableState, this.context, this.map, request);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    LobbyRoster lobbyRoster = (LobbyRoster) this.source;
                    int intValue = ((MutableIntState) this.extra).getIntValue();
                    int human = lobbyRoster.humans.size();
                    int maxSeater = lobbyRoster.maxSeater;
                    // Free seats: the seat limit (4 unless at least 2 is set) minus the humans already seated.
                    int max = Math.max(0, (maxSeater >= 2 ? Math.min(maxSeater, 4) : 4) - Math.max(0, human));
                    // The upper bound is the last element of 0..max, which equals max. A requested
                    // 5 with max 3 sends 3, and a negative request sends 0.
                    int coerceIn = RangesKt.coerceIn(intValue, 0, ((Number) CollectionsKt.last(CollectionsKt.toList(new IntRange(0, max)))).intValue());
                    LudoLobbyScreenKt$LudoLobbyScreen$2$1$1$1$2$4$1$1 request = new LudoLobbyScreenKt$LudoLobbyScreen$2$1$1$1$2$4$1$1(this.api, this.roomId, coerceIn, null);
                    LudoLobbyScreenKt.LudoRun(this.scope, this.state, this.context, this.map, request);
                    return Unit.INSTANCE;
                }
            default:
                {
                    State selection = (MutableState) this.source;
                    MutableState mutableState = (MutableState) this.extra;
                    LinkedHashMap linkedHashMap = (LinkedHashMap) this.map;
                    Boolean value = Boolean.FALSE;
                    // The state is set to false before the request is built.
                    this.state.setValue(value);
                    // The set is copied into a new list at click time, so later selection changes
                    // do not alter the request.
                    List list = CollectionsKt.toList((Iterable) (Set) selection.getValue());
                    LudoLobbyScreenKt$LudoLobbyScreen$4$1$1 request = new LudoLobbyScreenKt$LudoLobbyScreen$4$1$1(this.api, this.roomId, list, null);
                    LudoLobbyScreenKt.LudoRun(this.scope, mutableState, this.context, linkedHashMap, request);
                    return Unit.INSTANCE;
                }
        }
    }
}
