/*
 * Applies a captured string to a SemanticsPropertyReceiver: index 0 forwards to BasicTooltipKt.d
 * and any other index to CanvasKt.b, returning whatever the target returns.
 */
package androidx.compose.foundation;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class p_2 implements Function1 {
    // Selects which wrapped call invoke dispatches to.
    public final int a;
    public final String b;

    public p_2(String text, int caseIndex) {
        a = caseIndex;
        b = text;
    }

    @Override
    public final Object invoke(Object semantics) {
        switch (a) {
            case 0: return BasicTooltipKt.d(b, (SemanticsPropertyReceiver) semantics);
            default: return CanvasKt.b(b, (SemanticsPropertyReceiver) semantics);
        }
    }
}
