/*
 * Replays one of two large composable calls with every argument captured at construction. Kind 0
 * calls GameTableKt.GameTable with a game state, flags, callbacks, a Modifier, optional seat and
 * card indices, a card map, a move kind and two slot lambdas. Kind 1 calls CallScreenKt.CallScreen
 * with seven strings, flags and three callbacks. Fields are named for the game-table call and
 * typed Object or Function so kind 1 can reuse them for strings and a Function0, so under kind 1 a
 * field name says nothing about its content. Both branches run the two changed masks through
 * RecomposeScopeImplKt.updateChangedFlags, set bit 0 on the first, and return Unit.INSTANCE.
 */
package live.vync.features.cylara.game.ui.table;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import app.core.CardMoveKind;
import live.social.features.cylara.game.model.RedactedGameState;
import live.vync.features.calling.screens.CallScreenKt;

public final class TableScreenLambda implements Function2 {
    /**
     * 0 for the game table and 1 for the call screen; set only by the constructor.
     */
    public final int kind;
    public final Object gameState;
    public final Object modifier;
    public final Object seatIndex;
    public final boolean enabled;
    public final boolean expanded;
    public final Object cardIndex;
    public final Object cardMap;
    public final boolean interactive;
    public final Object moveKind;
    public final Object cardContent;
    public final boolean compact;
    public final Function0 onAction;
    public final Function0 onSecondaryAction;
    /**
     * Declared as the Function supertype because kind 0 stores a Function4 here and kind 1 a
     * Function0; invoke casts it to the type its kind expects.
     */
    public final Function seatContent;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Kind 0: seatIndex and cardIndex are stored as boxed Integers and cast back as Integer, so a
     * null value reaches GameTable unchanged.
     */
    public TableScreenLambda(RedactedGameState gameState, boolean enabled, Function0 onAction, boolean expanded, boolean interactive, Function0 onSecondaryAction, Modifier modifier, boolean compact, Integer seatIndex, Map cardMap, Integer cardIndex, CardMoveKind moveKind, Function4 cardContent, Function4 seatContent, int changed, int changed1, int defaults) {
        this.kind = 0;
        this.gameState = gameState;
        this.enabled = enabled;
        this.onAction = onAction;
        this.expanded = expanded;
        this.interactive = interactive;
        this.onSecondaryAction = onSecondaryAction;
        this.modifier = modifier;
        this.compact = compact;
        this.seatIndex = seatIndex;
        this.cardMap = cardMap;
        this.cardIndex = cardIndex;
        this.moveKind = moveKind;
        this.cardContent = cardContent;
        this.seatContent = seatContent;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * Kind 1: the string parameters fill gameState, modifier, seatIndex, cardIndex, cardMap,
     * moveKind and cardContent, which invoke reads back as first to seventh; seatContent holds the
     * third callback.
     */
    public TableScreenLambda(String gameState, String modifier, String seatIndex, boolean enabled, boolean expanded, String cardIndex, String cardMap, boolean interactive, String moveKind, String cardContent, boolean compact, Function0 onAction, Function0 onSecondaryAction, Function0 seatContent, int changed, int changed1, int defaults) {
        this.kind = 1;
        this.gameState = gameState;
        this.modifier = modifier;
        this.seatIndex = seatIndex;
        this.enabled = enabled;
        this.expanded = expanded;
        this.cardIndex = cardIndex;
        this.cardMap = cardMap;
        this.interactive = interactive;
        this.moveKind = moveKind;
        this.cardContent = cardContent;
        this.compact = compact;
        this.onAction = onAction;
        this.onSecondaryAction = onSecondaryAction;
        this.seatContent = seatContent;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                RedactedGameState redactedGameState = (RedactedGameState) this.gameState;
                Modifier modifier = (Modifier) this.modifier;
                Integer seat = (Integer) this.seatIndex;
                Map map = (Map) this.cardMap;
                Integer card = (Integer) this.cardIndex;
                CardMoveKind cardMoveKind = (CardMoveKind) this.moveKind;
                Function4 cardLambda = (Function4) this.cardContent;
                Function4 seatLambda = (Function4) this.seatContent;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Example: changed 0b1000 becomes 0b1001 before the update, while changed1 is
                // updated as is; the defaults mask is forwarded untouched.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                GameTableKt.GameTable(redactedGameState, this.enabled, this.onAction, this.expanded, this.interactive, this.onSecondaryAction, modifier, this.compact, seat, map, card, cardMoveKind, cardLambda, seatLambda, composer, updateChangedFlags, updateChangedFlags2, this.defaults);
                return Unit.INSTANCE;
            // Any kind other than 0 reaches this branch; only the string constructor produces one.
            default:
                String first = (String) this.gameState;
                String second = (String) this.modifier;
                String third = (String) this.seatIndex;
                String fourth = (String) this.cardIndex;
                String fifth = (String) this.cardMap;
                String sixth = (String) this.moveKind;
                String seventh = (String) this.cardContent;
                Function0 lastAction = (Function0) this.seatContent;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                // Arguments go out in the same order as the string constructor's parameters, so
                // reordering either side changes which string lands where.
                CallScreenKt.CallScreen(first, second, third, this.enabled, this.expanded, fourth, fifth, this.interactive, sixth, seventh, this.compact, this.onAction, this.onSecondaryAction, lastAction, composer2, updateChangedFlags3, updateChangedFlags4, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
