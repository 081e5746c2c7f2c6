/*
 * Stores the arguments of one LudoBotPicker call so it can be run again later as a Function2 that
 * receives a Composer and an int. Its invoke casts the first argument to Composer, unboxes the
 * second and ignores it, then calls LudoLobbyScreenKt.LudoBotPicker with the stored roster, count,
 * callback, modifier and defaults.
 */
package live.vync.features.cylara.game.ludo.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.social.features.cylara.game.model.LobbyRoster;

public final class BotPickerLambda implements Function2 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ LobbyRoster roster;
    public final /* synthetic */ int count;
    public final /* synthetic */ Function1 onSelect;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int defaults;

    public BotPickerLambda(LobbyRoster roster, int count, Function1 onSelect, Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.roster = roster;
        this.count = count;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object anInt) {
        // Both branches make the same call, so the variant value does not change behaviour. The
        // incoming int is not used; the stored changed mask, with bit 1 ORed in and passed through
        // updateChangedFlags, is sent instead. A second argument that is not an Integer fails the
        // cast with ClassCastException.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) anInt).intValue();
                LudoLobbyScreenKt.LudoBotPicker(this.roster, this.count, this.onSelect, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) anInt).intValue();
                LudoLobbyScreenKt.LudoBotPicker(this.roster, this.count, this.onSelect, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
