/*
 * Wraps a no-argument function and, when invoked, either calls it and returns Unit or reads data
 * from the BattleScoreUi it returns. classId makes the choice. Ids 6, 7, 9, 10 and 11 tolerate a
 * null action. Ids 15 and 16 return the host or opponent score, and 23 returns their sum. Ids 20
 * and 22 return the opponent or host top-gifter list, or an empty list when there is none.
 */
package live.vync.features.editor.cinema.panels;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import live.vync.features.livestream.battle.BattleSide;
import live.vync.features.livestream.battle.ui.BattleScoreUi;

public final class ActionInvoker implements Function0 {
    /**
     * Fixed at construction. Ids 15, 16, 20, 22 and 23 need the action to return a BattleScoreUi,
     * or the cast throws ClassCastException.
     */
    public final int classId;
    /**
     * Only ids 6, 7, 9, 10 and 11 test this for null. Every other id calls it directly, so a null
     * action throws NullPointerException there.
     */
    public final Function0 action;

    public ActionInvoker(int classId, Function0 action) {
        this.classId = classId;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 5, 8, 12 to 14, 17 to 19, 21, 24 to 28 and every unlisted id behave the same:
        // call the action and return Unit.
        switch (this.classId) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;
            case 5:
                this.action.invoke();
                return Unit.INSTANCE;
            case 6:
                // The field is read into a local and tested. A null action makes this id a no-op
                // that still returns Unit, and the same holds for ids 7, 9, 10 and 11.
                Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 7:
                Function0 action2 = this.action;
                if (action2 != null) {
                    action2.invoke();
                }
                return Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return Unit.INSTANCE;
            case 9:
                Function0 action3 = this.action;
                if (action3 != null) {
                    action3.invoke();
                }
                return Unit.INSTANCE;
            case 10:
                Function0 action4 = this.action;
                if (action4 != null) {
                    action4.invoke();
                }
                return Unit.INSTANCE;
            case 11:
                Function0 action5 = this.action;
                if (action5 != null) {
                    action5.invoke();
                }
                return Unit.INSTANCE;
            case 12:
                this.action.invoke();
                return Unit.INSTANCE;
            case 13:
                this.action.invoke();
                return Unit.INSTANCE;
            case 14:
                this.action.invoke();
                return Unit.INSTANCE;
            case 15:
                // Returns the score field rather than Unit. Because the action runs on each call,
                // the value is read again every time.
                return ((BattleScoreUi) this.action.invoke()).hostScore;
            case 16:
                return ((BattleScoreUi) this.action.invoke()).opponentScore;
            case 17:
                this.action.invoke();
                return Unit.INSTANCE;
            case 18:
                this.action.invoke();
                return Unit.INSTANCE;
            case 19:
                this.action.invoke();
                return Unit.INSTANCE;
            case 20:
                // topGifters is looked up by BattleSide. A missing or null OPPONENT entry gives
                // null, which is replaced below so this id never returns null.
                List list = (List) ((BattleScoreUi) this.action.invoke()).topGifters.get(BattleSide.OPPONENT);
                if (list == null) {
                    list = CollectionsKt.emptyList();
                }
                return list;
            case 21:
                this.action.invoke();
                return Unit.INSTANCE;
            case 22:
                List list2 = (List) ((BattleScoreUi) this.action.invoke()).topGifters.get(BattleSide.HOST);
                if (list2 == null) {
                    list2 = CollectionsKt.emptyList();
                }
                return list2;
            case 23:
                Function0 action6 = this.action;
                // Calls the action once for each score and adds the results; hostScore 120 and
                // opponentScore 80 give 200.
                return ((BattleScoreUi) action6.invoke()).hostScore + ((BattleScoreUi) action6.invoke()).opponentScore;
            case 24:
                this.action.invoke();
                return Unit.INSTANCE;
            case 25:
                this.action.invoke();
                return Unit.INSTANCE;
            case 26:
                this.action.invoke();
                return Unit.INSTANCE;
            case 27:
                this.action.invoke();
                return Unit.INSTANCE;
            case 28:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
