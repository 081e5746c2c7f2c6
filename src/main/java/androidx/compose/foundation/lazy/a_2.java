/*
 * Captures every argument of a lazy-list call so the composition can replay it later with the same
 * values. invoke receives a Composer and an Integer, casts the two untyped slots according to
 * classId, and forwards all stored fields plus those two values to one of two LazyDslKt methods.
 * Fields are written once in the constructor and only read in invoke.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda for the lazy list composables; classId picks the vertical (0) or horizontal variant.
public final class a_2 implements Function2 {
    public final int classId;
    /**
     * Typed Object because its class depends on classId: Arrangement.Vertical when classId is 0,
     * Arrangement.Horizontal otherwise; alignment on the next line flips the other way, Horizontal
     * for 0 and Vertical otherwise.
     */
    public final Object arrangement;
    public final Object alignment;
    /**
     * Both masks are handed back untouched on every replay; any adjustment is left to the called
     * method.
     */
    public final int changedFlags;
    public final int defaultFlags;
    public final Function1 content;
    public final PaddingValues contentPadding;
    public final FlingBehavior flingBehavior;
    public final Modifier modifier;
    public final OverscrollEffect overscrollEffect;
    public final boolean reverseLayout;
    public final LazyListState state;
    public final boolean userScrollEnabled;

    public a_2(Modifier modifier, LazyListState lazyListState, PaddingValues paddingValues, boolean z, Object obj, Object obj2, FlingBehavior flingBehavior, boolean z2, OverscrollEffect overscrollEffect, Function1 function1, int i, int i2, int i3) {
        // Only 0 is tested, so every other value, for example 1 or 7, takes the default branch and
        // must have been built with a horizontal arrangement and a vertical alignment.
        this.classId = i3;
        this.modifier = modifier;
        this.state = lazyListState;
        this.contentPadding = paddingValues;
        this.reverseLayout = z;
        this.arrangement = obj;
        this.alignment = obj2;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = z2;
        this.overscrollEffect = overscrollEffect;
        this.content = function1;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Arrangement.Vertical vertical = (Arrangement.Vertical) this.arrangement;
                Alignment.Horizontal horizontal = (Alignment.Horizontal) this.alignment;
                // A slot whose type does not fit the classId fails here with ClassCastException,
                // and unboxing the second argument throws if it is null.
                return LazyDslKt.b(this.modifier, this.state, this.contentPadding, this.reverseLayout, vertical, horizontal, this.flingBehavior, this.userScrollEnabled, this.overscrollEffect, this.content, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                Arrangement.Horizontal horizontal2 = (Arrangement.Horizontal) this.arrangement;
                return LazyDslKt.f(this.modifier, this.state, this.contentPadding, this.reverseLayout, horizontal2, (Alignment.Vertical) this.alignment, this.flingBehavior, this.userScrollEnabled, this.overscrollEffect, this.content, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
