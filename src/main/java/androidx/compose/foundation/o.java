/*
 * Stores the arguments of a composable call so it can be replayed as a function of a Composer and
 * a changed-flags int. Each of the four constructors fixes its own case index and spreads its
 * arguments over the shared fields n, r, v, w, b, c, d, e, f and g, whose meaning depends on the
 * case. invoke casts those fields back and calls the matching target. Cases 0 and 1 pass the
 * incoming changed int straight through, while cases 2 and 3 discard it and derive their flags
 * from the stored f.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.material3.SwipeToDismissBoxState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.window.PopupPositionProvider;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.communities.components.CommunityMediaGridKt;
import live.vync.features.communities.components.CommunitySettingsCards;

public final class o implements Function2 {
    // Selects which wrapped call invoke dispatches to.
    public final int a;
    public final boolean c;
    public final boolean d;
    public final boolean e;
    /**
     * f and g reach every target. In cases 2 and 3, f is first OR-ed with 1 and run through
     * updateChangedFlags, while g always passes unchanged.
     */
    public final int f;
    public final int g;
    public final Object n;
    public final Object r;
    public final Object v;
    public final Object w;
    public final Modifier b;

    /**
     * Selects case 3. The second String goes to v and the Function1 to w, and the default branch
     * of invoke reads them back in that order.
     */
    public o(ImageVector first, String second, String third, boolean flagOne, boolean flagTwo, Function1 fourth, Modifier modifier, boolean flagThree, int changedFlags, int extraFlags) {
        a = 3;
        this.n = first;
        this.r = second;
        this.v = third;
        this.c = flagOne;
        this.d = flagTwo;
        this.w = fourth;
        this.b = modifier;
        this.e = flagThree;
        this.f = changedFlags;
        this.g = extraFlags;
    }

    /**
     * Selects case 0. The trailing Function2 is stored in v and the BasicTooltipState in w, so the
     * field order differs from the parameter order; invoke restores it when calling
     * BasicTooltipKt.k.
     */
    public o(PopupPositionProvider first, Function2 second, BasicTooltipState fourth, Modifier modifier, boolean flagOne, boolean flagTwo, boolean flagThree,
            Function2 third, int changedFlags, int extraFlags) {
        a = 0;
        this.n = first;
        this.r = second;
        this.w = fourth;
        this.b = modifier;
        this.c = flagOne;
        this.d = flagTwo;
        this.e = flagThree;
        this.v = third;
        this.f = changedFlags;
        this.g = extraFlags;
    }

    /**
     * Selects case 2. The list, the two callbacks and the padding fill n, r, v and w in parameter
     * order, and the modifier goes to b.
     */
    public o(List first, boolean flagOne, boolean flagTwo, boolean flagThree, Function0 second, Function1 third, PaddingValues fourth, Modifier modifier, int changedFlags,
            int extraFlags) {
        a = 2;
        this.n = first;
        this.c = flagOne;
        this.d = flagTwo;
        this.e = flagThree;
        this.r = second;
        this.v = third;
        this.w = fourth;
        this.b = modifier;
        this.f = changedFlags;
        this.g = extraFlags;
    }

    /**
     * Selects case 1. The three booleans fill c, d and e in order, which is how
     * SwipeToDismissBoxKt.e receives them after the modifier.
     */
    public o(SwipeToDismissBoxState first, Function3 second, Modifier modifier, boolean flagOne, boolean flagTwo, boolean flagThree, Function1 third,
            Function3 fourth, int changedFlags, int extraFlags) {
        a = 1;
        this.n = first;
        this.r = second;
        this.b = modifier;
        this.c = flagOne;
        this.d = flagTwo;
        this.e = flagThree;
        this.v = third;
        this.w = fourth;
        this.f = changedFlags;
        this.g = extraFlags;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        switch (a) {
            case 0: {
                PopupPositionProvider first = (PopupPositionProvider) this.n;
                Function2 second = (Function2) this.r;
                BasicTooltipState fourth = (BasicTooltipState) this.w;
                Function2 third = (Function2) this.v;
                Composer composer = (Composer) composerParam;
                int changed = (Integer) changedParam;
                // The modifier, the three booleans, the trailing function and both stored flag
                // words sit between the captured objects and the composer; the incoming changed
                // int goes last.
                return BasicTooltipKt.k(first, second, fourth, b, c, d, e, third, f, g, composer, changed);
            }
            case 1: {
                SwipeToDismissBoxState first = (SwipeToDismissBoxState) this.n;
                Function3 second = (Function3) this.r;
                Function1 third = (Function1) this.v;
                Function3 fourth = (Function3) this.w;
                Composer composer = (Composer) composerParam;
                int changed = (Integer) changedParam;
                return SwipeToDismissBoxKt.e(first, second, b, c, d, e, third, fourth, f, g, composer, changed);
            }
            case 2: {
                List first = (List) this.n;
                Function0 second = (Function0) this.r;
                Function1 third = (Function1) this.v;
                PaddingValues fourth = (PaddingValues) this.w;
                Composer composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                // The low bit of f is set before the runtime call. For example, f = 6 (binary 110)
                // becomes 7 (binary 111).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(f | 1);
                // g is passed unchanged as the last argument, after the composer and the updated
                // flags.
                CommunityMediaGridKt.CommunityMediaGrid(first, c, d, e, second, third, fourth, b, composer, updateChangedFlags, g);
                // The grid call's result is not used; this branch returns Unit.
                return Unit.INSTANCE;
            }
            // Handles case 3 and any index not matched above.
            default: {
                ImageVector first = (ImageVector) this.n;
                String second = (String) this.r;
                String third = (String) this.v;
                Function1 fourth = (Function1) this.w;
                Composer composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                // The flags are derived from f exactly as in case 2, and the incoming changed
                // value is ignored.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(f | 1);
                CommunitySettingsCards.SettingsToggleRow(first, second, third, c, d, fourth, b, e, composer, updateChangedFlags, g);
                return Unit.INSTANCE;
            }
        }
    }
}
