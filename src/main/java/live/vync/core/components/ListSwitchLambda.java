/*
 * Replays one of two VerificationBadges functions with the stored list, modifier and changed mask,
 * chosen by selector, and returns that function's result.
 */
package live.vync.core.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ListSwitchLambda implements Function2 {
    public final int $$changed;
    public final List $items;
    public final Modifier $modifier;
    public final int selector;

    public ListSwitchLambda(List list, Modifier modifier, int i, int sel) {
        this.selector = sel;
        this.$items = list;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.selector) {
            case 0:
                // $$changed is passed as stored, without setting the force bit. Selector 0 picks
                // this call, and every other value picks the one below.
                return VerificationBadgesKt.reshowVerificationBadge(this.$items, this.$modifier, composer, this.$$changed);
            default:
                return VerificationBadgesKt.reshowVerificationBadgeAgain(this.$items, this.$modifier, composer, this.$$changed);
        }
    }
}
