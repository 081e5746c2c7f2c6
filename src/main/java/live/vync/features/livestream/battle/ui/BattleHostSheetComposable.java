/*
 * Stores every argument of a BattleHostSheet call, namely three user or request lists, a size,
 * three booleans and seven callbacks, so invoke can replay BattleSheetsKt.BattleHostSheet with a
 * new Composer. There is no kind field, and invoke always makes this single call.
 */
package live.vync.features.livestream.battle.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BattleHostSheetComposable implements Function2 {
    /**
     * The three lists are held by reference: the constructor stores the list objects it was given,
     * not copies of them.
     */
    public final List $chatUsers;
    public final List $battleUsers;
    public final List $chatRequests;
    public final int $size;
    public final boolean $isLoading;
    public final boolean $private;
    public final boolean $inBattle;
    public final Function0 $onClose;
    public final Function1 $onInvite;
    public final Function1 $onAccept;
    public final Function1 $onDecline;
    public final Function1 $onRemove;
    public final Function0 $onStart;
    public final Function0 $onSettings;
    public final Function0 $onSecondary;
    /**
     * The single call takes two flag arguments, so two change-flag words are stored and both are
     * forwarded.
     */
    public final int $changed;
    public final int $changed1;

    public BattleHostSheetComposable(List chatUsers, List battleUsers, List chatRequests, int size,
            boolean isLoading, boolean isPrivate, boolean inBattle, Function0 onClose, Function1 onInvite,
            Function1 onAccept, Function1 onDecline, Function1 onRemove, Function0 onStart, Function0 onSettings,
            Function0 onSecondary, int changed, int changed1) {
        this.$chatUsers = chatUsers;
        this.$battleUsers = battleUsers;
        this.$chatRequests = chatRequests;
        this.$size = size;
        this.$isLoading = isLoading;
        this.$private = isPrivate;
        this.$inBattle = inBattle;
        this.$onClose = onClose;
        this.$onInvite = onInvite;
        this.$onAccept = onAccept;
        this.$onDecline = onDecline;
        this.$onRemove = onRemove;
        this.$onStart = onStart;
        this.$onSettings = onSettings;
        this.$onSecondary = onSecondary;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The caller's flag argument is unboxed but unused, and a null there throws
        // NullPointerException.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first flag word gets its lowest bit set, for example 4 becomes 5; $changed1
        // goes through updateChangedFlags without the OR.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags($changed1);
        BattleSheetsKt.BattleHostSheet($chatUsers, $battleUsers, $chatRequests, $size, $isLoading, $private,
                $inBattle, $onClose, $onInvite, $onAccept, $onDecline, $onRemove, $onStart, $onSettings,
                $onSecondary, composer, updateChangedFlags, updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
