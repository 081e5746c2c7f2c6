/*
 * Zero-argument callback that reads one value from a PagerState, chosen by kind: fractional
 * position, current page, settled page or page count.
 */
package live.vync.features.communities.components;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

public final class PagerStateLambda implements Function0 {
    public final int kind;
    public final PagerState pagerState;

    public PagerStateLambda(PagerState pagerState, int kind) {
        this.kind = kind;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                PagerState pagerState = this.pagerState;
                // Kinds 0 and 3 return the current page plus its offset fraction as a Float, so
                // page 2 a quarter of the way to the next page gives 2.25.
                float page = pagerState.getCurrentPage();
                return pagerState.getCurrentPageOffsetFraction() + page;
            }
            case 1:
                return this.pagerState.getCurrentPage();
            case 2:
                return this.pagerState.getSettledPage();
            case 3: {
                PagerState pagerState2 = this.pagerState;
                float page = pagerState2.getCurrentPage();
                return pagerState2.getCurrentPageOffsetFraction() + page;
            }
            default:
                return this.pagerState.getPageCount();
        }
    }
}
