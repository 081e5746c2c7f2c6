/*
 * Packages the arguments of one LudoLobbyScreenKt.ludoLobbyActionBarEntry call (a roster, a game
 * status, a title, three flags, a count and four actions) so it can run later as a Function2 with
 * a Composer and an int. invoke passes the stored change mask as it is, without
 * updateChangedFlags, and returns the target's own result rather than Unit.
 */
package live.vync.features.cylara.game.ludo.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import game.store.GameStatus;
import live.social.features.cylara.game.model.LobbyRoster;

public final class LobbyScreenLambda implements Function2 {
    public final /* synthetic */ LobbyRoster roster;
    public final /* synthetic */ GameStatus status;
    public final /* synthetic */ String title;
    public final /* synthetic */ boolean firstFlag;
    public final /* synthetic */ boolean secondFlag;
    public final /* synthetic */ int count;
    public final /* synthetic */ boolean thirdFlag;
    public final /* synthetic */ Function0 onFirstAction;
    public final /* synthetic */ Function0 onSecondAction;
    public final /* synthetic */ Function0 onThirdAction;
    public final /* synthetic */ Function0 onFourthAction;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int defaults;

    /**
     * Arguments are stored exactly as given and nothing is checked for null here, so any null
     * reaches the target unchanged.
     */
    public LobbyScreenLambda(LobbyRoster roster, GameStatus status, String title, boolean firstFlag, boolean secondFlag, int count, boolean thirdFlag, Function0 onFirstAction, Function0 onSecondAction, Function0 onThirdAction, Function0 onFourthAction, int changed, int defaults) {
        this.roster = roster;
        this.status = status;
        this.title = title;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.count = count;
        this.thirdFlag = thirdFlag;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object anInt) {
        Composer it = (Composer) obj;
        ((Integer) anInt).intValue();
        // The int argument is unboxed only as a cast check and is then ignored; the four actions
        // keep their constructor order.
        return LudoLobbyScreenKt.ludoLobbyActionBarEntry(this.roster, this.status, this.title, this.firstFlag, this.secondFlag, this.count, this.thirdFlag, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.onFourthAction, it, this.changed, this.defaults);
    }
}
