/*
 * Composable content that forwards its composer and flags, together with the two held states, to
 * addBirthdayButton.
 */
package live.vync.features.wallet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

public final class StateMirrorContent implements Function2 {
    public final State source;
    public final MutableState target;

    public StateMirrorContent(State source, MutableState target) {
        this.source = source;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer p1Extra = (Composer) p1;
        int p1ExtraI = (Integer) p2;
        // The MutableState goes first and the read-only State second, the reverse of the
        // constructor order; a null flags argument throws on unboxing.
        return WalletScreenKt.addBirthdayButton(target, source, p1Extra, p1ExtraI);
    }
}
