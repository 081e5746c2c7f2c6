/*
 * Packs the arguments of one of three composable calls into an object, so the call can be replayed
 * later as a two-argument function of a Composer and an int. Each constructor sets kind and stores
 * its arguments in the shared fields. invoke switches on kind, casts the fields back to the types
 * that constructor took, and calls the matching composable.
 */
package live.vync.features.explore.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.explore.models.ExploreCommunity;
import live.vync.features.home.components.TabBarKt;
import live.vync.features.home.components.organisms.FeedSettingsPanelKt;

public final class ComposableCallAdapter implements Function2 {
    /**
     * Holds a Function1 for kind 0, a Function0 for kind 1 and a String for kind 2, so the cast on
     * it in invoke depends on kind.
     */
    public final Object callback;
    public final int changed;
    public final int count;
    public final boolean enabled;
    public final int extraFlags;
    // Selects which composable this instance calls; set by the constructor used
    public final int kind;
    public final Function1 onChange;
    public final Modifier modifier;
    /**
     * Holds an ExploreCommunity for kind 0 and a String for kinds 1 and 2.
     */
    public final Object value;

    public ComposableCallAdapter(ExploreCommunity exploreCommunity, boolean z, int i, Function1 function1, Function1 function12, Modifier modifier, int i2, int i3) {
        this.kind = 0;
        this.value = exploreCommunity;
        this.enabled = z;
        this.count = i;
        this.onChange = function1;
        this.callback = function12;
        this.modifier = modifier;
        this.changed = i2;
        this.extraFlags = i3;
    }

    public ComposableCallAdapter(String str, boolean z, Function0 function0, Function1 function1, int i, Modifier modifier, int i2, int i3) {
        this.kind = 1;
        this.value = str;
        this.enabled = z;
        this.callback = function0;
        this.onChange = function1;
        this.count = i;
        this.modifier = modifier;
        this.changed = i2;
        this.extraFlags = i3;
    }

    public ComposableCallAdapter(String str, int i, boolean z, Function1 function1, String str2, Modifier modifier, int i2, int i3) {
        this.kind = 2;
        this.value = str;
        this.count = i;
        this.enabled = z;
        this.onChange = function1;
        this.callback = str2;
        this.modifier = modifier;
        this.changed = i2;
        this.extraFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // ORing 1 into changed sets the lowest bit before updateChangedFlags; for example,
                // changed 6 becomes 7.
                ExploreCommunityCardKt.ExploreCommunityCard((ExploreCommunity) this.value, this.enabled, this.count, this.onChange, (Function1) this.callback, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.extraFlags);
                return Unit.INSTANCE;
            case 1:
                Object obj3 = this.value;
                Function0 function0 = (Function0) this.callback;
                ((Integer) obj2).getClass();
                // Unlike kinds 0 and 2, changed is passed on unmodified, and the callee's own
                // result is returned instead of Unit.
                return TabBarKt.updateTabItem((String) obj3, this.enabled, function0, this.onChange, this.count, this.modifier, (Composer) obj, this.changed, this.extraFlags);
            // Takes every kind except 0 and 1; the only constructor that sets another value is the
            // third, which sets kind 2.
            default:
                ((Integer) obj2).intValue();
                FeedSettingsPanelKt.SettingSwitchItem((String) this.value, this.count, this.enabled, this.onChange, (String) this.callback, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.extraFlags);
                return Unit.INSTANCE;
        }
    }
}
