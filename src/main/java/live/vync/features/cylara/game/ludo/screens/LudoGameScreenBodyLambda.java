/*
 * Holds the full argument set for a Ludo game HUD row and forwards it to one of two
 * LudoGameScreenKt functions, along with the Composer passed at call time. classId 0 calls
 * recomposeHudRow and every other value calls replayHudRow, with the same arguments in the same
 * order. All fields are final, so every call reuses the values captured at construction.
 */
package live.vync.features.cylara.game.ludo.screens;

import androidx.compose.runtime.Composer;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.game.ludo.model.LudoGameState;

public final class LudoGameScreenBodyLambda implements Function2 {
    public final int classId;
    public final List firstList;
    public final Map thirdMap;
    public final Map secondMap;
    public final boolean flag;
    public final LudoGameState gameState;
    /**
     * Passed unchanged to the HUD function; the int received as the second invoke argument is
     * unboxed but does not replace it.
     */
    public final int changedFlags;
    public final Map firstMap;
    public final Map fourthMap;
    public final List secondList;
    public final Function0 onAction;
    public final Integer selection;

    /**
     * The constructor parameter order differs from the field declaration order, so callers must
     * follow this order, with gameState first, the flag and onAction near the end, and classId
     * last.
     */
    public LudoGameScreenBodyLambda(
            LudoGameState gameState,
            Map firstMap,
            List firstList,
            Integer selection,
            Map secondMap,
            List secondList,
            Map thirdMap,
            Map fourthMap,
            boolean flag,
            Function0 onAction,
            int changedFlags,
            int classId) {
        this.classId = classId;
        this.gameState = gameState;
        this.firstMap = firstMap;
        this.firstList = firstList;
        this.selection = selection;
        this.secondMap = secondMap;
        this.secondList = secondList;
        this.thirdMap = thirdMap;
        this.fourthMap = fourthMap;
        this.flag = flag;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (classId) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                return LudoGameScreenKt.recomposeHudRow(gameState, firstMap,
                        firstList, selection, secondMap, secondList, thirdMap, fourthMap, flag, onAction, composer, changedFlags);
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                return LudoGameScreenKt.replayHudRow(gameState, firstMap,
                        firstList, selection, secondMap, secondList, thirdMap, fourthMap, flag, onAction, composer, changedFlags);
            }
        }
    }
}
