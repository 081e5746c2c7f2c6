/*
 * Turns a ScrollingState into a no-argument callback. Kind 0 calls MouseWheelScrollingLogic.b and
 * any other kind calls TrackpadScrollingLogic.a. The helper runs again on each invoke, not at
 * construction.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function0;

import scrolling.ScrollingState;

public final class r_2 implements Function0 {
    public final int kind;
    public final ScrollingState source;

    public r_2(ScrollingState scrollingState, int i) {
        this.kind = i;
        this.source = scrollingState;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MouseWheelScrollingLogic.b(this.source);
            default:
                return TrackpadScrollingLogic.a(this.source);
        }
    }
}
