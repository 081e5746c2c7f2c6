/*
 * Click callback for two card interactions, chosen by the constructor that built it. Mode 0
 * handles a tap on a card: it first runs the supplied Function0. It then either holds a wild card
 * in selectedCard until a colour is chosen, or launches a coroutine in scope that plays the card
 * at once. Mode 1 handles the colour choice: it clears selectedCard and launches a coroutine that
 * plays the stored card with the given PlayerColor. Both coroutines receive the realtime
 * connection, the session flags, the Context and the seat map.
 */
package live.vync.features.cylara.game.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.core.PieceKind;
import app.core.PlayerColor;

import kotlinx.coroutines.CoroutineScope;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.social.features.cylara.game.model.WireCard;
import live.vync.features.cylara.game.realtime.GameRealtime;

public final class CardPlayClickHandler implements Function1 {
    /**
     * 0 when built with a Function0 payload, 1 when built with a WireCard payload; it decides how
     * invoke casts both payload and its own argument.
     */
    public final int mode;
    public final Object payload;
    public final CoroutineScope scope;
    public final MutableState selectedCard;
    public final GameRealtime realtime;
    public final ScreenFlags session;
    public final Context context;
    /**
     * Typed as Map, but mode 1 casts it to LinkedHashMap. The mode-1 constructor only accepts a
     * LinkedHashMap, which keeps that cast valid.
     */
    public final Map seatMap;

    public CardPlayClickHandler(CoroutineScope coroutineScope, MutableState mutableState, WireCard wireCard, GameRealtime gameRealtime, ScreenFlags screenFlags, Context context, LinkedHashMap linkedHashMap) {
        this.mode = 1;
        this.scope = coroutineScope;
        this.selectedCard = mutableState;
        this.payload = wireCard;
        this.realtime = gameRealtime;
        this.session = screenFlags;
        this.context = context;
        this.seatMap = linkedHashMap;
    }

    public CardPlayClickHandler(Function0 function0, CoroutineScope coroutineScope, MutableState mutableState, GameRealtime gameRealtime, ScreenFlags screenFlags, Context context, Map map) {
        this.mode = 0;
        this.payload = function0;
        this.scope = coroutineScope;
        this.selectedCard = mutableState;
        this.realtime = gameRealtime;
        this.session = screenFlags;
        this.context = context;
        this.seatMap = map;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Function0 function0 = (Function0) this.payload;
                WireCard wireCard = (WireCard) obj;
                // Runs before the kind check, so it fires for wild and non-wild cards alike.
                function0.invoke();
                // Wild cards wait for a colour choice before being played.
                if (wireCard.getKind() == PieceKind.WILD || wireCard.getKind() == PieceKind.WILD_DRAW_FOUR) {
                    this.selectedCard.setValue(wireCard);
                } else {
                    GameScreenKt$GameScreenContent$17$4$1$2$1$1$1 gameScreenKt$GameScreenContent$17$4$1$2$1$1$1 = new GameScreenKt$GameScreenContent$17$4$1$2$1$1$1(wireCard, this.realtime, this.session, this.context, this.seatMap, null);
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, gameScreenKt$GameScreenContent$17$4$1$2$1$1$1);
                }
                return Unit.INSTANCE;
            // Any mode other than 0 lands here. The argument is the chosen PlayerColor, and the
            // card comes from payload.
            default:
                WireCard wireCard2 = (WireCard) this.payload;
                LinkedHashMap linkedHashMap = (LinkedHashMap) this.seatMap;
                PlayerColor playerColor = (PlayerColor) obj;
                // Cleared before the launch, so the wild card stops being held as soon as a colour
                // is picked, whatever the coroutine later does.
                this.selectedCard.setValue(null);
                GameScreenKt$GameScreenContent$22$1$1 gameScreenKt$GameScreenContent$22$1$1 = new GameScreenKt$GameScreenContent$22$1$1(wireCard2, playerColor, this.realtime, this.session, this.context, linkedHashMap, null);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, gameScreenKt$GameScreenContent$22$1$1);
                return Unit.INSTANCE;
        }
    }
}
