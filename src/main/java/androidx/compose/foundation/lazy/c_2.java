/*
 * Replays one of five composable calls when invoked with a Composer and an Integer changed mask,
 * using the arguments captured by the constructor that built it. The int field a selects the call.
 * Each constructor fixes a and spreads its arguments over the same shared Object fields, and
 * invoke casts them back. So a field's meaning depends on the kind: c is a LazyListState for kinds
 * 0 and 1, a Shape for 2, a PanelControls for 3 and a String for 4. The fields r and v always
 * carry the changed and defaults ints.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconToggleButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.panel.PanelControls;
import live.vync.features.livestream.panel.PanelControlsKt;
import live.vync.features.profile.components.ProfileImagesEditHeaderKt;

public final class c_2 implements Function2 {
    /**
     * Read only by invoke's switch. Values 0 to 3 have their own branches; any other value,
     * including a negative, takes the default branch, which casts fields by the kind-4
     * constructor's layout.
     */
    public final int a;
    public final Modifier b;
    public final Object c;
    public final Object d;
    public final boolean e;
    public final Object f;
    public final boolean g;
    public final Object n;
    /**
     * Changed mask captured at construction. Kinds 0 to 2 pass it on unchanged. Kinds 3 and 4 set
     * bit 0 and pass it through updateChangedFlags first.
     */
    public final int r;
    /**
     * Defaults mask, forwarded unchanged by every branch.
     */
    public final int v;
    public final Object w;
    public final Object x;

    // Kinds 0 and 1 share this constructor; the arrangement and alignment are cast per kind in invoke.
    public c_2(Modifier modifier, LazyListState lazyListState, PaddingValues paddingValues, boolean firstFlag, Object arrangement, Object alignment, FlingBehavior flingBehavior, boolean secondFlag, Function1 content, int changed, int defaults, int kind) {
        // Precondition: kind must be 0 or 1. Any other value makes invoke read these fields by
        // another constructor's layout and fail on a cast.
        this.a = kind;
        this.c = lazyListState;
        this.d = paddingValues;
        this.w = arrangement;
        this.x = alignment;
        this.f = flingBehavior;
        this.g = secondFlag;
        this.n = content;
        this.b = modifier;
        this.e = firstFlag;
        this.r = changed;
        this.v = defaults;
    }

    /**
     * Puts the shape in c and the colors in d, and invoke's kind-2 branch casts exactly those
     * fields back. Moving an assignment here needs the matching cast change there.
     */
    public c_2(boolean firstFlag, Function1 callback, Modifier modifier, boolean secondFlag, Shape shape, IconToggleButtonColors iconToggleButtonColors, BorderStroke borderStroke, MutableInteractionSource mutableInteractionSource, Function2 content, int changed, int defaults) {
        this.a = 2;
        this.e = firstFlag;
        this.n = callback;
        this.b = modifier;
        this.g = secondFlag;
        this.c = shape;
        this.d = iconToggleButtonColors;
        this.w = borderStroke;
        this.x = mutableInteractionSource;
        this.f = content;
        this.r = changed;
        this.v = defaults;
    }

    /**
     * Default-branch layout: the two Strings go in c and d, the two actions in w and x, the Shape
     * in f and the content lambda in n.
     */
    public c_2(String firstText, String secondText, boolean firstFlag, boolean secondFlag, Function0 firstAction, Function0 secondAction, Modifier modifier, Shape shape, Function2 content, int changed, int defaults) {
        this.a = 4;
        this.c = firstText;
        this.d = secondText;
        this.e = firstFlag;
        this.g = secondFlag;
        this.w = firstAction;
        this.x = secondAction;
        this.b = modifier;
        this.f = shape;
        this.n = content;
        this.r = changed;
        this.v = defaults;
    }

    /**
     * The four actions fill d, w, x and f in order, and invoke passes them on in that same order.
     * Both Modifiers are stored, the second one in n.
     */
    public c_2(PanelControls panelControls, boolean firstFlag, boolean secondFlag, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Modifier modifier, Modifier secondModifier, int changed, int defaults) {
        this.a = 3;
        this.c = panelControls;
        this.e = firstFlag;
        this.g = secondFlag;
        this.d = firstAction;
        this.w = secondAction;
        this.x = thirdAction;
        this.f = fourthAction;
        this.b = modifier;
        this.n = secondModifier;
        this.r = changed;
        this.v = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kinds 0 to 2 return whatever their target returns. Kinds 3 and 4 call their target only
        // for its effect and return Unit.INSTANCE.
        switch (a) {
            case 0:
                // Kind 0 casts w to Arrangement.Vertical and x to Alignment.Horizontal, and kind 1
                // uses the opposite pair. A mismatch shows up as a ClassCastException at invoke
                // time, not at construction. The changed argument is unboxed with intValue, so a
                // null throws NullPointerException.
                return LazyDslKt.e((Modifier) this.b, (LazyListState) this.c, (PaddingValues) this.d, this.e, (Arrangement.Vertical) this.w, (Alignment.Horizontal) this.x, (FlingBehavior) this.f, this.g, (Function1) this.n, this.r, this.v, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return LazyDslKt.c((Modifier) this.b, (LazyListState) this.c, (PaddingValues) this.d, this.e, (Arrangement.Horizontal) this.w, (Alignment.Vertical) this.x, (FlingBehavior) this.f, this.g, (Function1) this.n, this.r, this.v, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return IconButtonKt.l(this.e, (Function1) this.n, (Modifier) this.b, this.g, (Shape) this.c, (IconToggleButtonColors) this.d, (BorderStroke) this.w, (MutableInteractionSource) this.x, (Function2) this.f, this.r, this.v, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                // The changed argument of invoke is ignored here; the mask comes from r with bit 0
                // forced on, e.g. r = 6 becomes 7 before updateChangedFlags.
                PanelControlsKt.PanelComposerButtons((PanelControls) this.c, this.e, this.g, (Function0) this.d, (Function0) this.w, (Function0) this.x, (Function0) this.f, (Modifier) this.b, (Modifier) this.n, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.r | 1), this.v);
                return Unit.INSTANCE;
            default:
                // Same mask handling as kind 3. The Shape is read from f and the content lambda
                // from n.
                ProfileImagesEditHeaderKt.ProfileImagesEditHeader((String) this.c, (String) this.d, this.e, this.g, (Function0) this.w, (Function0) this.x, (Modifier) this.b, (Shape) this.f, (Function2) this.n, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.r | 1), this.v);
                return Unit.INSTANCE;
        }
    }
}
