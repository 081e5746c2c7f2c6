/*
 * Implements a three-argument composable lambda whose arguments are a scope object, a Composer and
 * the change flags. Variant 0 treats the scope as a LazyItemScope and renders a featured carousel
 * item. Any other variant treats it as an AnimatedVisibilityScope and renders combo badges. Both
 * branches use the same list and two callbacks.
 */
package live.vync.features.communities.components;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.vync.features.livestream.gift.combo.ComboLayerKt;

public final class ItemOrComboLambda implements Function3 {
    public final List items;
    public final Function1 onDismiss;
    public final Function1 onRequest;
    public final int variant;

    public ItemOrComboLambda(List items, int variant, Function1 onDismiss, Function1 onRequest) {
        this.variant = variant;
        this.items = items;
        this.onDismiss = onDismiss;
        this.onRequest = onRequest;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                LazyItemScope itemScope = (LazyItemScope) p0;
                Composer composer = (Composer) p1;
                // Unboxing the Integer throws if the third argument is null.
                int changed = (Integer) p2;
                return CommunitiesDiscoveryTemplateKt.featuredCarouselItem(this.items, this.onDismiss, this.onRequest, itemScope, composer, changed);
            default:
                AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope) p0;
                Composer composer2 = (Composer) p1;
                int changed2 = (Integer) p2;
                return ComboLayerKt.halfBadgesContent(this.items, this.onDismiss, this.onRequest, visibilityScope, composer2, changed2);
        }
    }
}
