/*
 * Turns a tab selection into state changes and picks one of three behaviours by caseIndex. Cases 0
 * and 1 treat the two references as a CoroutineScope and a PagerState, and they launch a coroutine
 * in that scope that receives the pager state and the selected page number. invoke returns without
 * waiting for that coroutine. Any other index treats both references as MutableState, storing the
 * received String in the first and true in the second.
 */
package live.vync.features.profile.screens;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
                    CoroutineScope scope = (CoroutineScope) this.firstRef;
                    PagerState pagerState = (PagerState) this.secondRef;
                    // The argument must be a non-null Integer, because unboxing null throws.
                    int page = (Integer) value;
                    // Launched with an empty extra context and the default start mode, so the
                    // block runs under the scope's own context and is scheduled right away.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileScreenKt$ProfileScreen$17$3$3$handleTabChange$1$1$1(pagerState, page, null));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    CoroutineScope scope = (CoroutineScope) this.firstRef;
                    PagerState pagerState = (PagerState) this.secondRef;
                    int page = (Integer) value;
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UserProfileScreenKt$UserProfileScreen$11$2$3$handleTabChange$1$1$1(pagerState, page, null));
                    return Unit.INSTANCE;
                }
            default:
                {
                    MutableState firstState = (MutableState) this.firstRef;
                    MutableState secondState = (MutableState) this.secondRef;
                    firstState.setValue((String) value);
                    secondState.setValue(true);
                    return Unit.INSTANCE;
                }
        }
    }
}
