/*
 * Defers one call on the stored long b until invoke runs: kind 0 passes it to
 * ContextMenuPopupPositionProvider.a, any other kind passes it to Time.a, and invoke returns that
 * result.
 */
package androidx.compose.foundation.contextmenu;

import coil.util.Time;

import kotlin.jvm.functions.Function0;

public final class f_2 implements Function0 {
    // selects which call invoke makes
    public final int a;
    public final long b;

    public f_2(long value, int kind) {
        this.a = kind;
        this.b = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return ContextMenuPopupPositionProvider.a(this.b);
            default:
                return Time.a(this.b);
        }
    }
}
