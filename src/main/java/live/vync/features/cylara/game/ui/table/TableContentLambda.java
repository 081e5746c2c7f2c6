/*
 * One Function2 class serves three unrelated composable calls, picked by a kind that each
 * constructor fixes: 0 calls GameTableKt.columnContent, 1 calls GameTableKt.centerPoolContent and
 * 2 calls HelpSearchScreens.invokeSearchScreenContent. Fields are typed Object so each kind can
 * keep its own argument types in the same slots, and invoke casts them back by kind. The Integer
 * passed to invoke is forwarded as the changed value instead of being ignored.
 */
package live.vync.features.cylara.game.ui.table;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusManager;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import live.social.features.cylara.game.model.RedactedGameState;
import live.vync.features.settings.screens.HelpSearchScreens;

public final class TableContentLambda implements Function2 {
    /**
     * Selects the branch in invoke; set to 0, 1 or 2 by the constructor used.
     */
    public final int kind;
    public final Object action;
    public final boolean enabled;
    public final boolean expanded;
    public final Object content;
    /**
     * action, content, state and holder hold different types per kind; the casts in invoke must
     * match what that kind's constructor stored, or a ClassCastException follows.
     */
    public final Object state;
    public final Object holder;

    /**
     * Kind 1: content holds the game state, state holds the CardCounter and holder holds the
     * TableStateHolder.
     */
    public TableContentLambda(RedactedGameState content, boolean enabled, Function0 action, boolean expanded, TableStateHolder holder, CardCounter state) {
        this.kind = 1;
        this.content = content;
        this.enabled = enabled;
        this.action = action;
        this.expanded = expanded;
        this.holder = holder;
        this.state = state;
    }

    /**
     * Kind 0: content holds a Function4 slot lambda and state holds the GameSeatState.
     */
    public TableContentLambda(boolean enabled, boolean expanded, Function0 action, Function4 content, GameSeatState state, TableStateHolder holder) {
        this.kind = 0;
        this.enabled = enabled;
        this.expanded = expanded;
        this.action = action;
        this.content = content;
        this.state = state;
        this.holder = holder;
    }

    /**
     * Kind 2: action holds a FocusManager, content a MutableState, state a State and holder a
     * List.
     */
    public TableContentLambda(FocusManager action, boolean enabled, boolean expanded, MutableState content, State state, List holder) {
        this.kind = 2;
        this.action = action;
        this.enabled = enabled;
        this.expanded = expanded;
        this.content = content;
        this.state = state;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Function0 function = (Function0) this.action;
                Function4 contentLambda = (Function4) this.content;
                GameSeatState gameSeatState = (GameSeatState) this.state;
                TableStateHolder tableStateHolder = (TableStateHolder) this.holder;
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                return GameTableKt.columnContent(this.enabled, this.expanded, function, contentLambda, gameSeatState, tableStateHolder, composer, changed);
            case 1:
                RedactedGameState redactedGameState = (RedactedGameState) this.content;
                Function0 onAction = (Function0) this.action;
                TableStateHolder tableStateHolder2 = (TableStateHolder) this.holder;
                CardCounter cardCounter = (CardCounter) this.state;
                Composer composer2 = (Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                return GameTableKt.centerPoolContent(redactedGameState, this.enabled, onAction, this.expanded, tableStateHolder2, cardCounter, composer2, changed2);
            // Any kind other than 0 and 1 lands here, and only the third constructor sets such a
            // value (2).
            default:
                FocusManager focusManager = (FocusManager) this.action;
                MutableState mutableState = (MutableState) this.content;
                State currentState = (State) this.state;
                List list = (List) this.holder;
                Composer composer3 = (Composer) obj;
                int changed3 = ((Integer) obj2).intValue();
                return HelpSearchScreens.invokeSearchScreenContent(focusManager, this.enabled, this.expanded, mutableState, currentState, list, composer3, changed3);
        }
    }
}
