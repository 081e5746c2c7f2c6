/*
 * Replays one of three composables from stored arguments, chosen by kind. Kinds 0 and 1 share one
 * constructor and field layout and differ only in their target, restartLobbyContent or
 * restartLobbyPanel. Both receive the stored changed and defaults masks unchanged. The second
 * constructor fixes kind 2, which reuses the same Object fields for a card, colour, table state
 * and counter, and calls HandRow directly with an adjusted changed mask.
 */
package live.vync.features.cylara.game.ui.lobby;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.core.PlayerColor;

import live.social.features.cylara.game.model.LobbyRoster;
import live.social.features.cylara.game.model.WireCard;
import live.vync.features.cylara.game.ui.table.CardCounter;
import live.vync.features.cylara.game.ui.table.HandRowKt;
import live.vync.features.cylara.game.ui.table.TableStateHolder;

public final class LobbyScreenLambda implements Function2 {
    /**
     * Only 0 and 1 have their own branch. The value 2 and any other value reach the HandRow
     * branch, whose casts throw ClassCastException if the first constructor's values are stored.
     */
    public final int kind;
    public final List cards;
    /**
     * Holds a LobbyRoster for kinds 0 and 1, and a PlayerColor for kind 2.
     */
    public final Object rosterOrColor;
    /**
     * Holds a String title for kinds 0 and 1, and a TableStateHolder for kind 2.
     */
    public final Object titleOrState;
    public final boolean flag;
    /**
     * Holds a List of items for kinds 0 and 1, and a WireCard for kind 2.
     */
    public final Object itemsOrCard;
    /**
     * Forwarded as a float in every branch; for kind 2 it is the last argument before the
     * Composer.
     */
    public final float fraction;
    /**
     * Holds the Function0 start callback for kinds 0 and 1, and a CardCounter for kind 2.
     */
    public final Object startOrCounter;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final int changed;
    /**
     * Every branch passes this through unchanged, unlike changed, which kind 2 adjusts.
     */
    public final int defaults;

    public LobbyScreenLambda(List cards, LobbyRoster roster, String title, boolean flag, List items, float fraction, Function0 onStart, Function1 onSelect, Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.cards = cards;
        this.rosterOrColor = roster;
        this.titleOrState = title;
        this.flag = flag;
        this.itemsOrCard = items;
        this.fraction = fraction;
        this.startOrCounter = onStart;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    public LobbyScreenLambda(List cards, boolean flag, WireCard card, PlayerColor color, Function1 onSelect, TableStateHolder state, CardCounter counter, Modifier modifier, float fraction, int changed, int defaults) {
        this.kind = 2;
        this.cards = cards;
        this.flag = flag;
        this.itemsOrCard = card;
        this.rosterOrColor = color;
        this.onSelect = onSelect;
        this.titleOrState = state;
        this.startOrCounter = counter;
        this.modifier = modifier;
        this.fraction = fraction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    LobbyRoster roster = (LobbyRoster) this.rosterOrColor;
                    String title = (String) this.titleOrState;
                    List items = (List) this.itemsOrCard;
                    Function0 onStart = (Function0) this.startOrCounter;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    return LobbyScreenKt.restartLobbyContent(this.cards, roster, title, this.flag, items, this.fraction, onStart, this.onSelect, this.modifier, composer, this.changed, this.defaults);
                }
            case 1:
                {
                    LobbyRoster roster = (LobbyRoster) this.rosterOrColor;
                    String title = (String) this.titleOrState;
                    List items = (List) this.itemsOrCard;
                    Function0 onStart = (Function0) this.startOrCounter;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    return LobbyScreenKt.restartLobbyPanel(this.cards, roster, title, this.flag, items, this.fraction, onStart, this.onSelect, this.modifier, composer, this.changed, this.defaults);
                }
            default:
                {
                    WireCard card = (WireCard) this.itemsOrCard;
                    PlayerColor color = (PlayerColor) this.rosterOrColor;
                    TableStateHolder state = (TableStateHolder) this.titleOrState;
                    CardCounter counter = (CardCounter) this.startOrCounter;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Sets the low bit before updateChangedFlags, whereas kinds 0 and 1 pass
                    // changed exactly as stored.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    HandRowKt.HandRow_eKw1uXw(this.cards, this.flag, card, color, this.onSelect, state, counter, this.modifier, this.fraction, composer, updateChangedFlags, this.defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
