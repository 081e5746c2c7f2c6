/*
 * Reads the wrapped ScrollState at the moment of each call, not at construction, so a holder that
 * calls it repeatedly sees each new value. Results come back boxed as an Integer or a Boolean
 * depending on kind.
 */
package live.vync.features.communities.components;

import androidx.compose.foundation.ScrollState;

import kotlin.jvm.functions.Function0;

// Reads the scroll offset, or for kind 1 whether a scroll is in progress.
public final class ScrollStateReader implements Function0 {
    public final int kind;
    public final ScrollState scrollState;

    public ScrollStateReader(ScrollState scrollState, int kind) {
        this.kind = kind;
        this.scrollState = scrollState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // ScrollState.value is the offset in pixels from the start, and it is 0 before any
                // scrolling.
                return Integer.valueOf(this.scrollState.getValue());
            case 1:
                return Boolean.valueOf(this.scrollState.isScrollInProgress());
            default:
                // Any kind other than 0 or 1 behaves like kind 0.
                return Integer.valueOf(this.scrollState.getValue());
        }
    }
}
