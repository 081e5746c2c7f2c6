/*
 * Adapts a three-argument Kotlin function to four unrelated uses chosen by variant, with receiver
 * cast to a different type in each. Variants 0 and 1 forward a row or lazy-item scope, a Composer
 * and an Integer to a composable, together with the receiver. Variant 2 adds one named argument to
 * the receiver, either as a path segment or as a query entry. Any other variant passes its three
 * arguments to the receiver's g.
 */
package live.vync.features.settings.screens;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import kotlinx.serialization.KSerializer;

import live.vync.features.settings.api.TwoFactorStatusResponse;
import live.vync.features.wallet.gifts.LoadedState;
import live.vync.features.wallet.gifts.MyGiftingTabKt;

public final class RouteAction implements Function3 {
    public final int variant;
    public final Object receiver;

    public RouteAction(Object receiver, int variant) {
        this.variant = variant;
        this.receiver = receiver;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.variant) {
            case 0:
                return TwoFactorStatusScreenKt.onCardTrustedDevicesText((TwoFactorStatusResponse) this.receiver, (RowScope) p1, (Composer) p2, (Integer) p3);
            case 1:
                return MyGiftingTabKt.invokeGiftingContentItem((LoadedState) this.receiver, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 2:
                af.f_2 builder = (af.f_2) this.receiver;
                // p1 is an index, which is checked against the descriptor of the serializer in the
                // receiver's b, and p2 is the argument's name.
                int index = (Integer) p1;
                String name = (String) p2;
                // Arguments of type p5.e_2 or flagged by the descriptor go to the query, all others to the path.
                int ordinal = (!((p5.k0_2) p3 instanceof p5.e_2) && !((KSerializer) builder.b).getDescriptor().i(index)
                        ? s5.f_2.PATH : s5.f_2.QUERY).ordinal();
                if (ordinal == 0) {
                    // Ordinal 0 appends a slash and a segment built from the name and the brace
                    // characters to the receiver's d.
                    builder.d = (String) builder.d + "/" + c.b_2.m("{", '}', name);
                } else if (ordinal == 1) {
                    // Ordinal 1 adds a query entry whose value is the name wrapped in braces. For
                    // name id, the pair is id and {id}.
                    builder.i(name, "{" + name + "}");
                } else {
                    androidx.media3.muxer.a_2.n();
                    return null;
                }
                return Unit.INSTANCE;
            default:
                // The default branch casts p1 to String, p2 to Boolean and p3 to String, and hands
                // them to the receiver's g in that order.
                String text = (String) p1;
                Boolean flag = (Boolean) p2;
                uj.d_2 owner = (uj.d_2) this.receiver;
                owner.g.invoke(text, flag, (String) p3);
                return Unit.INSTANCE;
        }
    }
}
