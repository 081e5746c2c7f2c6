/*
 * Replays one of two composable calls with stored arguments: BattleRoomHeaderKt.BattleRoomInfoRow
 * or RewardsHeaderKt.RewardsHeader. Each constructor fixes kind and stores its arguments in a
 * shared set of fields, several typed Object or Function so that either call's values fit. invoke
 * casts those fields back to the types that constructor accepted, then passes them on with a
 * refreshed change-flag word and the untouched defaults mask. The casts hold only because kind and
 * the field contents are set together in the same constructor and are never reassigned.
 */
package live.vync.features.livestream.battle.ui;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.components.molecules.HostFollowState;
import live.vync.features.rewards.components.organisms.RewardsHeaderKt;

public final class BattleHeaderComposable implements Function2 {
    // 0 re-invokes BattleRoomInfoRow, anything else RewardsHeader.
    public final int kind;
    public final int primaryValue;
    /**
     * Holds a Function0 when kind is 0 and a PagerState when kind is 1; callback, extra, content
     * and item are each shared between the two uses in the same way.
     */
    public final Object stateOrAction;
    public final Function callback;
    public final int secondaryValue;
    public final String text;
    public final Object extra;
    public final Object content;
    public final Object item;
    public final Function0 action;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public BattleHeaderComposable(String text, int primaryValue, int secondaryValue, Function0 action,
            Function0 stateOrAction, Modifier modifier, Function2 content, HostFollowState item, Function0 callback,
            Function0 extra, int changed, int defaults) {
        // This constructor puts a HostFollowState, a Function2 and three Function0 values into the
        // loosely typed fields, and the kind 0 branch casts them back.
        kind = 0;
        this.text = text;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.action = action;
        this.stateOrAction = stateOrAction;
        this.modifier = modifier;
        this.content = content;
        this.item = item;
        this.callback = callback;
        this.extra = extra;
        this.changed = changed;
        this.defaults = defaults;
    }

    public BattleHeaderComposable(int primaryValue, PagerState stateOrAction, Function1 callback, int secondaryValue,
            String text, String extra, String content, Function1 item, Function0 action, Modifier modifier,
            int changed, int defaults) {
        // Here extra and content hold Strings and item and callback hold Function1 values, so only
        // the default branch's casts match them.
        kind = 1;
        this.primaryValue = primaryValue;
        this.stateOrAction = stateOrAction;
        this.callback = callback;
        this.secondaryValue = secondaryValue;
        this.text = text;
        this.extra = extra;
        this.content = content;
        this.item = item;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    // These locals shadow the fields with their concrete types, and a field
                    // holding the other constructor's type would fail here with
                    // ClassCastException.
                    Function0 stateOrAction = (Function0) this.stateOrAction;
                    Function2 content = (Function2) this.content;
                    HostFollowState item = (HostFollowState) this.item;
                    Function0 callback = (Function0) this.callback;
                    Function0 extra = (Function0) this.extra;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // The lowest bit of changed is set before normalising, while defaults reaches
                    // the call unchanged.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // The arguments go in the same order the first constructor received them.
                    BattleRoomHeaderKt.BattleRoomInfoRow(text, primaryValue, secondaryValue, action, stateOrAction,
                            modifier, content, item, callback, extra, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    PagerState stateOrAction = (PagerState) this.stateOrAction;
                    Function1 callback = (Function1) this.callback;
                    String extra = (String) this.extra;
                    String content = (String) this.content;
                    Function1 item = (Function1) this.item;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    RewardsHeaderKt.RewardsHeader(primaryValue, stateOrAction, callback, secondaryValue, text, extra,
                            content, item, action, modifier, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
