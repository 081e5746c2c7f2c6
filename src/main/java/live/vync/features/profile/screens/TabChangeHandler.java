package live.vync.features.profile.screens;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback that takes a new value. Cases 0 and 1 pass the page and the pager state to a
 * screen-specific block. Any other index stores the value as a String and sets the second state to
 * true.
 */
public final class TabChangeHandler implements Function1 {
    public final int caseIndex;
    public final Object firstRef;
    public final Object secondRef;

    public TabChangeHandler(int caseIndex, Object firstRef, Object secondRef) {
        this.caseIndex = caseIndex;
        this.firstRef = firstRef;
        this.secondRef = secondRef;
    }

    @Override
    public final Object invoke(Object value) {
        switch (caseIndex) {
            case 0:
                {
                    ph.h0_2 scope = (ph.h0_2) this.firstRef;
                    PagerState pagerState = (PagerState) this.secondRef;
                    // The argument must be a non-null Integer; unboxing a null throws
                    // NullPointerException.
                    int page = (Integer) value;
                    ph.l0_2.o(scope, null, null,
                            new ProfileScreenKt$ProfileScreen$17$3$3$handleTabChange$1$1$1(pagerState, page, null), 3);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ph.h0_2 scope = (ph.h0_2) this.firstRef;
                    PagerState pagerState = (PagerState) this.secondRef;
                    int page = (Integer) value;
                    ph.l0_2.o(scope, null, null,
                            new UserProfileScreenKt$UserProfileScreen$11$2$3$handleTabChange$1$1$1(pagerState, page, null),
                            3);
                    return Unit.INSTANCE;
                }
            default:
                {
                    MutableState firstState = (MutableState) this.firstRef;
                    MutableState secondState = (MutableState) this.secondRef;
                    // The value must be a String or null, or the cast throws.
                    firstState.setValue((String) value);
                    secondState.setValue(true);
                    return Unit.INSTANCE;
                }
        }
    }
}
