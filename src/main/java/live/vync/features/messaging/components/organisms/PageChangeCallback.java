/*
 * Reports the pager's current page to onPageChanged whenever it is invoked; both kinds run the
 * same code.
 */
package live.vync.features.messaging.components.organisms;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PageChangeCallback implements Function0 {
    public final int kind;
    public final Function1 onPageChanged;
    public final PagerState pagerState;

    public PageChangeCallback(Function1 onPageChanged, PagerState pagerState, int kind) {
        this.kind = kind;
        this.onPageChanged = onPageChanged;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // The page is read at invoke time, not at construction. For example, a call
                    // made after the pager settles on page 3 passes 3, whatever the page was when
                    // this object was built.
                    Integer currentPage = pagerState.getCurrentPage();
                    onPageChanged.invoke(currentPage);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Integer currentPage = pagerState.getCurrentPage();
                    onPageChanged.invoke(currentPage);
                    return Unit.INSTANCE;
                }
        }
    }
}
